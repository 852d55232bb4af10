/*
 * Passes the outcomes of a request to one LoanUrlResponseListener. The body is decoded by Gson
 * into MPResponse<LoanResponse?> and given to onSuccess, while every failure path ends in a single
 * onFailed call with a ServiceError.
 */
package app.masterpass.flow

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.LoanUrlResponseListener
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.models.loan.LoanResponse
import com.mirovia.turkiye.response.ServiceError

class LoanUrlResponseHandler(listener: LoanUrlResponseListener) : ResponseHandler {
    private val listener: LoanUrlResponseListener
    /**
     * The subclass captures MPResponse<LoanResponse?> as a runtime Type for Gson.
     */
    class LoanResponseType : TypeToken<MPResponse<LoanResponse?>?>()
    override fun handleResponse(responseBody: String?) {
        try {
            val responseType =
                LoanResponseType().type
            val result: MPResponse<LoanResponse?> = Gson().fromJson(responseBody, responseType)
            listener.onSuccess(result)
        } catch (e: Exception) {
            // Failures in decoding or in onSuccess both come here; the text is logged only when
            // MasterPass.logs is set.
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
        // When data is null the ServiceError carries a null message and null data.
        listener.onFailed(ServiceError(MPError.HttpStatusNotSuccess, data?.message, null, null, data))
    }

    init {
        this.listener = listener
    }
}
