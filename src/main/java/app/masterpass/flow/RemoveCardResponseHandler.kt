/*
 * Maps the result of a remove-card call onto a RemoveCardListener. A JSON body becomes
 * MPResponse<RemoveCardResponse> for onSuccess. Each failure path calls onFailed instead, whether
 * it is bad JSON, a service error or an HTTP error.
 */
package app.masterpass.flow

import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.RemoveCardListener
import com.mirovia.turkiye.models.account.RemoveCardResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

internal class RemoveCardResponseHandler(private val listener: RemoveCardListener) :
    ResponseHandler {
    override fun handleResponse(responseStr: String?) {
        try {
            val type = RemoveCardResponseType().type
            // Null or empty input decodes to null and fails this non-null type, landing in the
            // catch.
            val response: MPResponse<RemoveCardResponse> = Gson().fromJson(responseStr, type)
            listener.onSuccess(response)
        } catch (ex: Exception) {
            val error = MPError.ResponseDecodeFailure
            // A missing exception message is replaced by an empty detail string.
            val logMessage = ErrorMessages.describeError(error, ex.message ?: "")
            MasterPass.logs?.invoke(logMessage)
            listener.onFailed(ServiceError(responseCode = error, responseDesc = logMessage))
        }
    }

    override fun handleError(error: ServiceError) {
        listener.onFailed(error)
    }

    /**
     * The ExceptionResponse is passed through as is, and its message becomes the description.
     */
    override fun handleHttpError(response: ExceptionResponse?) {
        listener.onFailed(
            ServiceError(
                MPError.HttpStatusNotSuccess,
                exceptionResponse = response, responseDesc = response?.message
            )
        )
    }
}
