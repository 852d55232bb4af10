package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is an optional list of strings, including prices, quantities, commission rates and
 * VAT, so numbers stay as text and any parsing falls to the reader. Each field defaults to null,
 * so callers must treat an absent list separately from an empty one.
 */
data class OrderProductsDetails(
    @field:c_2("orderMPlaceMerchant")
    val orderMPlaceMerchant: List<String>? = null,

    @field:c_2("orderPrice")
    val orderPrice: List<String>? = null,

    @field:c_2("orderPriceType")
    val orderPriceType: List<String>? = null,

    @field:c_2("orderProductCode")
    val orderProductCode: List<String>? = null,

    @field:c_2("orderProductInfo")
    val orderProductInfo: List<String>? = null,

    @field:c_2("orderProductName")
    val orderProductName: List<String>? = null,

    @field:c_2("orderQty")
    val orderQty: List<String>? = null,

    @field:c_2("orderSellerCommissionAmount")
    val orderSellerCommissionAmount: List<String>? = null,

    @field:c_2("orderSellerCommissionRate")
    val orderSellerCommissionRate: List<String>? = null,

    @field:c_2("orderSellerId")
    val orderSellerId: List<String>? = null,

    @field:c_2("orderSellerPaymentAmount")
    val orderSellerPaymentAmount: List<String>? = null,

    @field:c_2("orderVat")
    val orderVat: List<String>? = null,

    @field:c_2("orderVer")
    val orderVer: List<String>? = null,

    @field:c_2("subMerchantKeys")
    val subMerchantKeys: List<String>? = null,

    @field:c_2("subMerchantPrices")
    val subMerchantPrices: List<String>? = null
)
