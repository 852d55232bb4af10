/*
 * Holds an optional otpCode and token, both defaulting to null, which Gson writes under those same
 * JSON keys.
 */
package com.mirovia.turkiye.models.validateflow

import com.google.gson.annotations.SerializedName

data class VerifyRequest(
    @field:SerializedName("otpCode")
    val otpCode: String? = null,

    @field:SerializedName("token")
    val token: String? = null
)
