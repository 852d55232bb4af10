/*
 * Groups nine non-null String fields with no defaults, so each constructor call must supply every
 * value, the three url3d ones included.
 */
package com.mirovia.turkiye.models.payment

data class PaymentResponse(
    val responseCode: String,
    val description: String,
    val token: String,
    val retrievalReferenceNumber: String,
    val maskedNumber: String,
    val terminalGroupId: String,
    val url3d: String,
    val url3dSuccess: String,
    val url3dFail: String
)
