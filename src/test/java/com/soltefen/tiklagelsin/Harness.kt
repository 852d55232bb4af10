package com.soltefen.tiklagelsin

import android.os.Looper
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.mirovia.turkiye.MasterPass
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Stands for whatever the code reports to (a Promise or any listener): records each call's method
 * name and arguments, so a test can wait for the first one as React Native or an app would.
 */
class Recorder {
    val calls: MutableList<Pair<String, List<Any?>>> = java.util.Collections.synchronizedList(ArrayList())

    inline fun <reified T> of(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> "Recorder"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> calls.add(method.name to (args?.toList() ?: emptyList())).let { null }
        }
    } as T

    /** Waits for the first call, running the main looper meanwhile as Android's main thread would. */
    fun await(): Pair<String, List<Any?>> {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            calls.firstOrNull()?.let { return it }
            Thread.sleep(10)
        }
        fail("nothing was called")
        throw AssertionError()
    }

    fun awaitArgs(expectedMethod: String): List<Any?> {
        val (method, args) = await()
        org.junit.Assert.assertEquals("call was $method $args", expectedMethod, method)
        return args
    }
}

fun promise(recorder: Recorder): Promise = recorder.of()

fun reactContext() = ReactApplicationContext(RuntimeEnvironment.getApplication())

/** MasterpassManager as an app's package list hands it to React Native. */
fun manager(context: ReactApplicationContext = reactContext()): MasterpassManager =
    MasterpassPackage().createNativeModules(context).filterIsInstance<MasterpassManager>().single()

/** Calls mpInit against a stand-in server and waits for it to resolve. */
fun initManager(manager: MasterpassManager, baseUrl: String, merchantId: String = "1001") {
    val init = Recorder()
    manager.mpInit("TG1", merchantId, baseUrl, promise(init))
    init.awaitArgs("resolve")
}

fun masterPass(baseUrl: String) = MasterPass(1001L, "TG1", "tr-TR", false, baseUrl)
