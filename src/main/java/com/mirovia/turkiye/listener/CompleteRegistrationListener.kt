package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface CompleteRegistrationListener {
    /**
     * Declared nullable, so an answer may arrive with no GeneralAccountResponse.
     */
    fun onSuccess(mpResponse: MPResponse<GeneralAccountResponse?>)

    fun onFailed(serviceError: ServiceError)
}
