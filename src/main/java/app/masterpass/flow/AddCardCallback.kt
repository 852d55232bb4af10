/*
 * Reports the result of an add-card request to an AddCardListener by decoding the body as
 * MPResponse<GeneralAccountResponseWith3D>. Decoding problems are logged through the optional
 * MasterPass.logs hook. Like service errors and non-success HTTP replies, they reach the listener
 * as a ServiceError through onFailed.
 */
package app.masterpass.flow

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.AddCardListener
import com.mirovia.turkiye.models.account.GeneralAccountResponseWith3D
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

internal class AddCardCallback(private val listener: AddCardListener) : ResponseHandler {

    override fun handleResponse(response: String?) {
        try {
            val addCardResponseType = object : TypeToken<MPResponse<GeneralAccountResponseWith3D>>() {}.type
            val addCardResponse: MPResponse<GeneralAccountResponseWith3D> =
                Gson().fromJson(response, addCardResponseType)
            listener.onSuccess(addCardResponse)
        } catch (e: Exception) {
            val error = MPError.ResponseDecodeFailure
            // For ResponseDecodeFailure, describeError returns the description unchanged, so the
            // message is the exception's own text, or empty when it has none.
            val message = ErrorMessages.describeError(error, e.message ?: "")

            // logs is nullable; with no logger set this step is skipped and only the listener
            // hears of the failure.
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
        // The HTTP failure keeps the whole ExceptionResponse, so the listener can read more than
        // its message.
        val error = ServiceError(
            responseCode = MPError.HttpStatusNotSuccess,
            responseDesc = response?.message,
            exceptionResponse = response
        )
        listener.onFailed(error)
    }

}
