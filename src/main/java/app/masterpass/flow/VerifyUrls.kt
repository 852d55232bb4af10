/*
 * Keeps the flow token, verify URL and 3D and iFrame redirect URLs from the latest verify answer
 * in one process-wide store. update hands the headers and VerifyResponse to
 * VerifyUrlAccessor.updateUrls, which rewrites every stored field. Current and the accessor expose
 * these values only through getters that read the store on each access.
 */
package app.masterpass.flow

import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.models.validateflow.VerifyResponse
import okhttp3.Headers

object VerifyUrls {

    /**
     * Holds no state of its own; every read and write goes to VerifyUrlStore.
     */
    val accessor = VerifyUrlAccessor()

    /** The flow token and verify URL (the content-location header) of the latest answer. */
    object Current {
        // Each read reflects the latest updateUrls or setMpToken call, not a copy taken earlier.
        val token get() = VerifyUrlStore.token
        val url get() = VerifyUrlStore.contentLocation
    }

    fun update(headers: Headers, verifyResponse: VerifyResponse) = accessor.updateUrls(headers, verifyResponse)

    /**
     * Internal so that the stored values change only through updateUrls, and the token also
     * through setMpToken when a 3D or loan page hands back a new one.
     */
    internal object VerifyUrlStore {
        // All fields start empty, so reads before the first update return empty strings.
        var contentLocation: String = ""
        var token: String = ""
        var url3d: String = ""
        var url3dSuccess: String = ""
        var url3dFail: String = ""
        var urlIFrame: String = ""
        var urlIFrameSuccess: String = ""
        var urlIFrameFail: String = ""

        fun setMpToken(mpToken: String) {
            token = mpToken
        }
    }

    class VerifyUrlAccessor {
        fun updateUrls(headers: Headers, verifyResponse: VerifyResponse) {
            // OkHttp's Headers lookup ignores case; a found value is logged and then kept.
            val contentLocation = headers["content-location"]?.let {
                LogPrinter.logMessage(it)
                it
            }
            VerifyUrlStore.apply {
                // Every field is overwritten and absent values become empty strings, so nothing
                // from an earlier answer survives. For example, a response without url3d clears a
                // url3d stored before.
                this.contentLocation = contentLocation.orEmpty()
                this.token = verifyResponse.token.orEmpty()
                this.url3d = verifyResponse.url3d.orEmpty()
                this.url3dSuccess = verifyResponse.url3dSuccess.orEmpty()
                this.url3dFail = verifyResponse.url3dFail.orEmpty()
                this.urlIFrame = verifyResponse.urlIFrame.orEmpty()
                this.urlIFrameSuccess = verifyResponse.urlIFrameSuccess.orEmpty()
                this.urlIFrameFail = verifyResponse.urlIFrameFail.orEmpty()
            }
        }

        val url3d get() = VerifyUrlStore.url3d
        val url3dSuccess get() = VerifyUrlStore.url3dSuccess
        val url3dFail get() = VerifyUrlStore.url3dFail
        val urlIFrame get() = VerifyUrlStore.urlIFrame
        val urlIFrameSuccess get() = VerifyUrlStore.urlIFrameSuccess
        val urlIFrameFail get() = VerifyUrlStore.urlIFrameFail
    }
}
