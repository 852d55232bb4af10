package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable but merchantId; the JsonKey names fix the wire keys.
 */
data class RecurringOrderDeleteRequest(
    @field:JsonKey("accountChangeType")
    val accountChangeType: String?,
    @field:JsonKey("accountKey")
    val accountKey: String?,
    @field:JsonKey("authenticationMethod")
    val authenticationMethod: String?,
    @field:JsonKey("cardAlias")
    val cardAlias: String?,
    @field:JsonKey("deviceFingerPrint")
    val deviceFingerPrint: String?,
    @field:JsonKey("merchantId")
    val merchantId: Long,
    @field:JsonKey("productId")
    val productId: String?,
    @field:JsonKey("requestReferenceNumber")
    val requestReferenceNumber: String?,
    @field:JsonKey("sourceChannel")
    val sourceChannel: String?
)
