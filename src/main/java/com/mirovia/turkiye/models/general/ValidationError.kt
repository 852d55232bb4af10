/*
 * One entry of ExceptionResponse.validationErrors, tying a message and code to a field.
 */
package com.mirovia.turkiye.models.general

data class ValidationError(
    val field: String,
    val message: String,
    val code: String
)
