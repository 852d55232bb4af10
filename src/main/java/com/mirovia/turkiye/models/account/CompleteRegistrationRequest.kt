package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only merchantId must be passed; every other field defaults to null, except
 * isMsisdnValidatedByMerchant, which defaults to false.
 */
data class CompleteRegistrationRequest(
    @c_2("merchantId")
    val merchantId: Long?,
    @c_2("accountKey")
    val accountKey: String? = null,
    @c_2("accountAliasName")
    val accountAliasName: String? = null,
    @c_2("sourceChannel")
    val sourceChannel: String? = null,
    @c_2("isMsisdnValidatedByMerchant")
    val isMsisdnValidatedByMerchant: Boolean? = false,
    @c_2("token")
    val token: String? = null
)
