package app.masterpass.flow

import com.mirovia.turkiye.MasterPass

/**
 * Each call of the service: its path under the base URL, its HTTP method number (HttpMethods) and
 * its headers. A value written to slot replaces the path; verify writes there the verify URL that
 * the service named.
 */
enum class RequestType(path: String, val requestType: Int) {
    ACCOUNT_ACCESS("/account/account-access", 2),
    ADD_CARD("/account/add-card", 1),
    ADD_USER_ID("/account/add-user-id", 1),
    UPDATE_USER_ID("/account/update-user-id", 1),
    UPDATE_USER_MSISDN("/account/update-msisdn", 1),
    COMPLETE_REGISTRATION("/account/complete-registration", 1),
    LINK_TO_MERCHANT("/account/link-to-merchant", 1),
    REMOVE_CARD("/account/remove-card", 1),
    /**
     * These three share one path and differ only in method: POST, PUT and DELETE.
     */
    RECURRING_ORDER("/account/recurring-order", 1),
    RECURRING_ORDER_PUT("/account/recurring-order", 3),
    RECURRING_ORDER_DELETE("/account/recurring-order", 4),
    PAYMENT("/payment/payment", 1),
    DIRECT_PAYMENT("/payment/direct-payment", 1),
    REGISTER_AND_PURCHASE("/payment/register-and-purchase", 1),
    LOAN_URL("/loan/loan-url", 1),
    RESEND_OTP("/otp/resend", 1),
    VERIFY("/verify/verify", 1);

    class Slot {
        var value: String = ""
    }

    class EndPoint(private val fixedPath: String, private val slot: Slot) {
        /**
         * Read on every access, so a later write to slot takes effect; writing empty restores the
         * fixed path.
         */
        val path: String get() = slot.value.ifEmpty { fixedPath }
    }

    val slot = Slot()
    val endPoint = EndPoint(path, slot)

    /**
     * Read on each access, so a language change reaches the next request's headers.
     */
    val header: Map<String, String?>
        get() = mapOf("Content-Type" to "application/json", "Accept-Language" to MasterPass.language)
}
