package com.mirovia.turkiye.models.general

/**
 * T is bounded by Any, so result cannot be declared nullable; exception is the only nullable error
 * carrier.
 */
data class MPResponse<out T: Any>(
    val version: String?,
    val buildId: String,
    val statusCode: Int,
    val message: String,
    val correlationId: String?,
    val requestId: String?,
    val result: T,
    val exception:  ExceptionResponse?
)
