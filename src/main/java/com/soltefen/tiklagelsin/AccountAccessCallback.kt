/*
 * Turns the MasterPass account-access listener into a React Native promise. Success resolves with
 * the card list as a JSON string, and failure rejects with the service error code.
 */
package com.soltefen.tiklagelsin

import com.facebook.react.bridge.Promise
import com.mirovia.turkiye.listener.AccountAccessRequestListener
import com.mirovia.turkiye.models.account.CardResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class AccountAccessCallback(private val promise: Promise) : AccountAccessRequestListener {
    override fun onFailed(serviceError: ServiceError) {
        val json = com.google.gson.Gson().toJson(serviceError.exceptionResponse)
        // The code falls back to "Error" when there is no exception response. The message is that
        // whole response serialized, which is "null" in that case.
        promise.reject(serviceError.exceptionResponse?.code ?: "Error", json)
    }

    override fun onSuccess(mpResponse: MPResponse<CardResponse>) {
        val json = com.google.gson.Gson().toJson(mpResponse.result.cards)
        promise.resolve(json)
    }
}
