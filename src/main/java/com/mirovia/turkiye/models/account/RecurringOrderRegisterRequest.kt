package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable with a null default, so callers may set only what they need; the JsonKey
 * names fix the wire keys and must not change when properties are renamed.
 */
data class RecurringOrderRegisterRequest(
    @field:JsonKey("accountKey")
    val accountKey: String? = null,
@field:JsonKey("cardAlias")
    val cardAlias: String? = null,
@field:JsonKey("merchantId")
    val merchantId: Long? = null,
@field:JsonKey("productId")
    val productId: String? = null,
@field:JsonKey("amountLimit")
    val amountLimit: String? = null,
@field:JsonKey("expireDate")
    val expireDate: String? = null,
@field:JsonKey("sourceChannel")
    val sourceChannel: String? = null,
@field:JsonKey("deviceFingerPrint")
    val deviceFingerPrint: String? = null,
@field:JsonKey("authenticationMethod")
    val authenticationMethod: String? = null,
@field:JsonKey("requestReferenceNumber")
    val requestReferenceNumber: String? = null
)
