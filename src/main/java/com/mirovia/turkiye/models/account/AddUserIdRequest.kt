package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null; each is serialized under the name given in its SerializedName annotation.
 */
internal data class AddUserIdRequest(
    @SerializedName("accountKey")
    val accountKey: String? = null,
    @SerializedName("merchantId")
    val merchantId: Long? = null,
    @SerializedName("currentUserId")
    val currentUserId: String? = null,
    @SerializedName("newUserId")
    val newUserId: String? = null,
    @SerializedName("sourceChannel")
    val sourceChannel: String? = null,

    )
