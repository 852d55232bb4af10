package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.account.GeneralAccountResponseWith3D
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Told the outcome of one call: the decoded answer, or the error.
 */
interface AddCardListener {
    /**
     * The result is declared non-null, unlike the nullable result AddUserIdListener receives.
     */
    fun onSuccess(mpResponse: MPResponse<GeneralAccountResponseWith3D>)

    fun onFailed(serviceError: ServiceError)
}
