package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName as JsonField

// **********************************
// Sanal POS bilgileri
// **********************************
data class Terminal(
    @field:JsonField("acquirerMerchantEmail") val acquirerMerchantEmail : String? = null,
    @field:JsonField("acquirerMerchantId") val acquirerMerchantId : String? = null,
    @field:JsonField("acquirerTerminalId") val acquirerTerminalId : String? = null,
    @field:JsonField("currency") val currency : String? = null,
    @field:JsonField("icaNumber") val icaNumber : String? = null,
    @field:JsonField("integrationVersion") val integrationVersion: String? = null,
    @field:JsonField("posnetId") val posnetId : String? = null,
    @field:JsonField("provisionUserId") val provisionUserId: String? = null,
    @field:JsonField("refundPassword") val refundPassword : String? = null,
    @field:JsonField("storeKey") val storeKey : String? = null,
    @field:JsonField("terminalPassword") val terminalPassword : String? = null,
    @field:JsonField("terminalUserId") val terminalUserId : String? = null,
)
