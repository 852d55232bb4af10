package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Unlike the register request, merchantId here is a non-null Long with no default, so it must
 * always be supplied; the other fields are nullable but have no defaults and must be passed
 * explicitly.
 */
data class RecurringOrderUpdateRequest(
    @field:JsonKey("accountKey")
    val accountKey: String?,
    @field:JsonKey("amountLimit")
    val amountLimit: String?,
    @field:JsonKey("cardAlias")
    val cardAlias: String?,
    @field:JsonKey("expireDate")
    val expireDate: String?,
    @field:JsonKey("merchantId")
    val merchantId: Long,
    @field:JsonKey("productId")
    val productId: String?,
    @field:JsonKey("requestReferenceNumber")
    val requestReferenceNumber: String?,
    @field:JsonKey("sourceChannel")
    val sourceChannel: String?
)
