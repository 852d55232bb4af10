/*
 * Turns each outcome of a request into a call on one CompleteRegistrationListener. A body string
 * is decoded with Gson into MPResponse<GeneralAccountResponse?> and passed to onSuccess; a decode
 * failure, a ServiceError handed in, or a non-success HTTP reply each becomes a single onFailed
 * call.
 */
package app.masterpass.flow

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.CompleteRegistrationListener
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class CompleteRegistrationResponseHandler(listener: CompleteRegistrationListener) :
    ResponseHandler {
    private val listener: CompleteRegistrationListener

    /**
     * The TypeToken subclass carries the generic arguments past erasure so Gson knows to decode
     * the inner GeneralAccountResponse.
     */
    class CompleteRegistrationResponseType : TypeToken<MPResponse<GeneralAccountResponse?>?>()
    override fun handleResponse(responseBody: String?) {
        try {
            val responseType =
                CompleteRegistrationResponseType().type
            val result: MPResponse<GeneralAccountResponse?> =
                Gson().fromJson(responseBody, responseType)
            listener.onSuccess(result)
        } catch (e: Exception) {
            // The exception message, or an empty detail when it is null, goes into the text that
            // is logged when MasterPass.logs is set and then returned in the ServiceError.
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
        listener.onFailed(ServiceError(MPError.HttpStatusNotSuccess, data?.message, null, null, data))
    }

    init {
        this.listener = listener
    }
}
