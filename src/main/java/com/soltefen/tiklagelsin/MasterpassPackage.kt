package com.soltefen.tiklagelsin

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.soltefen.tiklagelsin.masterpass.MasterpassModule

class MasterpassPackage : ReactPackage {

  /*********************************** REACT OVERRIDES ***********************************/
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    val modules = ArrayList<NativeModule>()
    // Only the native modules are exposed here, MasterpassManager and the older Masterpass; view
    // managers are registered by the text input and web view packages.
    modules.add(MasterpassManager(reactContext))
    modules.add(MasterpassModule(reactContext))
    return modules
  }

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    // Empty so this package does not register the same view managers again next to the dedicated
    // packages.
    return emptyList<ViewManager<*, *>>()
  }
}
