package com.mirovia.turkiye.models.account

/**
 * No SerializedName annotations here, so property names themselves must match whatever mapping reads this
 * response.
 */
data class RemoveCardResponse(
    val clientId: Int,
    val refNo: String
)
