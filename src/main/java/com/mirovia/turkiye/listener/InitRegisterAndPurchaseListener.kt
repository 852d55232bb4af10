package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.payment.RegisterAndPurchaseResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface InitRegisterAndPurchaseListener {
    /**
     * The RegisterAndPurchaseResponse is declared nullable; check it before reading its fields.
     */
    fun onSuccess(mpResponse: MPResponse<RegisterAndPurchaseResponse?>)

    fun onFailed(serviceError: ServiceError)
}
