package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * merchantId has no default and must be passed, possibly as null. Each field is serialized under
 * the name given in its c_2 annotation. isMsisdnValidatedByMerchant defaults to false rather than
 * null.
 */
internal data class AddCardRequest(
    @c_2("merchantId")
    val merchantId: Long?,
    @c_2("requestReferenceNumber")
    val requestReferenceNumber: String? = null,
    @c_2("accountKey")
    val accountKey: String? = null,
    @c_2("accountKeyType")
    val accountKeyType: String? = null,
    @c_2("cardNumber")
    val cardNumber: String? = null,
    @c_2("expiryDate")
    val expiryDate: String? = null,
    @c_2("cvv")
    val cvv: String? = null,
    @c_2("accountAliasName")
    val accountAliasName: String? = null,
    @c_2("cardHolderName")
    val cardHolderName: String? = null,
    @c_2("userId")
    val userId: String? = null,
    @c_2("sourceChannel")
    val sourceChannel: String? = null,
    @c_2("deviceFingerPrint")
    val deviceFingerPrint: String? = null,
    @c_2("isMsisdnValidatedByMerchant")
    val isMsisdnValidatedByMerchant: Boolean? = false,
    @c_2("authenticationMethod")
    val authenticationMethod: String? = null,
    @c_2("additionalParams")
    val additionalParams: HashMap<String, String>? = null,
)
