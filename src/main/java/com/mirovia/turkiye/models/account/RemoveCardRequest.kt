package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so a bare instance is constructible; SerializedName names define the
 * serialized keys.
 */
data class RemoveCardRequest(
    @field:SerializedName("merchantId")
    val merchantId: Long? = null,
@field:SerializedName("accountKey")
    val accountKey: String? = null,
@field:SerializedName("cardAlias")
    val cardAlias: String? = null,
@field:SerializedName("sourceChannel")
    val sourceChannel: String? = null
)
