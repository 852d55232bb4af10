package app.masterpass.flow

import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.models.validateflow.VerifyResponse
import okhttp3.Headers

/**
 * Process-wide holder for the verification URLs; every read returns the values from the most
 * recent updateUrls call.
 */
object VerifyUrls {

    val accessor = VerifyUrlAccessor()

    /**
     * Private so that the stored values can only change through updateUrls.
     */
    private object VerifyUrlStore {
        var contentLocation: String = ""
        var token: String = ""
        var url3d: String = ""
        var url3dSuccess: String = ""
        var url3dFail: String = ""
        var urlIFrame: String = ""
        var urlIFrameSuccess: String = ""
        var urlIFrameFail: String = ""
    }

    class VerifyUrlAccessor {
        /**
         * Overwrites all fields together, and missing values become empty strings, so stale URLs
         * from an earlier call never remain.
         */
        fun updateUrls(headers: Headers, verifyResponse: VerifyResponse) {
            // The header value is logged before it is stored; when the header is absent, nothing
            // is logged.
            val contentLocation = headers["content-location"]?.let {
                LogPrinter.logMessage(it)
                it
            }
            VerifyUrlStore.apply {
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

        /**
         * This returns an empty string, never null, before any update or when the field was
         * absent.
         */
        fun getUrl3d() = VerifyUrlStore.url3d
        fun getUrl3dSuccess() = VerifyUrlStore.url3dSuccess
        fun getUrl3dFail() = VerifyUrlStore.url3dFail
        fun getUrlIFrame() = VerifyUrlStore.urlIFrame
        fun getUrlIFrameSuccess() = VerifyUrlStore.urlIFrameSuccess
        fun getUrlIFrameFail() = VerifyUrlStore.urlIFrameFail
    }
}
