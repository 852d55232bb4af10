package com.mirovia.turkiye.response

/**
 * An answer of the service that asks for a further step, such as a 3D page returning 5001.
 */
data class ServiceResponse(
    val retrievalReferenceNumber: String?,
    val token: String?,
    val responseCode: String?,
    val responseDesc: String?
)
