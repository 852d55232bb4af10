package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.account.RecurringOrderDeleteResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface RecurringOrderDeleteListener {
    /**
     * The result is declared nullable, unlike RecurringOrderListener's non-null one.
     */
    fun onSuccess(mpResponse: MPResponse<RecurringOrderDeleteResponse?>)

    fun onFailed(serviceError: ServiceError)
}
