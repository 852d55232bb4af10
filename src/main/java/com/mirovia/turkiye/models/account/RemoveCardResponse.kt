package com.mirovia.turkiye.models.account

/**
 * No JsonKey annotations here, so property names themselves must match whatever mapping reads this
 * response.
 */
data class RemoveCardResponse(
    val clientId: Int,
    val refNo: String
)
