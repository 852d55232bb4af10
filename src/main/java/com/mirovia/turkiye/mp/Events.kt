package com.mirovia.turkiye.mp

/**
 * What a 202 answer asks of the app next; ApiClient fires the one its responseCode names.
 */
enum class Events {
    /**
     * Names must match the responseCode that a 202 answer carries.
     */
    RTA_REQUIRED,
    CARD_VERIFY_REQUIRED,
    OTP_REQUIRED,
    LOAN_URL_REQUIRED,
    THREE_D_REQUIRED
}
