package com.mirovia.turkiye.models.general

/**
 * T may be nullable, as in the handlers' MPResponse<X?>; exception carries the error body.
 */
data class MPResponse<out T>(
    val version: String?,
    val buildId: String,
    val statusCode: Int,
    val message: String,
    val correlationId: String?,
    val requestId: String?,
    val result: T,
    val exception:  ExceptionResponse?
)
