package com.mirovia.turkiye.models.account

/**
 * A card that the account can send money to.
 */
data class RecipientCard(
    val cardAlias: String,
    val maskedCardNumber: String
)
