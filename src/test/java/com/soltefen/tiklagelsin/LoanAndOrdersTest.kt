/*
 * Drives MasterPass calls against a local WalletServer and checks what each listener receives,
 * covering registration, user id and msisdn changes, a credit loan and its web page, and recurring
 * orders. Each call's report is read as a list that holds the listener method's name and then its
 * arguments, which result and failure unpack. VerifyUrls.Current keeps the token and loan URLs
 * from the latest answer, so later steps in a test see what earlier ones set, and the order of
 * calls matters.
 */
package com.soltefen.tiklagelsin

import app.masterpass.flow.VerifyUrls
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.AccountChangeKind
import com.mirovia.turkiye.enums.AccountKeyType
import com.mirovia.turkiye.enums.MPCurrencyCode
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.listener.AccountAccessRequestListener
import com.mirovia.turkiye.listener.AddUserIdListener
import com.mirovia.turkiye.listener.CompleteRegistrationListener
import com.mirovia.turkiye.listener.LoanUrlListener
import com.mirovia.turkiye.listener.LoanUrlResponseListener
import com.mirovia.turkiye.listener.RecurringOrderDeleteListener
import com.mirovia.turkiye.listener.RecurringOrderListener
import com.mirovia.turkiye.listener.UpdateUserMsisdnListener
import com.mirovia.turkiye.models.account.CardResponse
import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.mirovia.turkiye.models.account.RecurringOrderDeleteResponse
import com.mirovia.turkiye.models.general.MPResponse
import com.mirovia.turkiye.models.loan.LoanResponse
import com.mirovia.turkiye.models.threeD.Status3D
import com.mirovia.turkiye.models.validateflow.VerifyResponse
import com.mirovia.turkiye.response.ServiceError
import com.mirovia.turkiye.view.MPText
import com.mirovia.turkiye.view.MPTextType
import com.mirovia.turkiye.view.MPWebView
import okhttp3.Headers.Companion.headersOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.WalletServer

@RunWith(RobolectricTestRunner::class)
class LoanAndOrdersTest {
    private val server = WalletServer()
    private val account = "905551112233"
    private val context = RuntimeEnvironment.getApplication()
    /**
     * pass is built with server.url, so its requests go to this test's WalletServer.
     */
    private val pass = masterPass(server.url)
    private val logs = captureLogs()

    @After
    fun stop() {
        server.close()
        // logs is set on the MasterPass class, not on pass, so it is cleared after each test to
        // keep one test's capture from reaching the next.
        MasterPass.logs = null
    }

    /**
     * Erasure means the cast cannot check T: a wrong T passes here and fails only where the
     * result's fields are used. reported[1] is the listener's first argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> result(reported: List<Any?>) = (reported[1] as MPResponse<T>).result

    /**
     * Reduces a failure to the listener method, the MPError and the server's error code, for
     * example onFailed, HttpStatusNotSuccess, ACCOUNT_NOT_FOUND. The code is null when the
     * ServiceError has no exceptionResponse.
     */
    private fun failure(reported: List<Any?>) = (reported[1] as ServiceError).let { listOf(reported[0], it.responseCode, it.exceptionResponse?.code) }

    /**
     * Asks for a loan URL of 2500.00 TRY with the password 4321 typed into an RTA field. The
     * answer also leaves the loan page URLs in VerifyUrls, where startLoanUrlValidation reads
     * them.
     */
    private fun requestLoan(): LoanResponse? = result(call {
        pass.creditLoanUrl("jwt", orderId = account, loanAmount = "2500.00", currencyCode = MPCurrencyCode.TRY,
            transactionPwd = MPText(context).apply { setType(MPTextType.RTA); setText("4321") },
            loanUrlResponseListener = it.of<LoanUrlResponseListener>())
    })

    @Test
    fun registrationUserIdAndMsisdnChangesAnswerFromTheRequest() {
        // Seeds the server wallet under account. This is the card that accountAccess finds after
        // the msisdn move.
        server.saveCard(account, "Salary", "5406675406675403", "3012")
        val completed = call { pass.completeRegistration("jwt", customerId = account, completeRegistrationListener = it.of<CompleteRegistrationListener>()) }
        assertEquals("Registration of $account completed", result<GeneralAccountResponse?>(completed)?.description)
        // The returned token equals VerifyUrls.Current.token, so completeRegistration stores the
        // token it gets back.
        assertEquals(VerifyUrls.Current.token, result<GeneralAccountResponse?>(completed)?.token)

        val added = call { pass.addUserId("jwt", parentUserId = account, targetUserId = "user-9", addUserIdListener = it.of<AddUserIdListener>()) }
        assertEquals("User id of $account is user-9", result<GeneralAccountResponse?>(added)?.description)

        // customerId carries the new msisdn, currentMsisdn the account key.
        val moved = call { pass.updateUserMsisdn("jwt", customerId = "905559998877", currentMsisdn = account, updateUserMsisdnListener = it.of<UpdateUserMsisdnListener>()) }
        assertEquals("Msisdn $account is now 905559998877", result<GeneralAccountResponse>(moved).description)
        // A lookup by the new msisdn returns the card that was saved under the old key, so the
        // wallet moved with the number.
        val cards = call { pass.accountAccess("jwt", "905559998877", AccountKeyType.MSISDN, null, it.of<AccountAccessRequestListener>()) }
        assertEquals("Salary", result<CardResponse>(cards).cards.single().cardAlias)

        // Registering the old key again fails with ACCOUNT_NOT_FOUND, because the msisdn change
        // left nothing under it.
        val unknown = call { pass.completeRegistration("jwt", customerId = account, completeRegistrationListener = it.of<CompleteRegistrationListener>()) }
        assertEquals(listOf("onFailed", MPError.HttpStatusNotSuccess, "ACCOUNT_NOT_FOUND"), failure(unknown))
    }

    @Test
    fun creditLoanUrlThenTheLoanPageReportsPostSuccessAndFailure() {
        val loan = requestLoan()!!
        // 5009 is the answer's response code, and the description carries the requested amount.
        assertEquals(listOf("5009", "Loan of 2500.00"), listOf(loan.responseCode, loan.description))
        // The password travels in the cvc field as an uppercase hex string of at least 300
        // characters, as the captured logs show.
        assertTrue(logs.any { Regex("\"cvc\":\"[0-9A-F]{300,}\"").containsMatchIn(it) })

        val activity = resumedActivity(reactContext())
        val webView = MPWebView(activity)
        val page = Recorder()
        pass.startLoanUrlValidation("jwt", "app://loan-done", webView, page.of<LoanUrlListener>())
        // urlIFrame is loaded with the jwt and the return URL appended as jwttoken and returnUrl,
        // in that order.
        assertEquals("${loan.urlIFrame}&jwttoken=jwt&returnUrl=app://loan-done", shadowOf(webView).lastLoadedUrl)
        val client = webView.webViewClient
        // A page that starts under the return URL and then a page that finishes on
        // urlIFrameSuccess give onPost and then onSuccess. The token query parameter becomes the
        // current token.
        client.onPageStarted(webView, "app://loan-done?step=1", null)
        client.onPageFinished(webView, "${loan.urlIFrameSuccess}?token=loan-token")
        assertEquals(listOf("onPost", "onSuccess"), page.calls.map { it.first })
        assertEquals(Status3D("1000", "Loan Success"), page.calls[1].second.single())
        assertEquals("loan-token", VerifyUrls.Current.token)

        val failed = Recorder()
        // The client taken above still serves the web view and reports to this newer listener.
        pass.startLoanUrlValidation("jwt", "app://loan-done", webView, failed.of<LoanUrlListener>())
        client.onPageFinished(webView, "${loan.urlIFrameFail}?responseCode=L51&mdErrorMsg=Rejected")
        val error = failed.awaitArgs("onServiceError").single() as ServiceError
        // responseDesc joins responseCode and mdErrorMsg with nothing between them, so L51 and
        // Rejected give L51Rejected.
        assertEquals(listOf(MPError.ValidationLoanError, "L51Rejected"), listOf(error.responseCode, error.responseDesc))
    }

    @Test
    fun startLoanUrlValidationNeedsAUrlATokenAndAReturnUrl() {
        // A loan answer comes first, so the URL is present while the jwt and return URL checks are
        // tried.
        requestLoan()
        val webView = MPWebView(context)
        // An empty jwt is reported through onInternalError as a missing IFrame signature.
        assertEquals(listOf("onInternalError", "Digital loan IFrame signature is empty"),
            call { pass.startLoanUrlValidation("", "app://loan-done", webView, it.of<LoanUrlListener>()) })
        assertEquals(listOf("onInternalError", "Digital loan return url is empty"),
            call { pass.startLoanUrlValidation("jwt", "", webView, it.of<LoanUrlListener>()) })

        // An empty VerifyResponse drops the loan URL, so only the third check fails here.
        VerifyUrls.update(headersOf(), VerifyResponse(null, false, null, null, null, null, null, null, null, null, null, null, null, null))
        assertEquals(listOf("onInternalError", "Digital loan url is empty"),
            call { pass.startLoanUrlValidation("jwt", "app://loan-done", MPWebView(context), it.of<LoanUrlListener>()) })
    }

    @Test
    fun recurringOrdersAreRegisteredUpdatedAndDeleted() {
        server.saveCard(account, "Salary", "5406675406675403", "3012")
        // The wire takes cardAlias from paymentStartDate and productId from cronExpression (register)
        // or orderId (update, delete).
        val registered = call {
            pass.recurringOrderRegister("jwt", customerId = account, paymentStartDate = "Salary", cronExpression = "P-1",
                userId = "300.00", recurringOrderListener = it.of<RecurringOrderListener>())
        }
        // Register and update answer with the same description, which names the order by its
        // productId.
        assertEquals("Recurring order P-1 saved", result<GeneralAccountResponse>(registered).description)
        val updated = call { pass.recurringOrderUpdate("jwt", customerId = account, cronExpression = "450.00", orderId = "P-1", recurringOrderListener = it.of<RecurringOrderListener>()) }
        assertEquals("Recurring order P-1 saved", result<GeneralAccountResponse>(updated).description)

        // Wrapped so that the same delete can be sent twice.
        val delete = { listener: RecurringOrderDeleteListener ->
            pass.recurringOrderDelete("jwt", AccountChangeKind.DELETE, account, orderId = "P-1", recurringOrderDeleteListener = listener)
        }
        assertEquals("Recurring order P-1 deleted", result<RecurringOrderDeleteResponse?>(call { delete(it.of()) })?.description)
        // The second delete of P-1 finds nothing and fails through onFailed with ORDER_NOT_FOUND.
        assertEquals(listOf("onFailed", MPError.HttpStatusNotSuccess, "ORDER_NOT_FOUND"), failure(call { delete(it.of()) }))
        // An update after the deletion fails the same way. Only the server's error code is
        // checked.
        val updateGone = call { pass.recurringOrderUpdate("jwt", customerId = account, orderId = "P-1", recurringOrderListener = it.of<RecurringOrderListener>()) }
        assertEquals("ORDER_NOT_FOUND", (updateGone[1] as ServiceError).exceptionResponse?.code)
    }
}
