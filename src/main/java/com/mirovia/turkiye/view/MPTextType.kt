package com.mirovia.turkiye.view

/**
 * What an MPText holds, which decides how MPText.validate checks it.
 */
enum class MPTextType {
    /**
     * CARDNUMBER is MPText's default type until setType changes it.
     */
    CARDNUMBER,
    CVV,
    CVC,
    OTP,
    RTA
}
