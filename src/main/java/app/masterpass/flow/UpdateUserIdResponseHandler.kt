package app.masterpass.flow

import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.UpdateUserIdListener
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

/**
 * Adapts the raw callbacks to UpdateUserIdListener, so each outcome produces exactly one listener
 * call.
 */
internal class UpdateUserIdResponseHandler(private val listener: UpdateUserIdListener) :
    ResponseCallback {
    override fun onResponse(responseStr: String) {
        try {
            val type = UpdateUserIdResponseType().e()
            val response: MPResponse<GeneralAccountResponse> = Gson().fromJson(responseStr, type)
            listener.onSuccess(response)
        } catch (ex: Exception) {
            // A malformed or mismatched body becomes ResponseDecodeFailure, with the exception
            // message, or empty text, in the log text.
            val error = MPError.ResponseDecodeFailure
            val logMessage = ErrorMessages.describeError(error, ex.message ?: "")
            // Verbose flag is read but does not gate logging.
            MasterPass.logVerbose == true
            // Logging is skipped without a callback, but the failure still reaches the listener.
            MasterPass.logs?.invoke(logMessage)
            listener.onFailed(ServiceError(error = error, errormessage = logMessage))
        }
    }

    override fun onFailure(error: ServiceError) {
        listener.onFailed(error)
    }

    /**
     * A null response leaves the error message null.
     */
    override fun onHttpFailure(response: ExceptionResponse?) {
        listener.onFailed(
            ServiceError(
                MPError.HttpStatusNotSuccess,
                originalResponseError = response, errormessage = response?.message
            )
        )
    }
}
