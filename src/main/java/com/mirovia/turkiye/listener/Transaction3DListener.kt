package com.mirovia.turkiye.listener

import com.mirovia.turkiye.response.ServiceError
import com.mirovia.turkiye.response.ServiceResponse
import com.mirovia.turkiye.results.ValidateTransaction3DResult

/**
 * Told how a 3D page that MPWebView loaded ended.
 */
interface Transaction3DListener {
    fun onSuccess(result: ValidateTransaction3DResult?)

    /**
     * For answers that ask for a further step, such as a 3D page returning 5001.
     */
    fun onServiceResponse(response: ServiceResponse?)

    fun onServiceError(error: ServiceError?)

    fun onInternalError(message: String?)
}
