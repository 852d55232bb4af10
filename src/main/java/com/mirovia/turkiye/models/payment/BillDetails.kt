package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable with a null default, so a partial bill address can be built by name.
 * useRealBillEmailAddress is the one non-null field and defaults to false. JsonKey names match the
 * property names, so renaming a property keeps the wire key.
 */
data class BillDetails(
    @JsonKey("billAddress") val billAddress: String? = null,
    @JsonKey("billAddress2") val billAddress2: String? = null,
    @JsonKey("billCity") val billCity: String? = null,
    @JsonKey("billCountryCode") val billCountryCode: String? = null,
    @JsonKey("billEmail") val billEmail: String? = null,
    @JsonKey("billFax") val billFax: String? = null,
    @JsonKey("billFirstName") val billFirstName: String? = null,
    @JsonKey("billLastName") val billLastName: String? = null,
    @JsonKey("billPhone") val billPhone: String? = null,
    @JsonKey("billState") val billState: String? = null,
    @JsonKey("billZipCode") val billZipCode: String? = null,
    @JsonKey("useRealBillEmailAddress") val useRealBillEmailAddress: Boolean = false,
)
