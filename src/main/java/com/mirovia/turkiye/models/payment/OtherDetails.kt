package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both values are kept as plain text and default to null.
 */
data class OtherDetails(
    @field:c_2("clientIp")
    val clientIp: String? = null,

    @field:c_2("clientTime")
    val clientTime: String? = null
)
