package com.mirovia.turkiye.enums

/**
 * Kind of payment; requests send its type.
 */
enum class PaymentType(val type: String) {
    /**
     * The type text "Sale", not the constant name, is what requests carry.
     */
    SALE("Sale")
}
