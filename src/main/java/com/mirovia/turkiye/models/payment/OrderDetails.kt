package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a payload missing any key still builds; callers
 * must null-check each value. Each key comes from the SerializedName annotation, so renaming a property
 * leaves its serialized name unchanged.
 */
data class OrderDetails(
    @SerializedName("basketId")
    val basketId: String? = null,
    @SerializedName("bolum")
    val bolum: String? = null,
    @SerializedName("campaignType")
    val campaignType: String? = null,
    @SerializedName("cardProgramName")
    val cardProgramName: String? = null,
    @SerializedName("commisionRate")
    val commisionRate: Int? = null,
    @SerializedName("connectorName")
    val connectorName: String? = null,
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("noncommisionedAmount")
    val noncommisionedAmount: String? = null,
    @SerializedName("paymentContent")
    val paymentContent: String? = null,
    @SerializedName("posOrderId")
    val posOrderId: String? = null,
    @SerializedName("shipping")
    val shipping: String? = null,
    @SerializedName("timeout")
    val timeout: String? = null,
    @SerializedName("transactionDescription")
    val transactionDescription: String? = null,
    @SerializedName("vendorId")
    val vendorId: String? = null,
    @SerializedName("vftAmount")
    val vftAmount: String? = null,
    @SerializedName("vftCode")
    val vftCode: String? = null,
    @SerializedName("vftInstallmentCount")
    val vftInstallmentCount: String? = null
)
