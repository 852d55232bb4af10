/*
 * Delivers the outcome of a recurring-order call to a RecurringOrderListener. The network layer
 * calls one of three entry points. handleResponse decodes the raw JSON with Gson into
 * MPResponse<GeneralAccountResponse>. handleError and handleHttpError, and any decode failure, end
 * in onFailed with a ServiceError.
 */
package app.masterpass.flow

import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.RecurringOrderListener
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

internal class RecurringOrderResponseHandler(private val listener: RecurringOrderListener) :
    ResponseHandler {
    override fun handleResponse(responseStr: String?) {
        try {
            val type = RecurringOrderResponseType().type
            // A null or empty body makes Gson return null, which fails this non-null declaration
            // and is caught as a decode failure.
            val response: MPResponse<GeneralAccountResponse> = Gson().fromJson(responseStr, type)
            listener.onSuccess(response)
        } catch (ex: Exception) {
            val error = MPError.ResponseDecodeFailure
            val logMessage = ErrorMessages.describeError(error, ex.message ?: "")
            // The same described text goes to the log callback and into responseDesc.
            MasterPass.logs?.invoke(logMessage)
            listener.onFailed(ServiceError(responseCode = error, responseDesc = logMessage))
        }
    }

    override fun handleError(error: ServiceError) {
        listener.onFailed(error)
    }

    override fun handleHttpError(response: ExceptionResponse?) {
        listener.onFailed(
            ServiceError(
                MPError.HttpStatusNotSuccess,
                exceptionResponse = response, responseDesc = response?.message
            )
        )
    }
}
