/*
 * Sends request outcomes to one VerifyListener. handleResponse decodes the body into
 * MPResponse<VerifyResponse?> and calls onSuccess; every failure path calls onFailed once with a
 * ServiceError, and the listener is the handler's only state.
 */
package app.masterpass.flow

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.VerifyListener
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.models.validateflow.VerifyResponse
import com.mirovia.turkiye.response.ServiceError

class VerifyResponseHandler(listener: VerifyListener) : ResponseHandler {
    private val listener: VerifyListener

    /**
     * Subclassing TypeToken preserves the generic arguments so Gson builds the nested
     * VerifyResponse.
     */
    class VerifyResponseType : TypeToken<MPResponse<VerifyResponse?>?>()
    override fun handleResponse(responseBody: String?) {
        try {
            val responseType =
                VerifyResponseType().type
            val result: MPResponse<VerifyResponse?> = Gson().fromJson(responseBody, responseType)
            listener.onSuccess(result)
        } catch (e: Exception) {
            // Errors from decoding or from onSuccess end here; a null message gives an empty
            // detail.
            val error = MPError.ResponseDecodeFailure
            val deserializationFailError = ErrorMessages.describeError(error, e.message ?: "")
            MasterPass.logs?.let { it(deserializationFailError) }
            listener.onFailed(ServiceError(error, deserializationFailError))
        }
    }

    override fun handleError(error: ServiceError) {
        listener.onFailed(error)
    }

    override fun handleHttpError(data: ExceptionResponse?) {
        // A null ExceptionResponse yields a null message; otherwise the message and the object
        // both travel in the ServiceError.
        listener.onFailed(ServiceError(MPError.HttpStatusNotSuccess, data?.message, null, null, data))
    }

    init {
        this.listener = listener
    }
}
