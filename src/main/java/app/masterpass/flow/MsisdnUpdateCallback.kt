/*
 * Connects the network handler callbacks to an UpdateUserMsisdnListener. A successful reply is
 * parsed as MPResponse<GeneralAccountResponse> and passed to onSuccess. Decode failures, transport
 * errors and HTTP errors each end in onFailed with a ServiceError.
 */
package app.masterpass.flow

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.UpdateUserMsisdnListener
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.general.ExceptionResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError

class MsisdnUpdateCallback(private val listener: UpdateUserMsisdnListener) : ResponseHandler {



    override fun handleResponse(responseStr: String?) {



        try {
            val type = object : TypeToken<MPResponse<GeneralAccountResponse>>() {}.type
            // The type token keeps the generic argument, so Gson builds GeneralAccountResponse for
            // the result rather than a plain map.
            val mpResponse: MPResponse<GeneralAccountResponse> = Gson().fromJson(responseStr, type)

            listener.onSuccess(mpResponse)

        } catch (e: Exception) {

            // An exception without a message is described with an empty detail string, and the
            // same text is logged and sent to the listener.
            val errorMessage =

                ErrorMessages.describeError(MPError.ResponseDecodeFailure,e.message ?:"")


            MasterPass.logs?.invoke(errorMessage)

            listener.onFailed(
                ServiceError(MPError.ResponseDecodeFailure, errorMessage))



        }
    }



    override fun handleError(error: ServiceError) {

        listener.onFailed(error)


    }

    override fun handleHttpError(response: ExceptionResponse?) {


        // The reply's message, if there is one, becomes the error text, and the whole exception
        // response is attached; a null response gives a null message.
        listener.onFailed(ServiceError(MPError.HttpStatusNotSuccess, response?.message , null ,null, response))


    }

}
