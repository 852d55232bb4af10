/*
 * Delivers the outcome of a request to one InitRegisterAndPurchaseListener. A body is decoded with
 * Gson into MPResponse<RegisterAndPurchaseResponse?> and handed to onSuccess; decode errors,
 * supplied ServiceErrors and non-success HTTP replies each produce one onFailed call.
 */
package app.masterpass.flow

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.InitRegisterAndPurchaseListener
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.models.payment.RegisterAndPurchaseResponse
import com.mirovia.turkiye.response.ServiceError

class InitRegisterAndPurchaseResponseHandler(listener: InitRegisterAndPurchaseListener) :
    ResponseHandler {
    private val listener: InitRegisterAndPurchaseListener

    /**
     * This TypeToken subclass preserves the nested generic type so Gson decodes the payload as a
     * RegisterAndPurchaseResponse.
     */
    class RegisterAndPurchaseResponseType :
        TypeToken<MPResponse<RegisterAndPurchaseResponse?>?>()

    override fun handleResponse(responseBody: String?) {
        try {
            val responseType =
                RegisterAndPurchaseResponseType().type
            val result: MPResponse<RegisterAndPurchaseResponse?> =
                Gson().fromJson(responseBody, responseType)
            listener.onSuccess(result)
        } catch (e: Exception) {
            // onSuccess is inside the try, so a listener exception also ends here as
            // ResponseDecodeFailure, after logging when MasterPass.logs is set.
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
