package com.mirovia.turkiye.listener

import com.mirovia.turkiye.models.threeD.Status3D
import com.mirovia.turkiye.response.ServiceError

/**
 * Told how a loan page that MPWebView loaded went: the return URL reached, success or failure.
 */
interface LoanUrlListener {
    fun onPost()

    fun onSuccess(result: Status3D)

    fun onServiceError(error: ServiceError)

    /**
     * Unlike onServiceError, this receives plain text with no error code.
     */
    fun onInternalError(message: String)
}
