/*
 * Settles a React Native promise from the MasterPass update-user-ID listener. Failures reject with
 * the error code (default "Error") and the message, and success resolves with the plain response
 * code rather than JSON.
 */
package com.soltefen.tiklagelsin

import com.facebook.react.bridge.Promise
import com.mirovia.turkiye.listener.UpdateUserIdListener
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class UpdateUserIdCallback(private val promise: Promise) : UpdateUserIdListener {

    override fun onFailed(serviceError: ServiceError) {
        promise.reject(serviceError.exceptionResponse?.code ?: "Error", serviceError.exceptionResponse?.message)
    }

    override fun onSuccess(mpResponse: MPResponse<GeneralAccountResponse>) {
        // Resolves with null when the result or its code is missing.
        promise.resolve(mpResponse.result?.responseCode)
    }
}
