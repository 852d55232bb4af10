/*
 * Settles a React Native promise from the MasterPass verify listener. Failures reject with the
 * service error's code and message passed through unchanged, and success resolves with the verify
 * result as JSON.
 */
package com.soltefen.tiklagelsin

import com.facebook.react.bridge.Promise
import com.mirovia.turkiye.listener.VerifyListener
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.models.validateflow.VerifyResponse
import com.mirovia.turkiye.response.ServiceError

class VerifyCallback(private val promise: Promise) : VerifyListener {
    override fun onFailed(serviceError: ServiceError) {
        promise.reject(serviceError.exceptionResponse?.code, serviceError.exceptionResponse?.message)
    }

    override fun onSuccess(mpResponse: MPResponse<VerifyResponse?>) {
            val json = com.google.gson.Gson().toJson(mpResponse.result)
            promise.resolve(json)
    }
}
