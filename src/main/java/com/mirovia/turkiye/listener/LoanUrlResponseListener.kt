package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.loan.LoanResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface LoanUrlResponseListener {
    /**
     * The LoanResponse is declared nullable; check it before reading it.
     */
    fun onSuccess(mpResponse: MPResponse<LoanResponse?>)

    fun onFailed(serviceError: ServiceError)
}
