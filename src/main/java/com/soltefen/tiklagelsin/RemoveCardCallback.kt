/*
 * Settles a React Native promise from the MasterPass remove-card listener. Failures reject with
 * the service error's code, or "Error" when it is missing, and its message.
 */
package com.soltefen.tiklagelsin

import com.facebook.react.bridge.Promise
import com.mirovia.turkiye.listener.RemoveCardListener
import com.mirovia.turkiye.models.account.RemoveCardResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class RemoveCardCallback(private val promise: Promise) : RemoveCardListener {

    override fun onFailed(serviceError: ServiceError) {
            promise.reject(serviceError.exceptionResponse?.code ?: "Error", serviceError.exceptionResponse?.message)
    }

    override fun onSuccess(mpResponse: MPResponse<RemoveCardResponse>) {
        // Serializes the response's message rather than its result object.
        val json = com.google.gson.Gson().toJson(mpResponse.message)
        promise.resolve(json)
    }
}
