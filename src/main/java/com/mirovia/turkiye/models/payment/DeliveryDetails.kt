/*
 * Holds a payment's delivery contact and address details as a Gson-mapped data class, with each
 * JSON key spelled exactly like its property.
 */
package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null and
 * callers can build partial instances with named arguments.
 */
data class DeliveryDetails(
    @SerializedName("deliveryAddress")
    val deliveryAddress: String? = null,
    @SerializedName("deliveryAddress2")
    val deliveryAddress2: String? = null,
    @SerializedName("deliveryCity")
    val deliveryCity: String? = null,
    @SerializedName("deliveryCompany")
    val deliveryCompany: String? = null,
    @SerializedName("deliveryCountryCode")
    val deliveryCountryCode: String? = null,
    @SerializedName("deliveryEmail")
    val deliveryEmail: String? = null,
    @SerializedName("deliveryFirstName")
    val deliveryFirstName: String? = null,
    @SerializedName("deliveryLastName")
    val deliveryLastName: String? = null,
    @SerializedName("deliveryPhone")
    val deliveryPhone: String? = null,
    @SerializedName("deliveryState")
    val deliveryState: String? = null,
    @SerializedName("deliveryZipCode")
    val deliveryZipCode: String? = null
)
