package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.account.LinkToMerchantResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface LinkToMerchantListener {
    /**
     * The LinkToMerchantResponse is declared nullable; an answer may carry none.
     */
    fun onSuccess(mpResponse: MPResponse<LinkToMerchantResponse?>)

    fun onFailed(serviceError: ServiceError)
}
