/*
 * Carries the client IP and client time as nullable strings that Gson maps.
 */
package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

data class OtherDetails(
    @field:SerializedName("clientIp")
    val clientIp: String? = null,

    @field:SerializedName("clientTime")
    val clientTime: String? = null
)
