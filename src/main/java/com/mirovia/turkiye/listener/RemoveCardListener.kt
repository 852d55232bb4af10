package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.account.RemoveCardResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface RemoveCardListener {
    fun onSuccess(mpResponse: MPResponse<RemoveCardResponse>)

    /**
     * A repeated removal arrives here as HttpStatusNotSuccess, with the code in exceptionResponse.
     */
    fun onFailed(serviceError: ServiceError)
}
