/*
 * Routes request outcomes to one LinkToMerchantListener. handleResponse decodes JSON into
 * MPResponse<LinkToMerchantResponse?> for onSuccess; a decode failure, a passed-in ServiceError or
 * a non-success HTTP reply each leads to one onFailed call, and the listener is the only state
 * held.
 */
package app.masterpass.flow

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.LinkToMerchantListener
import com.mirovia.turkiye.models.account.LinkToMerchantResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class LinkToMerchantResponseHandler(listener: LinkToMerchantListener) : ResponseHandler {
    private val listener: LinkToMerchantListener

    /**
     * Subclassing TypeToken keeps the generic arguments at runtime for Gson, which otherwise could
     * not build the nested LinkToMerchantResponse.
     */
    class LinkToMerchantResponseType : TypeToken<MPResponse<LinkToMerchantResponse?>?>()
    override fun handleResponse(responseBody: String?) {
        try {
            val responseType =
                LinkToMerchantResponseType().type
            val result: MPResponse<LinkToMerchantResponse?> =
                Gson().fromJson(responseBody, responseType)
            listener.onSuccess(result)
        } catch (e: Exception) {
            val error = MPError.ResponseDecodeFailure
            // A null exception message becomes an empty detail before the text is described,
            // logged if a logger is set, and wrapped in the ServiceError.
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
