package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.account.CardResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface AccountAccessRequestListener {
    fun onSuccess(mpResponse: MPResponse<CardResponse>)

    /**
     * Receives decode and content-type failures as well, as ResponseDecodeFailure or
     * WrongMimeType.
     */
    fun onFailed(serviceError: ServiceError)
}
