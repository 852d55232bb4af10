/*
 * Hands request outcomes to one PaymentResponseListener. handleResponse decodes the JSON body into
 * MPResponse<PaymentResponse?> and calls onSuccess; decode errors, supplied ServiceErrors and
 * non-success HTTP replies each end in one onFailed call.
 */
package app.masterpass.flow

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.PaymentResponseListener
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.models.payment.PaymentResponse
import com.mirovia.turkiye.response.ServiceError

class PaymentResponseHandler(listener: PaymentResponseListener) : ResponseHandler {
    private val listener: PaymentResponseListener

    /**
     * Gson reads the generic arguments from this TypeToken subclass, so the payload is built as a
     * PaymentResponse.
     */
    class PaymentResponseType : TypeToken<MPResponse<PaymentResponse?>?>()
    override fun handleResponse(responseBody: String?) {
        try {
            val responseType =
                PaymentResponseType().type
            val result: MPResponse<PaymentResponse?> = Gson().fromJson(responseBody, responseType)
            listener.onSuccess(result)
        } catch (e: Exception) {
            val error = MPError.ResponseDecodeFailure
            // The exception message, or an empty detail when it is null, forms the described text
            // that is logged and returned as ResponseDecodeFailure.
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
