package com.mirovia.turkiye.models.account

/**
 * The service's answer to a recurring-order deletion.
 */
data class RecurringOrderDeleteResponse(
    val retrievalReferenceNumber: String,
    val responseCode: String,
    val description: String
)
