/*
 * Holds a recurring-order update as a data class whose Gson SerializedName annotations fix each
 * field's serialized key, so renaming properties leaves the keys unchanged.
 */
package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so every argument must be passed; merchantId alone is a non-null
 * Long.
 */
data class RecurringOrderUpdateRequest(
    @field:SerializedName("accountKey")
    val accountKey: String?,
    @field:SerializedName("amountLimit")
    val amountLimit: String?,
    @field:SerializedName("cardAlias")
    val cardAlias: String?,
    @field:SerializedName("expireDate")
    val expireDate: String?,
    @field:SerializedName("merchantId")
    val merchantId: Long,
    @field:SerializedName("productId")
    val productId: String?,
    @field:SerializedName("requestReferenceNumber")
    val requestReferenceNumber: String?,
    @field:SerializedName("sourceChannel")
    val sourceChannel: String?
)
