package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

/**
 * All four fields are nullable with null defaults, so any subset may be absent. Each SerializedName name
 * matches its property name.
 */
data class SubMerchant(
    @field:SerializedName("code")
    val code: String? = null,
    @field:SerializedName("dealerCode")
    val dealerCode: String? = null,
    @field:SerializedName("dealerType")
    val dealerType: String? = null,
    @field:SerializedName("name")
    val name: String? = null
)
