/*
 * Settles a React Native promise from the MasterPass 3D Secure listener, which has four outcomes.
 * Only onSuccess resolves, with the validation result as JSON, while internal errors, service
 * errors and service responses all reject.
 */
package com.soltefen.tiklagelsin

import com.facebook.react.bridge.Promise
import com.mirovia.turkiye.listener.Transaction3DListener
import com.mirovia.turkiye.response.ServiceError
import com.mirovia.turkiye.response.ServiceResponse
import com.mirovia.turkiye.results.ValidateTransaction3DResult

class Transaction3DCallback(private val promise: Promise) : Transaction3DListener {
    override fun onInternalError(message: String?) {
        promise.reject("Error", message)
    }

    override fun onServiceError(error : ServiceError?) {
        if (error != null) {
            promise.reject(error.responseCode.toString(), error.responseDesc)
        }
    }

    override fun onServiceResponse(response : ServiceResponse?) {
        if (response != null) {
            // A service response that reaches this listener counts as a failure, and its code, or
            // "Error" when null, becomes the rejection code.
            promise.reject(response.responseCode ?: "Error", response.responseDesc)
        }
    }

    override fun onSuccess(result: ValidateTransaction3DResult?) {
        val json = com.google.gson.Gson().toJson(result)
        promise.resolve(json)
    }

    
}
