package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

// **********************************
// Sanal POS bilgileri
// **********************************
data class Terminal(
    @field:SerializedName("acquirerMerchantEmail") val acquirerMerchantEmail : String? = null,
    @field:SerializedName("acquirerMerchantId") val acquirerMerchantId : String? = null,
    @field:SerializedName("acquirerTerminalId") val acquirerTerminalId : String? = null,
    @field:SerializedName("currency") val currency : String? = null,
    @field:SerializedName("icaNumber") val icaNumber : String? = null,
    @field:SerializedName("integrationVersion") val integrationVersion: String? = null,
    @field:SerializedName("posnetId") val posnetId : String? = null,
    @field:SerializedName("provisionUserId") val provisionUserId: String? = null,
    @field:SerializedName("refundPassword") val refundPassword : String? = null,
    @field:SerializedName("storeKey") val storeKey : String? = null,
    @field:SerializedName("terminalPassword") val terminalPassword : String? = null,
    @field:SerializedName("terminalUserId") val terminalUserId : String? = null,
)
