/*
 * A WebView that runs a 3D verification page or a loan iframe page and finds out how each one
 * ended by watching the URLs it loads. Each loadUrl overload stores a listener, adds one to
 * startedJobs and loads a URL built from the configured endpoints. The WebViewClient installed in
 * initialize compares every finished page with the success and fail URL prefixes, reads its query
 * parameters and calls the matching listener. startedJobs is shared by the load methods and the
 * client: while it is zero, finished pages are ignored. A non-empty returnUrl makes the client
 * call onPost on the loan listener once, when that URL is first seen.
 */
package com.mirovia.turkiye.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.instrumentation.InstrumentInjector
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.LoanUrlListener
import com.mirovia.turkiye.listener.PageLoadListener
import com.mirovia.turkiye.listener.Transaction3DListener
import com.mirovia.turkiye.models.threeD.Status3D
import com.mirovia.turkiye.response.ServiceError
import com.mirovia.turkiye.response.ServiceResponse
import com.mirovia.turkiye.results.ValidateTransaction3DResult
import app.masterpass.flow.ErrorMessages
import app.masterpass.flow.VerifyUrls
import app.masterpass.flow.VerifyUrls.VerifyUrlStore

class MPWebView : WebView {

    var callback: Transaction3DListener? = null
    var loanCallback: LoanUrlListener? = null

    /**
     * Counts flows that have started and not yet resolved. Each loadUrl overload that passes its
     * checks adds one, and each matched outcome page subtracts one. If two loads start before
     * either resolves, two outcome pages are needed before later pages are ignored.
     */
    var startedJobs = 0

    /**
     * Only the loan loadUrl sets this, and empty means nothing is being watched. It is cleared on
     * its first match, so onPost fires at most once per load.
     */
    private var returnUrl = ""

    /**
     * These defaults are read from VerifyUrls.accessor when the view is constructed. Callers may
     * reassign them before loading, and an empty success or fail value disables its branch in
     * onPageFinished.
     */
    var url3d: String = VerifyUrls.accessor.url3d
    var url3dSuccess: String = VerifyUrls.accessor.url3dSuccess
    var url3dFail: String = VerifyUrls.accessor.url3dFail
    var loanUrl: String = VerifyUrls.accessor.urlIFrame
    var loanFail: String = VerifyUrls.accessor.urlIFrameFail
    var loanSuccess: String = VerifyUrls.accessor.urlIFrameSuccess
    var pageLoadListener: PageLoadListener? = null

    constructor (context: Context) : super(context) {
        initialize()
    }

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize()
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initialize()
    }

    private fun initialize() {
        InstrumentInjector.setWebViewClient(this, object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

                // This is a substring match, not a prefix match, so the return URL is caught even
                // when it appears inside another URL. Returning early also skips the start notice
                // to pageLoadListener for that page.
                if (returnUrl.isNotEmpty() && !url.isNullOrEmpty() && url.contains(returnUrl)) {
                    loanCallback!!.onPost()
                    returnUrl = ""
                    return
                }
                if (pageLoadListener != null) {
                    pageLoadListener?.onPageStartLoad()
                }

                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (pageLoadListener != null) {
                    pageLoadListener?.onPageFinishLoad()
                }

                // pageLoadListener is told before this check, so it hears about every page, even
                // when no flow is pending.
                if (startedJobs == 0) {
                    return
                }

                // Branches are tested in this order: 3D fail, 3D success, loan fail, loan success.
                // Only the first match resolves, which matters if one target prefix starts with
                // another.
                if (matchesTargetUrl(url, url3dFail)) {

                    val uri = Uri.parse(url)
                    val responseCode = uri.getQueryParameter("responseCode")

                    val serviceError = ServiceError()

                    // Both branches set the same error code. Only a non-empty responseCode also
                    // copies mdStatus and mdErrorMsg from the query.
                    if (responseCode != null && responseCode.isNotEmpty()) {
                        serviceError.responseCode = MPError.Validation3dError
                        serviceError.mdStatus = uri.getQueryParameter("mdStatus")
                        serviceError.mdErrorMsg = uri.getQueryParameter("mdErrorMsg")

                    } else {
                        serviceError.responseCode = MPError.Validation3dError
                    }

                    // orEmpty passes an empty string to describeError when responseCode is absent.
                    serviceError.responseDesc = ErrorMessages.describeError(MPError.Validation3dError, responseCode.orEmpty())

                    callback?.onServiceError(serviceError)
                    startedJobs -= 1

                } else if (matchesTargetUrl(url, url3dSuccess)) {

                    val uri = Uri.parse(url)
                    val responseCode = uri.getQueryParameter("responseCode")

                    val mpToken = uri.getQueryParameter("token")
                    val message = uri.getQueryParameter("message")
                    if (mpToken != null) {
                        // The token is stored whenever it is present, before the branch below, so
                        // both the response path and the success path keep it.
                        VerifyUrlStore.setMpToken(mpToken)
                    }

                    // These response codes are passed on as a service response instead of a success
                    if (responseCode.equals("5001", ignoreCase = true)
                        || responseCode.equals("5002", ignoreCase = true)
                        || responseCode.equals("5007", ignoreCase = true)
                        || responseCode.equals("5008", ignoreCase = true)) {
                        // The first argument is null, and the token, code and message come
                        // straight from the query.
                        val serviceResponse = ServiceResponse(
                                null,
                                mpToken,
                                responseCode,
                                message
                        )
                        callback?.onServiceResponse(serviceResponse)
                    } else {

                        // Any other code, including a missing one, counts as success and carries
                        // the token, which may be null.
                        val result = ValidateTransaction3DResult(mpToken)
                        callback?.onSuccess(result)
                    }

                    startedJobs -= 1
                } else if (matchesTargetUrl(url, loanFail)) {
                    val uri = Uri.parse(url)
                    val responseCode = uri.getQueryParameter("responseCode")

                    val serviceError = ServiceError()

                    if (responseCode != null && responseCode.isNotEmpty()) {
                        serviceError.responseCode = MPError.ValidationLoanError
                        serviceError.mdStatus = uri.getQueryParameter("mdStatus")
                        serviceError.mdErrorMsg = uri.getQueryParameter("mdErrorMsg")
                    } else {
                        serviceError.responseCode = MPError.ValidationLoanError
                    }

                    // The code and mdErrorMsg are joined without a separator; for example, 12 and
                    // Timeout give 12Timeout.
                    serviceError.responseDesc = ErrorMessages.describeError(MPError.ValidationLoanError, "$responseCode${uri.getQueryParameter("mdErrorMsg")}")


                    loanCallback?.onServiceError(serviceError)
                    startedJobs -= 1
                } else if (matchesTargetUrl(url, loanSuccess)) {
                    val uri = Uri.parse(url)
                    val mpToken = uri.getQueryParameter("token")
                    if (mpToken != null) {
                        VerifyUrlStore.setMpToken(mpToken)
                    }

                    // Loan success always reports this fixed Status3D. Only the token is read from
                    // the URL.
                    val result = Status3D("1000", "Loan Success")
                    loanCallback?.onSuccess(result)
                    startedJobs -= 1

                } else {
                    // A page that matches no target leaves startedJobs unchanged.
                    super.onPageFinished(view, url)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning false lets the WebView load every navigation itself, so redirects
                // still reach onPageStarted and onPageFinished.
                return false
            }

            override fun onLoadResource(view: WebView, url: String) {

                // This repeats the onPageStarted check for sub-resource loads. Whichever callback
                // sees the return URL first clears it, so onPost is not called twice.
                if (returnUrl.isNotEmpty() && url.contains(returnUrl)) {
                    loanCallback!!.onPost()
                    returnUrl = ""
                    return
                }

                super.onLoadResource(view, url)
            }
        })

        val webSettings = settings
        // Enables JavaScript, geolocation and script-opened windows for the loaded pages, and
        // installs a WebChromeClient with no overrides.
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webChromeClient = object : WebChromeClient() {}
    }

    /**
     * Checks loanUrl, then jToken, then returnUrl. The first empty one is logged and reported
     * through onInternalError, and the method returns without touching the listener, returnUrl or
     * startedJobs.
     */
    fun loadUrl(jToken: String, returnUrl: String, callback: LoanUrlListener) {

        if (loanUrl.isEmpty()) {
            val message = ErrorMessages.describeError(MPError.DigitalLoanUrlIsEmpty, "")

            MasterPass.logs?.invoke(message)

            callback.onInternalError(message)
            return
        }

        if (jToken.isEmpty()) {
            val message = ErrorMessages.describeError(MPError.DigitalLoanIFrameSignatureIsEmpty, "")
            MasterPass.logs?.invoke(message)

            callback.onInternalError(message)
            return
        }

        if (returnUrl.isEmpty()) {
            val message = ErrorMessages.describeError(MPError.DigitalLoanReturnUrlIsEmpty, "")

            MasterPass.logs?.invoke(message)

            callback.onInternalError(message)
            return
        }

        // State is set only after every check passes, so a rejected call leaves the previous
        // flow's state intact.
        this.returnUrl = returnUrl
        loanCallback = callback
        startedJobs++

        val url = VerifyUrlStore.urlIFrame + "&jwttoken=" + jToken + "&returnUrl=" + returnUrl

        // The JWT is masked so it never reaches the log output
        MasterPass.logs?.invoke("Webview digital loan url = ${VerifyUrlStore.urlIFrame}&jwttoken=***&returnUrl=$returnUrl")

        InstrumentInjector.trackWebView(this)

        loadUrl(url)
    }

    /**
     * Starts the 3D flow. With returnUrl x, the page loaded is url3d + "&mobileReturnUrl=x"; with
     * null, url3d is loaded unchanged. The appended "&" means url3d is expected to already carry a
     * query string. Outcomes reach callback through the 3D branches.
     */
    fun loadUrl(returnUrl: String?, callback: Transaction3DListener) {

        if (url3d.isEmpty()) {
            val message = ErrorMessages.describeError(MPError.ThreeDUrlIsEmpty, "")
            MasterPass.logs?.invoke(message)

            callback.onInternalError(message)
            return
        }

        this.callback = callback
        startedJobs++

        if (url3d.isNotEmpty()) {
            var url: String
            if (returnUrl != null) {
                url = "$url3d&mobileReturnUrl=$returnUrl"
            } else {
                url = url3d
            }

            InstrumentInjector.trackWebView(this)

            loadUrl(url)
            MasterPass.logs?.invoke("Webview 3D Success")
        } else {
            InstrumentInjector.trackWebView(this)

            loadUrl(url3d)
        }
    }

    /**
     * Loads the 3D endpoint, passing url3dSuccess as mobileReturnUrl when it is set. The given
     * listener is stored as loanCallback, so only the loan branches and onPost ever notify it.
     */
    fun loadUrl(callback: LoanUrlListener) {

        if (url3d.isEmpty()) {
            val message = ErrorMessages.describeError(MPError.ThreeDUrlIsEmpty, "")

            MasterPass.logs?.invoke(message)

            callback.onInternalError(message)
            return
        }
        loanCallback = callback
        startedJobs++

        if (url3dSuccess.isNotEmpty()) {
            val url = "$url3d&mobileReturnUrl=$url3dSuccess"

            InstrumentInjector.trackWebView(this)

            loadUrl(url)
            MasterPass.logs?.invoke("Webview Loan Success")
        } else {
            InstrumentInjector.trackWebView(this)

            loadUrl(url3d)
        }
    }

    /**
     * This has the same effect as assigning pageLoadListener directly.
     */
    fun setPageLoadCallback(pageLoadCallback: PageLoadListener) {
        pageLoadListener = pageLoadCallback
    }

    /**
     * The isNotEmpty guard is needed because startsWith("") is true for any URL. Without it, an
     * empty url3dFail would match every page and resolve every flow as a 3D error.
     */
    private fun matchesTargetUrl(url: String, target: String): Boolean {
        return target.isNotEmpty() && url.startsWith(target, ignoreCase = true)
    }
}
