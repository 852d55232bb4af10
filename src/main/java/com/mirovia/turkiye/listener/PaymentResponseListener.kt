package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.payment.PaymentResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface PaymentResponseListener {
    /**
     * Shared by PaymentResponseHandler and DirectPaymentResponseHandler; the result is declared
     * nullable.
     */
    fun onSuccess(mpResponse: MPResponse<PaymentResponse?>)

    fun onFailed(serviceError: ServiceError)
}
