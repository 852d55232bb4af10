/*
 * Forwards request outcomes to one RecurringOrderDeleteListener. A body string is decoded into
 * MPResponse<RecurringOrderDeleteResponse?> for onSuccess, and a decode failure, a passed-in
 * ServiceError or a non-success HTTP reply each result in one onFailed call.
 */
package app.masterpass.flow

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.RecurringOrderDeleteListener
import com.mirovia.turkiye.models.account.RecurringOrderDeleteResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class RecurringOrderDeleteResponseHandler(listener: RecurringOrderDeleteListener) :
    ResponseHandler {
    private val listener: RecurringOrderDeleteListener

    /**
     * The TypeToken subclass keeps the nested generic type that erasure would drop, letting Gson
     * decode a RecurringOrderDeleteResponse.
     */
    class RecurringOrderDeleteResponseType :
        TypeToken<MPResponse<RecurringOrderDeleteResponse?>?>()

    override fun handleResponse(responseBody: String?) {
        try {
            val responseType =
                RecurringOrderDeleteResponseType().type
            val result: MPResponse<RecurringOrderDeleteResponse?> =
                Gson().fromJson(responseBody, responseType)
            listener.onSuccess(result)
        } catch (e: Exception) {
            // Because onSuccess runs inside the try, a listener exception is reported here as
            // ResponseDecodeFailure too, logged first when MasterPass.logs is set.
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
