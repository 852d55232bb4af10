/*
 * Carries the same four fields as GeneralAccountResponse plus the url3d, url3dSuccess and
 * url3dFail strings.
 */
package com.mirovia.turkiye.models.account

data class GeneralAccountResponseWith3D(
    val retrievalReferenceNumber: String,
    val responseCode: String,
    val description: String,
    val token: String,
    val url3d: String,
    val url3dSuccess: String,
    val url3dFail: String
)
