/*
 * Request body for completing a registration; Gson's SerializedName ties each property to the JSON
 * key of the same name.
 */
package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName

/**
 * Only merchantId must be passed; the other fields default to null, except
 * isMsisdnValidatedByMerchant, which defaults to false.
 */
data class CompleteRegistrationRequest(
    @SerializedName("merchantId")
    val merchantId: Long?,
    @SerializedName("accountKey")
    val accountKey: String? = null,
    @SerializedName("accountAliasName")
    val accountAliasName: String? = null,
    @SerializedName("sourceChannel")
    val sourceChannel: String? = null,
    @SerializedName("isMsisdnValidatedByMerchant")
    val isMsisdnValidatedByMerchant: Boolean? = false,
    @SerializedName("token")
    val token: String? = null
)
