/*
 * Drives MasterpassManager through its React Native promises and MasterPass through its listeners,
 * against a WalletServer that holds the saved cards. Every call goes through call, which waits for
 * the first report and lists its method name and then its arguments, so index 1 is the first
 * argument. The tests cover init, reading, linking, updating and deleting, and how HTTP errors,
 * undecodable bodies and calls made before mpInit are reported.
 */
package com.soltefen.tiklagelsin

import android.os.Looper
import com.mirovia.turkiye.enums.AccountKeyType
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.AccountAccessRequestListener
import com.mirovia.turkiye.listener.RemoveCardListener
import com.mirovia.turkiye.models.account.CardResponse
import com.mirovia.turkiye.models.account.RemoveCardResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.response.ServiceError
import com.mirovia.turkiye.view.MPWebView
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.WalletServer
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Each test gets a fresh server, since JUnit makes a new instance for each test method; stop
     * closes it afterwards.
     */
    private val server = WalletServer()
    private val account = "905551112233"

    @After
    fun stop() = server.close()

    @Test
    fun mpInitThenGetCardsResolvesTheAccountsCards() {
        server.saveCard(account, "Salary", "5406675406675403", "3012")
        val manager = manager()
        assertEquals(listOf("resolve", "Success"), call { manager.mpInit("TG1", "1001", server.url, promise(it)) })

        // The resolved value is a JSON string, and the card number comes back showing only its
        // first six and last four digits.
        val json = call { manager.getCards("jwt", account, "user-1", promise(it)) }[1] as String
        assertTrue(json, json.contains("\"cardAlias\":\"Salary\"") && json.contains("540667******5403"))
    }

    @Test
    fun aNonNumericMerchantIdRejectsMpInit() {
        // Exceptions thrown on any thread are collected here instead of ending the run. After the
        // reject, the sleep and the idled main looper give late work time to run, and the list
        // must still be empty. The previous handler is put back so later tests are unaffected.
        val uncaught = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            val rejected = call { manager().mpInit("TG1", "merchant-1", server.url, promise(it)) }
            assertEquals(listOf("reject", "Error"), rejected.take(2))
            assertTrue(rejected[2].toString().contains("merchant-1"))
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Throwable>(), uncaught)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun callsBeforeMpInitReject() {
        // Clears the singleton's static pass field by reflection, so an mpInit from an earlier
        // test cannot make these calls succeed.
        MasterpassManager.MasterPassSingleton::class.java.getDeclaredField("pass").apply { isAccessible = true }.set(null, null)
        val context = reactContext()
        val manager = manager(context)
        assertEquals(listOf("reject", "Error"), call { manager.getCards("jwt", account, "user-1", promise(it)) }.take(2))
        // An MPWebView is shown under tag 7 in a resumed activity, so the rejection comes from the
        // missing init rather than a missing view.
        resumedActivity(context).show(7 to MPWebView(context))
        assertEquals(listOf("reject", "Error"), call { manager.start3DValidation("jwt", 7, null, promise(it)) }.take(2))
    }

    @Test
    fun anHttpErrorRejectsWithTheExceptionsCodeAndMessage() {
        val manager = manager().also { initManager(it, server.url) }
        // This account was never saved, so the server's error code and message reach reject.
        val rejected = call { manager.getCards("jwt", "905000000000", "user-1", promise(it)) }
        assertEquals(listOf("reject", "ACCOUNT_NOT_FOUND"), rejected.take(2))
        assertTrue(rejected[2].toString(), rejected[2].toString().contains("Account 905000000000 not found"))
    }

    @Test
    fun linkUpdateAndDeleteActOnTheAccount() {
        server.saveCard(account, "Salary", "5406675406675403", "3012")
        val manager = manager().also { initManager(it, server.url) }
        // The order matters: the update moves the account to user-2, and once its only card is
        // deleted, getCards for user-2 resolves an empty array.
        assertEquals(listOf("resolve", "Success Link"), call { manager.linkAccountToMerchant("jwt", account, promise(it)) })
        assertEquals(listOf("resolve", "0000"), call { manager.updateUser("jwt", account, "user-2", promise(it)) })
        assertEquals(listOf("resolve", "\"Card Salary removed\""), call { manager.deleteCard("jwt", account, "Salary", promise(it)) })
        assertEquals(listOf("resolve", "[]"), call { manager.getCards("jwt", account, "user-2", promise(it)) })
    }

    @Test
    fun masterPassListenersGetTheDecodedAnswerOrTheServiceError() {
        server.saveCard(account, "Salary", "5406675406675403", "3012")
        val pass = masterPass(server.url)
        val access = call { pass.accountAccess("jwt", account, AccountKeyType.MSISDN, "user-1", it.of<AccountAccessRequestListener>()) }
        @Suppress("UNCHECKED_CAST")
        assertEquals("Salary", (access[1] as MPResponse<CardResponse>).result.cards.single().cardAlias)

        val removed = call { pass.removeCard("jwt", account, "Salary", it.of<RemoveCardListener>()) }
        @Suppress("UNCHECKED_CAST")
        assertTrue((removed[1] as MPResponse<RemoveCardResponse>).result.refNo.isNotEmpty())
        // Removing the same alias a second time fails: onFailed gets HttpStatusNotSuccess, and the
        // service's own code is in exceptionResponse.
        val again = call { pass.removeCard("jwt", account, "Salary", it.of<RemoveCardListener>()) }
        val error = again[1] as ServiceError
        assertEquals(listOf("onFailed", MPError.HttpStatusNotSuccess, "CARD_NOT_FOUND"),
            listOf(again[0], error.responseCode, error.exceptionResponse?.code))
    }

    @Test
    fun aBodyThatIsNotJsonOrDoesNotDecodeReachesOnFailed() {
        // Each request takes the next content type from this queue, so the expected errors must be
        // listed in the same order. A body declared as JSON that does not decode gives
        // ResponseDecodeFailure, and text/html gives WrongMimeType.
        val contentTypes = java.util.ArrayDeque(listOf("application/json", "text/html"))
        // Port 0 lets the system pick a free port, which is read back from address.port.
        val broken = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.responseHeaders.add("Content-Type", contentTypes.poll())
                // 9 is the body's byte count: seven for the tag plus two newlines.
                exchange.sendResponseHeaders(200, 9)
                exchange.responseBody.use { it.write("<html/>\n\n".toByteArray()) }
            }
            start()
        }
        try {
            for (expected in listOf(MPError.ResponseDecodeFailure, MPError.WrongMimeType)) {
                val failed = call {
                    masterPass("http://127.0.0.1:${broken.address.port}")
                        .accountAccess("jwt", account, AccountKeyType.MSISDN, "user-1", it.of<AccountAccessRequestListener>())
                }
                assertEquals(listOf("onFailed", expected), listOf(failed[0], (failed[1] as ServiceError).responseCode))
            }
        } finally {
            broken.stop(0)
        }
    }
}
