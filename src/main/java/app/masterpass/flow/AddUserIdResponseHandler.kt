/*
 * Relays the three outcomes a ResponseHandler receives to one AddUserIdListener. handleResponse
 * decodes the JSON body into MPResponse<GeneralAccountResponse?> for onSuccess, while decode
 * failures, passed-in ServiceErrors and non-success HTTP replies each end in one onFailed call.
 */
package app.masterpass.flow

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.AddUserIdListener
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class AddUserIdResponseHandler(listener: AddUserIdListener) : ResponseHandler {
    private val listener: AddUserIdListener

    /**
     * Subclassing TypeToken keeps the full generic type at runtime, so Gson builds the nested
     * GeneralAccountResponse rather than a raw map.
     */
    class AddUserIdResponseType : TypeToken<MPResponse<GeneralAccountResponse?>?>()
    override fun handleResponse(responseBody: String?) {
        try {
            val responseType = AddUserIdResponseType().type
            val result: MPResponse<GeneralAccountResponse?> =
                Gson().fromJson(responseBody, responseType)
            listener.onSuccess(result)
        } catch (e: Exception) {
            // Because onSuccess sits inside the try, an exception thrown by the listener also
            // lands here and is reported as ResponseDecodeFailure.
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
