/*
 * Routes the result of a recurring-order update call to a RecurringOrderListener. handleResponse
 * decodes to MPResponse<GeneralAccountResponse> and calls onSuccess. Service errors are passed on
 * unchanged. HTTP errors are wrapped as HttpStatusNotSuccess, and decode errors as
 * ResponseDecodeFailure.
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

/**
 * Same flow as RecurringOrderResponseHandler, but it decodes with RecurringOrderUpdateResponseType, so
 * the two types must stay in step.
 */
internal class RecurringOrderUpdateResponseHandler(private val listener: RecurringOrderListener) :
    ResponseHandler {
    override fun handleResponse(responseStr: String?) {
        try {
            val type = RecurringOrderUpdateResponseType().type
            // Gson returns null for a null or empty string, and the explicit non-null type then
            // throws, so such input reaches the catch.
            val response: MPResponse<GeneralAccountResponse> = Gson().fromJson(responseStr, type)
            // onSuccess sits inside the try, so an exception thrown by the listener is also
            // reported through onFailed as a decode failure.
            listener.onSuccess(response)
        } catch (ex: Exception) {
            val error = MPError.ResponseDecodeFailure
            val logMessage = ErrorMessages.describeError(error, ex.message ?: "")
            MasterPass.logs?.invoke(logMessage)
            listener.onFailed(ServiceError(responseCode = error, responseDesc = logMessage))
        }
    }

    override fun handleError(error: ServiceError) {
        listener.onFailed(error)
    }

    /**
     * No body is decoded here; the ExceptionResponse is kept whole and its message, when present,
     * becomes responseDesc.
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
