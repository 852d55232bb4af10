/*
 * Request linking an account key to a merchant id and source channel.
 */
package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so the constructor can be called with no arguments.
 */
data class LinkToMerchantRequest(
    @SerializedName("accountKey")
    val accountKey: String? = null,
    @SerializedName("merchantId")
    val merchantId: Long? = null,
    @SerializedName("sourceChannel")
    val sourceChannel: String? = null
)
