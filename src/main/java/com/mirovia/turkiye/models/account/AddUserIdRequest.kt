package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null; each is serialized under the name given in its c_2 annotation.
 */
internal data class AddUserIdRequest(
    @c_2("accountKey")
    val accountKey: String? = null,
    @c_2("merchantId")
    val merchantId: Long? = null,
    @c_2("currentUserId")
    val currentUserId: String? = null,
    @c_2("newUserId")
    val newUserId: String? = null,
    @c_2("sourceChannel")
    val sourceChannel: String? = null,

    )
