/*
 * Settles a React Native promise from the MasterPass payment listener. Failures reject with the
 * error code (default "Error") and the message, and success resolves with the payment result as
 * JSON.
 */
package com.soltefen.tiklagelsin

import com.facebook.react.bridge.Promise
import com.mirovia.turkiye.listener.PaymentResponseListener
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.models.payment.PaymentResponse
import com.mirovia.turkiye.response.ServiceError

class PaymentCallback(private val promise: Promise) : PaymentResponseListener {

    override fun onFailed(serviceError: ServiceError) {
        promise.reject(serviceError.exceptionResponse?.code ?: "Error", serviceError.exceptionResponse?.message)
    }

    override fun onSuccess(mpResponse: MPResponse<PaymentResponse?>) {
            val json = com.google.gson.Gson().toJson(mpResponse.result)
            promise.resolve(json)
    }
}
