package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.validateflow.VerifyResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface VerifyListener {
    /**
     * The VerifyResponse is declared nullable; check it before reading it.
     */
    fun onSuccess(mpResponse: MPResponse<VerifyResponse?>)

    fun onFailed(serviceError: ServiceError)
}
