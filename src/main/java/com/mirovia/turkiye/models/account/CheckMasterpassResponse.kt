/*
 * Immutable set of nine boolean flags answering account, card and merchant checks; every field is
 * required and non-null.
 */
package com.mirovia.turkiye.models.account

data class CheckMasterpassResponse constructor(
    val hasCofCards : Boolean,
    val hasMasterpassCards : Boolean,
    val isAccountLinked : Boolean,
    val isAccountBlocked : Boolean,
    val isMsisdnChanged : Boolean,
    val isThereAnyCreditCardInAccount : Boolean,
    val doesMerchantHaveSupportedDebitCards : Boolean,
    val isThereAnyNonExpiredCards : Boolean,
    val isTrustedMerchant : Boolean
)
