package com.soltefen.tiklagelsin

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class MasterpassPackage : ReactPackage {

  /*********************************** REACT OVERRIDES ***********************************/
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    val modules = ArrayList<NativeModule>()
    // Only the native module is exposed here; view managers are registered by the text input and
    // web view packages.
    modules.add(MasterpassManager(reactContext))
    return modules
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    // Empty so this package does not register the same view managers again next to the dedicated
    // packages.
    return emptyList<ViewManager<*, *>>()
  }
}
