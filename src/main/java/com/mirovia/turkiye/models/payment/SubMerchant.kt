package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName as c_2

/**
 * All four fields are nullable with null defaults, so any subset may be absent. Each c_2 name
 * matches its property name.
 */
data class SubMerchant(
    @field:c_2("code")
    val code: String? = null,
    @field:c_2("dealerCode")
    val dealerCode: String? = null,
    @field:c_2("dealerType")
    val dealerType: String? = null,
    @field:c_2("name")
    val name: String? = null
)
