/*
 * Reports the result of a user-id update to an UpdateUserIdListener. Successful JSON is decoded
 * into MPResponse<GeneralAccountResponse> and handed to onSuccess. Decode problems, service errors
 * and HTTP errors all reach onFailed as a ServiceError.
 */
package app.masterpass.flow

import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.UpdateUserIdListener
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

internal class UpdateUserIdResponseHandler(private val listener: UpdateUserIdListener) :
    ResponseHandler {
    override fun handleResponse(responseStr: String?) {
        try {
            val type = UpdateUserIdResponseType().type
            // A null or empty string makes Gson yield null, so this typed assignment throws and
            // the catch reports ResponseDecodeFailure.
            val response: MPResponse<GeneralAccountResponse> = Gson().fromJson(responseStr, type)
            // An exception from onSuccess is caught below as well.
            listener.onSuccess(response)
        } catch (ex: Exception) {
            val error = MPError.ResponseDecodeFailure
            val logMessage = ErrorMessages.describeError(error, ex.message ?: "")
            MasterPass.logs?.invoke(logMessage)
            listener.onFailed(ServiceError(responseCode = error, responseDesc = logMessage))
        }
    }

    override fun handleError(error: ServiceError) {
        listener.onFailed(error)
    }

    /**
     * The HTTP failure is not decoded; its ExceptionResponse and message are carried in the
     * ServiceError.
     */
    override fun handleHttpError(response: ExceptionResponse?) {
        listener.onFailed(
            ServiceError(
                MPError.HttpStatusNotSuccess,
                exceptionResponse = response, responseDesc = response?.message
            )
        )
    }
}
