/*
 * Error body carried in MPResponse.exception, holding level, code and message, a list of
 * ValidationError entries, and vpos, retrieval and acquirer fields.
 */
package com.mirovia.turkiye.models.general

data class ExceptionResponse(
    val level: String,
    val code: String,
    val message: String,
    val validationErrors: ArrayList<ValidationError>,
    val vposErrorCode: String,
    val vposErrorMessage : String,
    val retrievalReferenceNumber: String,
    val thirdPartyApiResponse : String,
    val acquirerIcaNumber : String
)
