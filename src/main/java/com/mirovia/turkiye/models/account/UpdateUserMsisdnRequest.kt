/*
 * Request body for changing an account's MSISDN; Gson writes each property under the JSON key in
 * its annotation, and every property defaults to null.
 */
package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName

data class UpdateUserMsisdnRequest(
    @SerializedName("accountKey") val accountKey : String? = null,
    @SerializedName("newMsisdn") val newMsisdn : String? = null,
    @SerializedName("merchantId") val merchantId : Long? = null,
    @SerializedName("sourceChannel") val sourceChannel : String? = null
)
