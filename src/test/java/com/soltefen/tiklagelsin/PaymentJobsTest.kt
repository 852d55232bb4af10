/*
 * Tests payments and card saving through two entry points: MasterpassManager, whose calls settle a
 * React promise, and the MasterPass instance it holds, whose calls report to listeners. Requests
 * go to a local WalletServer, which keeps saved cards and the OTP issued for each token. Answers
 * write the token and 3D URLs into VerifyUrls, and later calls read them there. For that reason a
 * payment has to come before start3DValidation, and addCard before resend and verify. Invalid
 * fields and missing cards are refused by local checks before any request.
 */
package com.soltefen.tiklagelsin

import android.os.Looper
import app.masterpass.flow.VerifyUrls
import com.facebook.react.bridge.JavaOnlyArray
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPCurrencyCode
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.AddCardListener
import com.mirovia.turkiye.listener.InitRegisterAndPurchaseListener
import com.mirovia.turkiye.listener.PaymentResponseListener
import com.mirovia.turkiye.listener.VerifyListener
import com.mirovia.turkiye.models.account.GeneralAccountResponseWith3D
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.models.payment.PaymentResponse
import com.mirovia.turkiye.models.payment.RegisterAndPurchaseResponse
import com.mirovia.turkiye.models.validateflow.VerifyResponse
import com.mirovia.turkiye.mp.Events
import com.mirovia.turkiye.mp.MasterpassEventProvider
import com.mirovia.turkiye.response.ServiceError
import com.mirovia.turkiye.view.MPCheckBox
import com.mirovia.turkiye.view.MPText
import com.mirovia.turkiye.view.MPTextType
import com.mirovia.turkiye.view.MPWebView
import okhttp3.Headers.Companion.headersOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.WalletServer
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    private val server = WalletServer()
    private val account = "905551112233"
    private val context = reactContext()
    /**
     * initManager runs here so the singleton below already holds a pass. Field initializers run in
     * declaration order, and a null from getPass would throw at the !!.
     */
    private val manager = manager(context).also { initManager(it, server.url) }
    private val pass: MasterPass = MasterpassManager.MasterPassSingleton.getPass()!!
    private val logs = captureLogs()

    @After
    fun stop() {
        server.close()
        MasterPass.logs = null
    }

    /**
     * Saves a card and pays 150.00 TRY for ORD-1 with it. The promise is settled with a single
     * string, the answer's JSON, which is returned.
     */
    private fun payWithSavedCard(): String {
        server.saveCard(account, "Salary", "5406675406675403", "3012")
        val paid = call { manager.payWithSavedMPCard("jwt", account, "Salary", "150.00", JavaOnlyArray.of("Pizza", "Cola"), "ORD-1", promise(it)) }
        return paid.drop(1).single() as String
    }

    /**
     * Builds the OTP field through the React view manager, so manager.verify can find it by id
     * once it is shown.
     */
    private fun otpField(activity: android.app.Activity, code: String?) =
        createView<MPText>(MasterpassTextInputPackage(), context, activity).apply { setText(code) }

    /**
     * The add-card answer also sets a new token in VerifyUrls, which the OTP steps read.
     */
    private fun addCard(): MPResponse<GeneralAccountResponseWith3D> {
        val added = call { pass.addCard("jwt", customerId = account, cardProperties = typedCard(context), addCardListener = it.of<AddCardListener>()) }
        @Suppress("UNCHECKED_CAST")
        return added[1] as MPResponse<GeneralAccountResponseWith3D>
    }

    @Test
    fun payWithSavedCardThenThe3DPageResolvesStart3DValidation() {
        val payment = payWithSavedCard()
        assertTrue(payment, payment.contains("\"responseCode\":\"5010\"") && payment.contains("Paid 150.00 TRY for order ORD-1"))
        // The saved number comes back masked as its first six digits, six stars and its last four.
        assertTrue(payment.contains("540667******5403"))
        val url3d = VerifyUrls.accessor.url3d
        // The payment answer leaves a 3D URL on the server's /3d path with a token query.
        assertTrue(url3d, url3d.startsWith("${server.url}/3d?token="))

        val activity = resumedActivity(context)
        val webView = createView<MPWebView>(MasterpassWebViewPackage(), context, activity)
        // show pairs the view with 7, the id that start3DValidation is given.
        activity.show(7 to webView)
        val validated = Recorder()
        manager.start3DValidation("jwt", 7, "page-1", promise(validated))
        // Idling runs whatever start3DValidation queued on the main looper before lastLoadedUrl is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$url3d&mobileReturnUrl=page-1", shadowOf(webView).lastLoadedUrl)

        // Finishing on the success URL with responseCode 0000 resolves with only the token as JSON
        // and makes tok3d the current token.
        webView.webViewClient.onPageFinished(webView, "${VerifyUrls.accessor.url3dSuccess}?responseCode=0000&token=tok3d&message=ok")
        assertEquals(listOf("{\"token\":\"tok3d\"}"), validated.awaitArgs("resolve"))
        assertEquals("tok3d", VerifyUrls.Current.token)
    }

    @Test
    fun start3DValidationRejectsOnTheFailPageWithoutAViewOrWithoutA3DUrl() {
        payWithSavedCard()
        val activity = resumedActivity(context)
        val webView = createView<MPWebView>(MasterpassWebViewPackage(), context, activity)
        activity.show(7 to webView)
        val failed = Recorder()
        manager.start3DValidation("jwt", 7, null, promise(failed))
        shadowOf(Looper.getMainLooper()).idle()
        // On the fail URL the promise rejects with Validation3dError and the responseCode alone.
        // mdErrorMsg is left out, unlike the loan page's joined description.
        webView.webViewClient.onPageFinished(webView, "${VerifyUrls.accessor.url3dFail}?responseCode=0051&mdErrorMsg=Declined")
        assertEquals(listOf("Validation3dError", "0051"), failed.awaitArgs("reject"))

        // No view is shown under 8, so the call rejects with the code Error.
        assertEquals(listOf("reject", "Error", "MPWebView not found"), call { manager.start3DValidation("jwt", 8, null, promise(it)) })

        // The add-card answer replaces the VerifyUrls state and leaves no 3D URL, which the
        // rejection under 9 shows.
        addCard()
        val noUrl = createView<MPWebView>(MasterpassWebViewPackage(), context, activity)
        activity.show(9 to noUrl)
        assertEquals(listOf("reject", "Error", "3D Url is empty"), call { manager.start3DValidation("jwt", 9, null, promise(it)) })
    }

    @Test
    fun addCardThenResendAndVerifyTheOtpSavesTheEncryptedCard() {
        val added = addCard()
        // 5008 is the add-card answer's code. The card list is checked only after the OTP step
        // below.
        assertEquals("5008", added.result.responseCode)
        val body = logs.first { it.startsWith("Request Body:") && it.contains("cardNumber") }
        // Both the card number and the CVV go out as uppercase hex strings of at least 300
        // characters, and the plain number is absent from the body.
        assertTrue(body, Regex("\"cardNumber\":\"[0-9A-F]{300,}\"").containsMatchIn(body) && !body.contains("5406675406675403"))
        assertTrue(body, Regex("\"cvv\":\"[0-9A-F]{300,}\"").containsMatchIn(body))
        val token = VerifyUrls.Current.token
        // The first OTP is read before resending. It is asserted non-null at the end to show that
        // a code was issued.
        val firstCode = server.otpFor(token)

        val resent = call { manager.resendMasterpassOtp("jwt", promise(it)) }
        // Resending resolves with text that contains the current token, and the OTP is then looked
        // up under that same token.
        assertTrue(resent.toString(), resent[0] == "resolve" && resent[1].toString().contains(token))
        assertNotNull(server.otpFor(token))

        val activity = resumedActivity(context)
        // The field shown under 5 holds the server's current code, and verify reads it by that id.
        activity.show(5 to otpField(activity, server.otpFor(token)))
        val verified = call { manager.verify("jwt", 5, promise(it)) }
        assertTrue(verified.toString(), verified[0] == "resolve" && verified[1].toString().contains("\"isVerified\":true"))
        val cards = call { manager.getCards("jwt", account, "user-1", promise(it)) }
        assertTrue(cards.toString(), cards[1].toString().contains("\"isExpired\":false") && firstCode != null)
    }

    @Test
    fun verifyAndResendRefuseWithoutATokenOrAWellFormedOtpFieldAndNoRequest() {
        // An empty VerifyResponse clears the token. Verify then fails with TokenIsEmpty and the
        // resend rejects, and both report before their calls return, since calls is read without
        // waiting.
        VerifyUrls.update(headersOf(), VerifyResponse(null, false, null, null, null, null, null, null, null, null, null, null, null, null))
        val listener = Recorder()
        pass.verify("jwt", MPText(context).apply { setType(MPTextType.OTP); setText("123456") }, listener.of<VerifyListener>())
        assertEquals(MPError.TokenIsEmpty, (listener.calls.single().second.single() as ServiceError).responseCode)
        val resend = Recorder()
        manager.resendMasterpassOtp("jwt", promise(resend))
        assertEquals("reject", resend.calls.single().first)

        // A token is needed so the field checks below are reached instead of TokenIsEmpty.
        addCard()
        // Each field is refused locally with its own error. A CARDNUMBER type is the wrong type,
        // two digits are the wrong OTP format, and a subclass of MPText is refused as not an
        // MPText field even when its OTP is valid.
        for ((field, error) in listOf(
            MPText(context).apply { setType(MPTextType.CARDNUMBER); setText("123456") } to MPError.WrongEditTextType,
            MPText(context).apply { setType(MPTextType.OTP); setText("12") } to MPError.WrongOtpFormat,
            object : MPText(context) {}.apply { setType(MPTextType.OTP); setText("123456") } to MPError.NotMPTextField
        )) {
            val refused = Recorder()
            pass.verify("jwt", field, refused.of<VerifyListener>())
            assertEquals(error, (refused.calls.single().second.single() as ServiceError).responseCode)
        }
        // Seven digits get past the local checks, and the server answers OTP_WRONG.
        val wrong = call { pass.verify("jwt", MPText(context).apply { setType(MPTextType.OTP); setText("1234567") }, it.of<VerifyListener>()) }
        assertEquals("OTP_WRONG", (wrong[1] as ServiceError).exceptionResponse?.code)
    }

    @Test
    fun anInvalidOrMissingCardStopsTheCallWithItsErrorAndNoRequest() {
        // A fresh MPCheckBox is unticked, so addCard stops with CheckboxNotSelected.
        val unticked = typedCard(context).apply { checkBox = MPCheckBox(context) }
        val refused = Recorder()
        pass.addCard("jwt", customerId = account, cardProperties = unticked, addCardListener = refused.of<AddCardListener>())
        assertEquals(MPError.CheckboxNotSelected, (refused.calls.single().second.single() as ServiceError).responseCode)
        val noCard = Recorder()
        pass.directPayment("jwt", directPaymentListener = noCard.of<PaymentResponseListener>())
        pass.registerAndPurchase("jwt", initRegisterAndPurchaseListener = noCard.of<InitRegisterAndPurchaseListener>())
        // Without cardProperties each call reports ParameterNull once, in call order.
        assertEquals(listOf(MPError.ParameterNull, MPError.ParameterNull), noCard.calls.map { (it.second.single() as ServiceError).responseCode })
        // The refusals come before anything is logged as Sending request.
        assertTrue(logs.none { it.startsWith("Sending request") })
    }

    @Test
    fun directPaymentAndRegisterAndPurchasePayWithATypedCard() {
        // MasterPass's parameter names sit off the wire fields: orderId carries the amount, amount the order number.
        val direct = call {
            pass.directPayment("jwt", cardProperties = typedCard(context), orderId = "99.90", amount = "ORD-2",
                currencyCode = MPCurrencyCode.TRY, directPaymentListener = it.of<PaymentResponseListener>())
        }
        // The description echoes the amount, the currency and the order number that went on the
        // wire.
        @Suppress("UNCHECKED_CAST")
        assertEquals("Paid 99.90 TRY for order ORD-2", (direct[1] as MPResponse<PaymentResponse?>).result?.description)

        // Here orderId carries the account key and transactionReqDate the amount.
        val registered = call {
            pass.registerAndPurchase("jwt", cardProperties = typedCard(context), orderId = account, transactionReqDate = "45.00",
                initRegisterAndPurchaseListener = it.of<InitRegisterAndPurchaseListener>())
        }
        @Suppress("UNCHECKED_CAST")
        assertEquals("5008", (registered[1] as MPResponse<RegisterAndPurchaseResponse?>).result?.responseCode)
        // The register-and-purchase answer sets a token whose OTP the server issued. Verifying
        // that OTP completes the purchase, and its description starts with the amount.
        val code = server.otpFor(VerifyUrls.Current.token)
        val verified = call { pass.verify("jwt", MPText(context).apply { setType(MPTextType.OTP); setText(code) }, it.of<VerifyListener>()) }
        @Suppress("UNCHECKED_CAST")
        assertTrue((verified[1] as MPResponse<VerifyResponse?>).result!!.description!!.startsWith("Paid 45.00"))
    }

    @Test
    fun a202RunsTheClosuresRegisteredForItsCodeAndLogsAnUnregisteredOne() {
        val ran = AtomicInteger()
        // The closure runs for answers that carry OTP_REQUIRED. addCard's answer triggers it
        // exactly once.
        MasterpassEventProvider.register(Events.OTP_REQUIRED) { ran.incrementAndGet() }
        addCard()
        assertEquals(1, ran.get())
        payWithSavedCard()
        // After the saved-card payment the log holds this line, since that payment's event has no
        // closure.
        assertTrue(logs.contains("Occurred event is not registered"))
    }
}
