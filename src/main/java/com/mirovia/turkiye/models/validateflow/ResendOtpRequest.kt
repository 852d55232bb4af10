/*
 * Carries a nullable merchantId and an optional token, which Gson writes under the JSON keys named
 * in the annotations.
 */
package com.mirovia.turkiye.models.validateflow

import com.google.gson.annotations.SerializedName

data class ResendOtpRequest(
    @field:SerializedName("merchantId")
    val merchantId: Long?,

    @field:SerializedName("token")
    val token: String? = null
)
