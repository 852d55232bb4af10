package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so a payload missing any key still builds; callers
 * must null-check each value. Each key comes from the c_2 annotation, so renaming a property
 * leaves its serialized name unchanged.
 */
data class OrderDetails(
    @c_2("basketId")
    val basketId: String? = null,
    @c_2("bolum")
    val bolum: String? = null,
    @c_2("campaignType")
    val campaignType: String? = null,
    @c_2("cardProgramName")
    val cardProgramName: String? = null,
    @c_2("commisionRate")
    val commisionRate: Int? = null,
    @c_2("connectorName")
    val connectorName: String? = null,
    @c_2("discount")
    val discount: String? = null,
    @c_2("noncommisionedAmount")
    val noncommisionedAmount: String? = null,
    @c_2("paymentContent")
    val paymentContent: String? = null,
    @c_2("posOrderId")
    val posOrderId: String? = null,
    @c_2("shipping")
    val shipping: String? = null,
    @c_2("timeout")
    val timeout: String? = null,
    @c_2("transactionDescription")
    val transactionDescription: String? = null,
    @c_2("vendorId")
    val vendorId: String? = null,
    @c_2("vftAmount")
    val vftAmount: String? = null,
    @c_2("vftCode")
    val vftCode: String? = null,
    @c_2("vftInstallmentCount")
    val vftInstallmentCount: String? = null
)
