/*
 * Settles a React Native promise from the MasterPass resend-OTP listener. Failures reject with the
 * error code (default "Error") and the message, and success resolves with the account response as
 * a JSON string.
 */
package com.soltefen.tiklagelsin

import com.facebook.react.bridge.Promise
import com.mirovia.turkiye.listener.ResendOtpListener
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class ResendOtpCallback(private val promise: Promise) : ResendOtpListener {

    override fun onFailed(serviceError: ServiceError) {
        promise.reject(serviceError.exceptionResponse?.code ?: "Error", serviceError.exceptionResponse?.message)
    }

    override fun onSuccess(mpResponse: MPResponse<GeneralAccountResponse>) {
        val json = com.google.gson.Gson().toJson(mpResponse.result)
            promise.resolve(json)
    }
}
