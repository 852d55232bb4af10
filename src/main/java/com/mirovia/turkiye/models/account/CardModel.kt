/*
 * Immutable value for one card: identifying strings plus flags for default choice, expiry and
 * Masterpass membership.
 */
package com.mirovia.turkiye.models.account

/**
 * Only productName and cardIssuerIcaNumber accept null.
 */
data class CardModel(
    val cardAlias: String,
    val cardState: String,
    val maskedCardNumber: String,
    val uniqueCardNumber: String,
    val cardType: String,
    val productName: String?,
    val cardBin: String,
    val cardIssuerIcaNumber: String?,
    val cardValidationType: String,
    val isDefaultCard: Boolean,
    val expireSoon: Boolean,
    val isExpired: Boolean,
    val isMasterpassMember: Boolean
)
