package app.masterpass.flow

import com.google.gson.Gson
import com.mirovia.turkiye.view.MasterPassTextHelper

/** One HTTP client, with its connection pool, serves every flow. */
private val sharedClient by lazy { ApiClient() }

/**
 * What a MasterPass call needs to send a request: the HTTP client, the card cipher, the reader of
 * MPText fields and the JSON writer.
 */
internal open class Flow {
    /**
     * A getter rather than a stored field, so every Flow object returns the one lazily built
     * client; the other members belong to each object.
     */
    val client: ApiClient get() = sharedClient
    val cipher = RsaCipher()
    val textHelper = MasterPassTextHelper()
    val json = Gson()
}

internal object AccountFlow : Flow()

internal object PaymentFlow : Flow()

internal object ResendOtpFlow : Flow()

internal object LoanFlow : Flow()
