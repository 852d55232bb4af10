package com.mirovia.turkiye.enums

/**
 * Currencies a payment or loan can be made in; requests send the constant's name.
 */
enum class MPCurrencyCode {
    /**
     * Names go out as written; renaming a constant changes requests.
     */
    TRY,
    USD,
    EUR
}
