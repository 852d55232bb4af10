package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All fields default to null, so a bare instance is constructible; JsonKey names define the
 * serialized keys.
 */
data class RemoveCardRequest(
    @field:JsonKey("merchantId")
    val merchantId: Long? = null,
@field:JsonKey("accountKey")
    val accountKey: String? = null,
@field:JsonKey("cardAlias")
    val cardAlias: String? = null,
@field:JsonKey("sourceChannel")
    val sourceChannel: String? = null
)
