/*
 * Holds order product and seller payment fields as lists of strings, one list for each JSON key
 * that Gson maps. Prices, quantities, VAT and commission values all stay as text, so any code that
 * does arithmetic on them must parse them first.
 */
package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each SerializedName on the backing field that Gson reads. Every parameter
 * defaults to null, so Kotlin emits a no-arg constructor, and an absent key leaves its property
 * null rather than an empty list.
 */
data class OrderProductsDetails(
    @field:SerializedName("orderMPlaceMerchant")
    val orderMPlaceMerchant: List<String>? = null,

    @field:SerializedName("orderPrice")
    val orderPrice: List<String>? = null,

    @field:SerializedName("orderPriceType")
    val orderPriceType: List<String>? = null,

    @field:SerializedName("orderProductCode")
    val orderProductCode: List<String>? = null,

    @field:SerializedName("orderProductInfo")
    val orderProductInfo: List<String>? = null,

    @field:SerializedName("orderProductName")
    val orderProductName: List<String>? = null,

    @field:SerializedName("orderQty")
    val orderQty: List<String>? = null,

    @field:SerializedName("orderSellerCommissionAmount")
    val orderSellerCommissionAmount: List<String>? = null,

    @field:SerializedName("orderSellerCommissionRate")
    val orderSellerCommissionRate: List<String>? = null,

    @field:SerializedName("orderSellerId")
    val orderSellerId: List<String>? = null,

    @field:SerializedName("orderSellerPaymentAmount")
    val orderSellerPaymentAmount: List<String>? = null,

    @field:SerializedName("orderVat")
    val orderVat: List<String>? = null,

    @field:SerializedName("orderVer")
    val orderVer: List<String>? = null,

    @field:SerializedName("subMerchantKeys")
    val subMerchantKeys: List<String>? = null,

    @field:SerializedName("subMerchantPrices")
    val subMerchantPrices: List<String>? = null
)
