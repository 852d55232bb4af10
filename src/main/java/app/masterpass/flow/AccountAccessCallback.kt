/*
 * Turns the outcome of an account access request into calls on an AccountAccessRequestListener. A
 * response body is parsed from JSON into MPResponse<CardResponse> and passed to onSuccess, while
 * parse failures, service errors and non-success HTTP replies each become a ServiceError given to
 * onFailed. The class keeps no state besides the listener.
 */
package app.masterpass.flow

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.AccountAccessRequestListener
import com.mirovia.turkiye.models.account.CardResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

internal class AccountAccessCallback(
    private val listener: AccountAccessRequestListener
) : ResponseHandler {

    override fun handleResponse(response: String?) {
        try {
            // The anonymous TypeToken subclass keeps the generic argument CardResponse at runtime,
            // which a plain class literal would lose to erasure.
            val cardsType = object : TypeToken<MPResponse<CardResponse>>() {}.type
            val mpResponse: MPResponse<CardResponse> = Gson().fromJson(response, cardsType)
            // onSuccess runs inside the try, so an exception thrown by the listener itself is also
            // caught and reported through onFailed as ResponseDecodeFailure.
            listener.onSuccess(mpResponse)
        } catch (e: Exception) {
            val error = MPError.ResponseDecodeFailure
            val message = ErrorMessages.describeError(error, e.message ?: "")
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
        listener.onFailed(error)
    }

    override fun handleHttpError(response: ExceptionResponse?) {
        // A null response leaves both the description and the attached ExceptionResponse null.
        val error = ServiceError(
            responseCode = MPError.HttpStatusNotSuccess,
            responseDesc = response?.message,
            exceptionResponse = response
        )
        listener.onFailed(error)
    }

}
