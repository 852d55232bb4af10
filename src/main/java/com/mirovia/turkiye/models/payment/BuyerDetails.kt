package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All buyer fields default to null. Dates, IP and identity number are kept as plain strings, with
 * no format checked here.
 */
data class BuyerDetails(
    @JsonKey("buyerId") val buyerId: String? = null,
    @JsonKey("email") val email: String? = null,
    @JsonKey("identityNumber") val identityNumber: String? = null,
    @JsonKey("ip") val ip: String? = null,
    @JsonKey("lastLoginDate") val lastLoginDate: String? = null,
    @JsonKey("name") val name: String? = null,
    @JsonKey("phone") val phone: String? = null,
    @JsonKey("registrationDate") val registrationDate: String? = null,
)
