/*
 * Checks the older MasterpassModule, whose wallet calls resolve their promise even on failure,
 * with a data map that holds either the wallet answer or result false and an error code. Its
 * wallet answers come from MasterPassServices, which keeps cards per msisdn in a map shared by
 * every instance. masterPassServices is set on MasterpassModule itself, so initialize has to run
 * before wallet calls, and setting it to null produces the M001 answers.
 */
package com.soltefen.tiklagelsin.masterpass

import cardtek.masterpass.util.MasterPassInfo
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.soltefen.tiklagelsin.MasterpassPackage
import com.soltefen.tiklagelsin.call
import com.soltefen.tiklagelsin.promise
import com.soltefen.tiklagelsin.reactContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Arguments is shadowed so that createMap and createArray give pure-Java maps and arrays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArguments::class], instrumentedPackages = ["com.facebook.react.bridge"])
class OlderModuleTest {
    private val module = MasterpassPackage().createNativeModules(reactContext())
        .filterIsInstance<MasterpassModule>().single()

    /**
     * Answers and failures both resolve, so this check holds for every wallet call, and only the
     * data map tells them apart.
     */
    private fun data(reported: List<Any?>): ReadableMap {
        assertEquals("resolve", reported[0])
        return (reported[1] as ReadableMap).getMap("data")!!
    }

    @Test
    fun initializeInitSdkAndAdditionalParamsResolveOk() {
        assertEquals(listOf("resolve", "ok"), call { module.initialize("905551112233", promise(it)) })
        val settings = JavaOnlyMap.of("baseUrl", "http://127.0.0.1:1/v2", "clientId", "client-7", "language", "eng")
        // initSdk copies baseUrl, clientId and language into MasterPassInfo.
        assertEquals(listOf("resolve", "ok"), call { module.initSdk(settings, promise(it)) })
        assertEquals(listOf("http://127.0.0.1:1/v2", "client-7", "eng"), listOf(MasterPassInfo.url, MasterPassInfo.clientID, MasterPassInfo.language))
        // With no services, checkMasterpass leaves the settings from initSdk unchanged.
        MasterpassModule.masterPassServices = null
        call { module.checkMasterpass("12345678901", "O-1", "905551112233", null, null, "eng", promise(it)) }
        assertEquals(listOf("http://127.0.0.1:1/v2", "client-7", "eng"), listOf(MasterPassInfo.url, MasterPassInfo.clientID, MasterPassInfo.language))
        assertEquals(listOf("resolve", "ok"), call { module.setAdditionalParams("Shop", "Dinner", "food", "127.0.0.1", "Pizza", "P1", "2", "150.00", promise(it)) })
        // The product name is stored under order_product_name_arr.
        assertEquals("Pizza", MasterPassInfo.additionalParameters?.get("order_product_name_arr"))
    }

    @Test
    fun theWalletCallsResolveMapsComputedFromTheirInput() {
        call { module.initialize("905551112233", promise(it)) }
        // The unique id is the uppercase hex of the first eight bytes of the number's SHA-256, so
        // linking the same number again replaces the card rather than adding a second one.
        val linked = data(call { module.linkCardToClient("12345678901", "5406675406675403", "otp", promise(it)) })
        val uniqueId = linked.getString("cardUniqueId")!!
        assertTrue(linked.getBoolean("result") && uniqueId.isNotEmpty())
        val card = data(call { module.getCards("12345678901", "O-1", promise(it)) }).getArray("cardList")!!.getMap(0)
        // A 16-digit number is masked as its first six digits, 16 minus 10 stars and its last
        // four: 540667******5403.
        assertEquals(listOf("540667******5403", uniqueId), listOf(card.getString("maskedPan"), card.getString("uniqueId")))
        // A wallet with cards reports REGISTERED.
        assertEquals("REGISTERED", data(call { module.checkMasterpass("12345678901", "O-1", null, null, null, "tur", promise(it)) }).getString("status"))

        // updateUser moves the wallet under the new msisdn, and the description names that msisdn.
        val moved = data(call { module.updateUser("12345678901", "key", "905559998877", "MSISDN", "12345678901", promise(it)) })
        assertTrue(moved.getString("description")!!.contains("905559998877"))
        val refNo = data(call { module.resendOtp("O-1", promise(it)) }).getString("refNo")!!
        // Reference numbers come from one counter started at the current time in milliseconds.
        // They keep the same digit count, so a later one also compares greater as a string.
        assertTrue(data(call { module.deleteCard(uniqueId, "12345678901", promise(it)) }).getString("refNo")!! > refNo)
        // With its only card deleted, the wallet reports NOT_REGISTERED.
        assertEquals("NOT_REGISTERED", data(call { module.checkMasterpass("12345678901", "O-2", "905559998877", null, null, "tur", promise(it)) }).getString("status"))
    }

    @Test
    fun errorsResolveTheFailureMap() {
        MasterpassModule.masterPassServices = null
        val uninitialized = data(call { module.checkMasterpass("12345678901", "O-1", null, null, null, "tur", promise(it)) })
        // Without services, both wallet calls resolve with result false and M001.
        assertEquals(listOf(false, "M001"), listOf(uninitialized.getBoolean("result"), uninitialized.getString("errorCode")))
        assertEquals("M001", data(call { module.getCards("12345678901", "O-1", promise(it)) }).getString("errorCode"))

        // This msisdn has an empty wallet, and deleting an unknown id fails with 1002 and a
        // message that names the id.
        call { module.initialize("905551110000", promise(it)) }
        val missing = data(call { module.deleteCard("no-such-card", "12345678901", promise(it)) })
        assertEquals(listOf(false, "1002", "Card no-such-card not found"),
            listOf(missing.getBoolean("result"), missing.getString("errorCode"), missing.getString("errorDescription")))
    }
}
