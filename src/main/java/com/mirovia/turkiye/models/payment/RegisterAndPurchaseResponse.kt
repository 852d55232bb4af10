/*
 * Holds eleven non-null strings with no defaults: the same nine fields as PaymentResponse plus
 * cardId and currencyCode, so every value must be supplied when one is built.
 */
package com.mirovia.turkiye.models.payment

data class RegisterAndPurchaseResponse(
    val responseCode: String,
    val description: String,
    val token: String,
    val cardId: String,
    val retrievalReferenceNumber: String,
    val maskedNumber: String,
    val terminalGroupId: String,
    val currencyCode: String,
    val url3d: String,
    val url3dSuccess: String,
    val url3dFail: String
)
