/*
 * Settles a React Native promise from the MasterPass link-to-merchant listener. Failures reject
 * with the service error's code and message, and success resolves with a fixed string.
 */
package com.soltefen.tiklagelsin

import com.facebook.react.bridge.Promise
import com.mirovia.turkiye.listener.LinkToMerchantListener
import com.mirovia.turkiye.models.account.LinkToMerchantResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class LinkToMerchantCallback(private val promise: Promise) : LinkToMerchantListener {
    override fun onFailed(serviceError: ServiceError) {
        promise.reject(serviceError.exceptionResponse?.code ?: "Error", serviceError.exceptionResponse?.message)
    }

    override fun onSuccess(mpResponse: MPResponse<LinkToMerchantResponse?>) {
            // The response body, which may be null, is not read.
            promise.resolve("Success Link")
    }
}
