/*
 * Registers the MPWebView view manager with React Native and supplies no native modules; each call
 * builds a new manager instance.
 */
package com.soltefen.tiklagelsin

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class MasterpassWebViewPackage : ReactPackage {

  /*********************************** REACT OVERRIDES ***********************************/
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    return emptyList<NativeModule>()
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    return listOf(
      MasterpassWebViewManager()
    )
  }
}
