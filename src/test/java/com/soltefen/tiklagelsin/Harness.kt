package com.soltefen.tiklagelsin

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.mp.MPCard
import com.mirovia.turkiye.view.MPCheckBox
import com.mirovia.turkiye.view.MPText
import com.mirovia.turkiye.view.MPTextType
import org.robolectric.Robolectric
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Stands for whatever the code reports to (a Promise or any listener): records each call's method
 * name and arguments, so a test can wait for the first one as React Native or an app would.
 */
class Recorder {
    /**
     * Synchronized because Promise or listener calls can arrive on background threads while await
     * reads the list.
     */
    val calls: MutableList<Pair<String, List<Any?>>> = java.util.Collections.synchronizedList(ArrayList())

    /**
     * Object methods answer locally so the proxy works in maps and logs; every other call is
     * recorded and returns null.
     */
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
        // Up to 1000 rounds with 10 ms sleeps, so roughly 10 seconds pass before failing.
        repeat(1000) {
            // Runs posted main-thread work first, since results may be delivered there.
            shadowOf(Looper.getMainLooper()).idle()
            calls.firstOrNull()?.let { return it }
            Thread.sleep(10)
        }
        fail("nothing was called")
        // Never reached, as fail throws; it lets the compiler accept the missing return.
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
    // Blocks until resolve, and fails the test if reject comes first.
    init.awaitArgs("resolve")
}

fun masterPass(baseUrl: String) = MasterPass(1001L, "TG1", "tr-TR", false, baseUrl)

/** Runs a call that reports to a Recorder and gives the first report: method name, then arguments. */
fun call(block: (Recorder) -> Unit): List<Any?> = Recorder().also(block).await().let { listOf(it.first) + it.second }

/** An activity made the React context's current activity, as the host does on resume. */
fun resumedActivity(context: ReactApplicationContext): Activity =
    Robolectric.buildActivity(Activity::class.java).setup().get().also { context.onHostResume(it) }

/**
 * Each view gets its pair's id, so findViewById can locate it.
 */
fun Activity.show(vararg views: Pair<Int, View>) =
    setContentView(FrameLayout(this).apply { views.forEach { (id, view) -> view.id = id; addView(view) } })

/** The view that a package's view manager creates, as React Native does for a tag. */
@Suppress("UNCHECKED_CAST")
fun <V : View> createView(views: ReactPackage, context: ReactApplicationContext, activity: Activity): V =
    views.createViewManagers(context).single().createView(1, ThemedReactContext(context, activity), null, null, null) as V

/** A card typed into MPText fields, its consent box ticked by the user's click. */
fun typedCard(context: Context, number: String = "5406675406675403", date: String = "3012") = MPCard(
    MPText(context).apply { setType(MPTextType.CARDNUMBER); setText(number) },
    MPText(context).apply { setType(MPTextType.CVV); setText("123") },
    "Ayse Yilmaz",
    date,
    MPCheckBox(context).apply { performClick() }
)

/** Collects what MasterPass logs, request bodies among them. */
fun captureLogs(): MutableList<String> = java.util.Collections.synchronizedList(ArrayList<String>()).also { lines ->
    MasterPass.logs = { line -> lines.add(line); null }
}
