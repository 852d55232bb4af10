package app.masterpass.flow

import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * What ApiClient.sendRequest reports to: a successful body, an error of its own, or the exception
 * body of an HTTP error.
 */
interface ResponseHandler {
    fun handleResponse(responseBody: String?)

    fun handleError(error: ServiceError)

    /**
     * Nullable; the handlers shown then build a ServiceError with HttpStatusNotSuccess and no
     * message.
     */
    fun handleHttpError(exception: ExceptionResponse?)
}
