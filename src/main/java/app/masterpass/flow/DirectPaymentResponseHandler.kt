/*
 * Maps the outcomes of a request onto one PaymentResponseListener. handleResponse decodes the body
 * into MPResponse<PaymentResponse?> and calls onSuccess, and every failure path calls onFailed
 * exactly once with a ServiceError. The flow is the same as in PaymentResponseHandler, only the
 * TypeToken class differs.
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

/**
 * Decodes direct-payment responses with the same PaymentResponse model and listener type as
 * PaymentResponseHandler.
 */
class DirectPaymentResponseHandler(listener: PaymentResponseListener) : ResponseHandler {
    private val listener: PaymentResponseListener

    /**
     * Gson reads the generic arguments from this subclass, so the payload is built as a
     * PaymentResponse.
     */
    class DirectPaymentResponseType : TypeToken<MPResponse<PaymentResponse?>?>()
    override fun handleResponse(responseBody: String?) {
        try {
            val responseType =
                DirectPaymentResponseType().type
            val result: MPResponse<PaymentResponse?> = Gson().fromJson(responseBody, responseType)
            listener.onSuccess(result)
        } catch (e: Exception) {
            // Errors from decoding and from onSuccess itself both arrive here and become
            // ResponseDecodeFailure.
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
        // A null ExceptionResponse gives a ServiceError with a null message; otherwise its message
        // and the object itself are both passed on.
        listener.onFailed(ServiceError(MPError.HttpStatusNotSuccess, data?.message, null, null, data))
    }

    init {
        this.listener = listener
    }
}
