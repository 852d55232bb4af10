package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable and defaults to null, so an empty request is constructible.
 */
data class LinkToMerchantRequest(
    @c_2("accountKey")
    val accountKey: String? = null,
    @c_2("merchantId")
    val merchantId: Long? = null,
    @c_2("sourceChannel")
    val sourceChannel: String? = null
)
