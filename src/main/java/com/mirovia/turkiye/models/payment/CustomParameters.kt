package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every parameter, including generateOrderId and eMoneyTopUp, is a nullable string rather than a
 * boolean or number.
 */
data class CustomParameters(
    @JsonKey("eMoneyTopUp") val eMoneyTopUp: String? = null,
    @JsonKey("topUpMenu") val topUpMenu: String? = null,
    @JsonKey("encodedValue") val encodedValue: String? = null,
    @JsonKey("paymentGatewayIcaNumber") val paymentGatewayIcaNumber: String? = null,
    @JsonKey("generateOrderId") val generateOrderId: String? = null,
)
