// Stand-in for the cardtek.masterpass SDK's service (an outside payment SDK that no registry serves
// here): an in-memory wallet per msisdn, shared by every instance, with answers computed from the
// input. It talks to no server.
package cardtek.masterpass

import android.content.Context
import cardtek.masterpass.data.MasterPassCard
import cardtek.masterpass.interfaces.CheckMasterPassListener
import cardtek.masterpass.interfaces.DeleteCardListener
import cardtek.masterpass.interfaces.GetCardsListener
import cardtek.masterpass.interfaces.LinkCardToClientListener
import cardtek.masterpass.interfaces.ResendOtpListener
import cardtek.masterpass.interfaces.UpdateUserListerner
import cardtek.masterpass.response.ServiceError
import cardtek.masterpass.response.ServiceResult
import cardtek.masterpass.results.CheckMasterPassResult
import cardtek.masterpass.results.DeleteCardResult
import cardtek.masterpass.results.GetCardsResult
import cardtek.masterpass.results.ResendOtpResult
import cardtek.masterpass.util.ValueType
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicLong

class MasterPassServices(context: Context, var msisdn: String) {

    private companion object {
        val wallets = HashMap<String, ArrayList<MasterPassCard>>()
        val references = AtomicLong(System.currentTimeMillis())

        fun refNo() = references.incrementAndGet().toString()
    }

    private val wallet: ArrayList<MasterPassCard>
        get() = wallets.getOrPut(msisdn) { ArrayList() }

    fun checkMasterPass(identityNumber: String?, orderId: String?, listener: CheckMasterPassListener) {
        val status = if (wallet.isEmpty()) "NOT_REGISTERED" else "REGISTERED"
        listener.onSuccess(CheckMasterPassResult(refNo(), status))
    }

    fun linkCardToClient(cardNumber: String?, otp: String?, listener: LinkCardToClientListener) {
        if (cardNumber == null || cardNumber.length !in 12..19 || !cardNumber.all { it in '0'..'9' }) {
            listener.onServiceError(ServiceError("1001", "Card number is invalid"))
            return
        }
        val digest = MessageDigest.getInstance("SHA-256").digest(cardNumber.toByteArray())
        val uniqueId = digest.take(8).joinToString("") { "%02X".format(it) }
        val last4 = cardNumber.takeLast(4)
        val card = MasterPassCard(
            maskedPan = cardNumber.take(6) + "*".repeat(cardNumber.length - 10) + last4,
            name = "Card $last4",
            cardStatus = "ACTIVE",
            bankIca = cardNumber.take(6),
            productName = if (cardNumber.startsWith("5")) "Mastercard" else "Card",
            uniqueId = uniqueId,
            eftCode = null
        )
        wallet.removeAll { it.uniqueId == uniqueId }
        wallet.add(card)
        listener.onVerifyUser(ServiceResult("0000", "Card linked", uniqueId, refNo()))
    }

    fun getCards(identityNumber: String?, orderId: String?, listener: GetCardsListener) {
        listener.onSuccess(GetCardsResult(ArrayList(wallet)))
    }

    fun deleteCard(identityNumber: String?, uniqueId: String?, orderId: String?, listener: DeleteCardListener) {
        if (wallet.removeAll { it.uniqueId == uniqueId }) {
            listener.onSuccess(DeleteCardResult(refNo()))
        } else {
            listener.onServiceError(ServiceError("1002", "Card $uniqueId not found"))
        }
    }

    /** Moves the wallet to the new msisdn given as value. */
    fun updateUser(
        identityNumberCurrent: String?,
        value: String,
        valueType: ValueType,
        identityNumberNew: String?,
        listener: UpdateUserListerner
    ) {
        wallets.remove(msisdn)?.let { wallets[value] = it }
        msisdn = value
        listener.onVerifyUser(ServiceResult("0000", "User updated to $value", null, refNo()))
    }

    fun resendOtp(orderId: String?, listener: ResendOtpListener) {
        listener.onSuccess(ResendOtpResult(refNo()))
    }
}
