package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so callers may set only what they need; the SerializedName
 * names fix the wire keys and must not change when properties are renamed.
 */
data class RecurringOrderRegisterRequest(
    @field:SerializedName("accountKey")
    val accountKey: String? = null,
@field:SerializedName("cardAlias")
    val cardAlias: String? = null,
@field:SerializedName("merchantId")
    val merchantId: Long? = null,
@field:SerializedName("productId")
    val productId: String? = null,
@field:SerializedName("amountLimit")
    val amountLimit: String? = null,
@field:SerializedName("expireDate")
    val expireDate: String? = null,
@field:SerializedName("sourceChannel")
    val sourceChannel: String? = null,
@field:SerializedName("deviceFingerPrint")
    val deviceFingerPrint: String? = null,
@field:SerializedName("authenticationMethod")
    val authenticationMethod: String? = null,
@field:SerializedName("requestReferenceNumber")
    val requestReferenceNumber: String? = null
)
