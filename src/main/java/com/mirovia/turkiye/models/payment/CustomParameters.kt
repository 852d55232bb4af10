/*
 * Carries optional extra payment parameters that Gson maps by their SerializedName keys.
 */
package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, and Gson by default leaves null fields out of its JSON.
 */
data class CustomParameters(
    @SerializedName("eMoneyTopUp") val eMoneyTopUp: String? = null,
    @SerializedName("topUpMenu") val topUpMenu: String? = null,
    @SerializedName("encodedValue") val encodedValue: String? = null,
    @SerializedName("paymentGatewayIcaNumber") val paymentGatewayIcaNumber: String? = null,
    @SerializedName("generateOrderId") val generateOrderId: String? = null,
)
