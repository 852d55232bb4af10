package com.soltefen.tiklagelsin

import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.WalletServer

/**
 * The start: does the React Native host's part, under Robolectric, against the stand-in wallet
 * service, and prints what each promise settled with. Run it with
 * `mvn -q test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        WalletServer().use { server ->
            server.saveCard("905551112233", "Salary", "5406675406675403", "3012")

            // An app's package list, as React Native creates its modules and views from it.
            val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
            val packages = listOf(MasterpassPackage(), MasterpassTextInputPackage(), MasterpassWebViewPackage())
            val modules = packages.flatMap { it.createNativeModules(context) }
            val views = packages.flatMap { it.createViewManagers(context) }
            println("native modules ${modules.map { it.name }}, views ${views.map { it.name }}")

            // single() fails the run unless the packages create exactly one MasterpassManager.
            val manager = modules.filterIsInstance<MasterpassManager>().single()
            val init = Recorder()
            manager.mpInit("TG1", "1001", server.url, init.of())
            // await waits for mpInit to settle, so getCards is sent only after init.
            println("mpInit settled: ${init.await()}")
            val cards = Recorder()
            manager.getCards("jwt-token", "905551112233", "user-1", cards.of())
            println("getCards settled: ${cards.await()}")
        }
    }
}
