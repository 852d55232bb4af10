/*
 * Holds a user-id change as a data class whose Gson SerializedName annotations fix the serialized
 * keys.
 */
package com.mirovia.turkiye.models.account

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers may set only the ones they need.
 */
data class UpdateUserIdRequest(
    @field:SerializedName("accountKey")
    val accountKey: String? = null,
@field:SerializedName("merchantId")
    val merchantId: Long? = null,
@field:SerializedName("currentUserId")
    val currentUserId: String? = null,
@field:SerializedName("newUserId")
    val newUserId: String? = null,
@field:SerializedName("sourceChannel")
    val sourceChannel: String? = null
)
