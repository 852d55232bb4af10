package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable but merchantId; the SerializedName names fix the wire keys.
 */
data class RecurringOrderDeleteRequest(
    @field:SerializedName("accountChangeType")
    val accountChangeType: String?,
    @field:SerializedName("accountKey")
    val accountKey: String?,
    @field:SerializedName("authenticationMethod")
    val authenticationMethod: String?,
    @field:SerializedName("cardAlias")
    val cardAlias: String?,
    @field:SerializedName("deviceFingerPrint")
    val deviceFingerPrint: String?,
    @field:SerializedName("merchantId")
    val merchantId: Long,
    @field:SerializedName("productId")
    val productId: String?,
    @field:SerializedName("requestReferenceNumber")
    val requestReferenceNumber: String?,
    @field:SerializedName("sourceChannel")
    val sourceChannel: String?
)
