// Stand-in for FullStory's instrumentation (an analytics service, not served by any registry
// here): nothing is tracked, and setWebViewClient sets the client on the view as the real one does.
package com.fullstory.instrumentation

import android.webkit.WebView
import android.webkit.WebViewClient
import okhttp3.OkHttpClient

object InstrumentInjector {
    fun trackWebView(webView: WebView) {}

    fun okhttp_addNetworkInterceptor(builder: OkHttpClient.Builder) {}

    fun setWebViewClient(webView: WebView, client: WebViewClient) {
        webView.webViewClient = client
    }
}
