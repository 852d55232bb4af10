/*
 * Groups an account's key and state with its own and recipient cards.
 */
package com.mirovia.turkiye.models.account

import java.util.ArrayList

data class CardResponse(
    val accountKey: String,
    val accountState: String,
    val cards: ArrayList<CardModel>,
    val recipientCards: ArrayList<RecipientCard>
)
