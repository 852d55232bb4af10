/*
 * Holds a buyer's details for a payment; every field is a nullable String defaulting to null, so
 * callers set by name only what they have.
 */
package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Dates are plain Strings, so the JSON carries whatever format the caller supplies.
 */
data class BuyerDetails(
    @SerializedName("buyerId") val buyerId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("identityNumber") val identityNumber: String? = null,
    @SerializedName("ip") val ip: String? = null,
    @SerializedName("lastLoginDate") val lastLoginDate: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("registrationDate") val registrationDate: String? = null,
)
