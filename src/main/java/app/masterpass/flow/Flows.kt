package app.masterpass.flow

import com.google.gson.Gson
import com.mirovia.turkiye.view.MasterPassTextHelper

/**
 * What a MasterPass call needs to send a request: the HTTP client, the card cipher, the reader of
 * MPText fields and the JSON writer.
 */
internal open class Flow {
    val client = ApiClient()
    val cipher = RsaCipher()
    val textHelper = MasterPassTextHelper()
    val json = Gson()
}

internal object AccountFlow : Flow()

internal object PaymentFlow : Flow()

internal object ResendOtpFlow : Flow()

internal object LoanFlow : Flow()
