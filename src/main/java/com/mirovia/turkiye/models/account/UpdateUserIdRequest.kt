package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both currentUserId and newUserId are optional at the type level; nothing here checks that they
 * differ or are present.
 */
data class UpdateUserIdRequest(
    @field:JsonKey("accountKey")
    val accountKey: String? = null,
@field:JsonKey("merchantId")
    val merchantId: Long? = null,
@field:JsonKey("currentUserId")
    val currentUserId: String? = null,
@field:JsonKey("newUserId")
    val newUserId: String? = null,
@field:JsonKey("sourceChannel")
    val sourceChannel: String? = null
)
