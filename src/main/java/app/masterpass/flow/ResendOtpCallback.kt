/*
 * Delivers the outcome of a request to resend a one-time password to a ResendOtpListener. A JSON
 * body is decoded with Gson into MPResponse<GeneralAccountResponse> and handed to onSuccess.
 * Malformed JSON, errors already raised as ServiceError, and replies whose HTTP status is not a
 * success all end at onFailed.
 */
package app.masterpass.flow

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.ResendOtpListener
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

internal class ResendOtpCallback(
    private val listener: ResendOtpListener,
) : ResponseHandler {

    override fun handleResponse(response: String?) {
        try {
            val generalAccountResponseType = object : TypeToken<MPResponse<GeneralAccountResponse>>() {}.type
            val generalAccountResponse: MPResponse<GeneralAccountResponse> =
                Gson().fromJson(response, generalAccountResponseType)
            listener.onSuccess(generalAccountResponse)
        } catch (e: Exception) {
            val error = MPError.ResponseDecodeFailure
            val message = ErrorMessages.describeError(error, e.message ?: "")

            // The same text is sent to the log hook and stored as responseDesc, so both show the
            // decoder's message.
            MasterPass.logs?.invoke(message)

            listener.onFailed(
                ServiceError(
                    responseCode = error,
                    responseDesc = message,
                )
            )
        }
    }

    override fun handleError(error: ServiceError) {
        // Service errors are passed through as they are, with no logging or rewrapping.
        listener.onFailed(error)
    }

    override fun handleHttpError(response: ExceptionResponse?) {
        // responseCode is fixed to HttpStatusNotSuccess whatever the status was; the actual
        // details travel in exceptionResponse.
        val error = ServiceError(
            responseCode = MPError.HttpStatusNotSuccess,
            responseDesc = response?.message,
            exceptionResponse = response
        )
        listener.onFailed(error)
    }

}
