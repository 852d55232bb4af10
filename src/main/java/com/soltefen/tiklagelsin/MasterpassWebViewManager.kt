/*
 * Exposes an MPWebView, inflated from the webview layout, to React Native as "MPWebView", with one
 * prop, androidId, handled by setAndroidId.
 */
package com.soltefen.tiklagelsin

import android.content.Context
import android.view.LayoutInflater
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.mirovia.turkiye.view.MPWebView

class MasterpassWebViewManager: SimpleViewManager<MPWebView>() {

  /*********************************** REACT OVERRIDES ***********************************/

  override fun getName() = "MPWebView"

  @ReactProp(name = "androidId")
  fun setAndroidId(webView: MPWebView, androidId: String?) {
    // Stored as the view's tag, not its Android view id, so a null prop clears the tag.
    webView.tag = androidId
  }

  override fun createViewInstance(reactContext: ThemedReactContext): MPWebView {
    return (reactContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.webview, null) as MPWebView
  }
}
