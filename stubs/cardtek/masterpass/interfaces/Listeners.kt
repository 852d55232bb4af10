// Stand-in for the cardtek.masterpass SDK (see MasterPassServices): the listeners its calls report to.
package cardtek.masterpass.interfaces

import cardtek.masterpass.response.InternalError
import cardtek.masterpass.response.ServiceError
import cardtek.masterpass.response.ServiceResult
import cardtek.masterpass.results.CheckMasterPassResult
import cardtek.masterpass.results.DeleteCardResult
import cardtek.masterpass.results.GetCardsResult
import cardtek.masterpass.results.ResendOtpResult

interface ErrorListener {
    fun onServiceError(serviceError: ServiceError)

    fun onInternalError(internalError: InternalError)
}

interface CheckMasterPassListener : ErrorListener {
    fun onSuccess(checkMasterPassResult: CheckMasterPassResult)
}

interface GetCardsListener : ErrorListener {
    fun onSuccess(getCardsResult: GetCardsResult)
}

interface DeleteCardListener : ErrorListener {
    fun onSuccess(deleteCardResult: DeleteCardResult)
}

interface ResendOtpListener : ErrorListener {
    fun onSuccess(resendOtpResult: ResendOtpResult)
}

interface LinkCardToClientListener : ErrorListener {
    fun onVerifyUser(serviceResult: ServiceResult)
}

interface UpdateUserListerner : ErrorListener {
    fun onVerifyUser(serviceResult: ServiceResult)
}
