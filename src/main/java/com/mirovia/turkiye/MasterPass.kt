/*
 * Exposes the payment SDK's public entry points as one class. Its constructor copies its settings
 * into companion-level fields, so all instances share the merchant, terminal group, language, base
 * URL and logging settings. Most calls first store the caller's token in the shared authorization
 * field. They then either build a request object, serialize it with the matching flow's JSON
 * helper and hand it to that flow's client with a request type and a handler that wraps the
 * caller's listener, or load a web view. Card calls validate and encrypt card data before sending,
 * OTP calls check the token in VerifyUrls.Current first, and any local failure goes to the
 * listener's onFailed with nothing sent.
 */
package com.mirovia.turkiye

import com.fullstory.instrumentation.InstrumentInjector
import com.mirovia.turkiye.enums.AccountChangeKind
import com.mirovia.turkiye.enums.AccountKeyType
import com.mirovia.turkiye.enums.AuthType
import com.mirovia.turkiye.enums.MPCurrencyCode
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.enums.PaymentType
import com.mirovia.turkiye.enums.Secure3DModel
import com.mirovia.turkiye.listener.AccountAccessRequestListener
import com.mirovia.turkiye.listener.AddCardListener
import com.mirovia.turkiye.listener.AddUserIdListener
import com.mirovia.turkiye.listener.CompleteRegistrationListener
import com.mirovia.turkiye.listener.InitRegisterAndPurchaseListener
import com.mirovia.turkiye.listener.LinkToMerchantListener
import com.mirovia.turkiye.listener.LoanUrlListener
import com.mirovia.turkiye.listener.LoanUrlResponseListener
import com.mirovia.turkiye.listener.PaymentResponseListener
import com.mirovia.turkiye.listener.RecurringOrderDeleteListener
import com.mirovia.turkiye.listener.RecurringOrderListener
import com.mirovia.turkiye.listener.RemoveCardListener
import com.mirovia.turkiye.listener.ResendOtpListener
import com.mirovia.turkiye.listener.Transaction3DListener
import com.mirovia.turkiye.listener.UpdateUserIdListener
import com.mirovia.turkiye.listener.UpdateUserMsisdnListener
import com.mirovia.turkiye.listener.VerifyListener
import com.mirovia.turkiye.models.account.AddCardRequest
import com.mirovia.turkiye.models.account.AddUserIdRequest
import com.mirovia.turkiye.models.account.CompleteRegistrationRequest
import com.mirovia.turkiye.models.account.LinkToMerchantRequest
import com.mirovia.turkiye.models.account.RecurringOrderDeleteRequest
import com.mirovia.turkiye.models.account.RecurringOrderRegisterRequest
import com.mirovia.turkiye.models.account.RecurringOrderUpdateRequest
import com.mirovia.turkiye.models.account.RemoveCardRequest
import com.mirovia.turkiye.models.account.UpdateUserIdRequest
import com.mirovia.turkiye.models.account.UpdateUserMsisdnRequest
import com.mirovia.turkiye.models.loan.LoanRequest
import com.mirovia.turkiye.models.payment.BillDetails
import com.mirovia.turkiye.models.payment.BuyerDetails
import com.mirovia.turkiye.models.payment.CustomParameters
import com.mirovia.turkiye.models.payment.DeliveryDetails
import com.mirovia.turkiye.models.payment.DirectPaymentRequest
import com.mirovia.turkiye.models.payment.MokaSubDealerDetails
import com.mirovia.turkiye.models.payment.OrderDetails
import com.mirovia.turkiye.models.payment.OrderProductsDetails
import com.mirovia.turkiye.models.payment.OtherDetails
import com.mirovia.turkiye.models.payment.PaymentRequest
import com.mirovia.turkiye.models.payment.RegisterAndPurchaseRequest
import com.mirovia.turkiye.models.payment.Reward
import com.mirovia.turkiye.models.payment.SubMerchant
import com.mirovia.turkiye.models.payment.Terminal
import com.mirovia.turkiye.models.validateflow.ResendOtpRequest
import com.mirovia.turkiye.models.validateflow.VerifyRequest
import com.mirovia.turkiye.mp.MPCard
import com.mirovia.turkiye.response.ServiceError
import com.mirovia.turkiye.view.MPText
import com.mirovia.turkiye.view.MPTextType
import com.mirovia.turkiye.view.MPWebView
import com.mirovia.turkiye.view.MasterPassTextHelper
import app.masterpass.flow.AccountAccessCallback
import app.masterpass.flow.AddCardCallback
import app.masterpass.flow.AddUserIdResponseHandler
import app.masterpass.flow.DirectPaymentResponseHandler
import app.masterpass.flow.CardValidators
import app.masterpass.flow.CompleteRegistrationResponseHandler
import app.masterpass.flow.ErrorMessages
import app.masterpass.flow.FailureResult
import app.masterpass.flow.InitRegisterAndPurchaseResponseHandler
import app.masterpass.flow.LinkToMerchantResponseHandler
import app.masterpass.flow.LoanUrlResponseHandler
import app.masterpass.flow.PaymentResponseHandler
import app.masterpass.flow.RecurringOrderDeleteResponseHandler
import app.masterpass.flow.RecurringOrderResponseHandler
import app.masterpass.flow.RecurringOrderUpdateResponseHandler
import app.masterpass.flow.RemoveCardResponseHandler
import app.masterpass.flow.RequestType
import app.masterpass.flow.ResendOtpCallback
import app.masterpass.flow.Result
import app.masterpass.flow.UpdateUserIdResponseHandler
import app.masterpass.flow.VerifyResponseHandler
import app.masterpass.flow.VerifyUrls
import app.masterpass.flow.DeviceInfo
import app.masterpass.flow.LogPrinter
import app.masterpass.flow.MsisdnUpdateCallback
import app.masterpass.flow.AccountFlow
import app.masterpass.flow.PaymentFlow
import app.masterpass.flow.ResendOtpFlow
import app.masterpass.flow.LoanFlow
import app.masterpass.flow.Success as SuccessResult
import app.masterpass.flow.ThreeDWebViewCallback
import app.masterpass.flow.LoanWebViewCallback
import java.io.IOException
import java.net.URISyntaxException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Building an instance overwrites the shared companion settings. With several instances, the last
 * one built decides the merchant, terminal group, language, base URL, logging and secret key for
 * every call, including calls made on older instances.
 */
class MasterPass(
    merchantId: Long,
    terminalGroupId: String? = null,
    language: String? = null,
    logVerbose: Boolean? = null,
    bUrl: String,
    mSecretKey: String? = null
) {

    /**
     * Holds the process-wide settings. The constructor writes them, and the request methods read
     * merchantId and terminalGroupId from here rather than from instance state.
     */
    companion object {
        /**
         * Sent as SdkVersion in accountAccess and printed at construction.
         */
        const val version = "2.3.0"
        /**
         * Makes the logs hook a static member for Java callers. When it is set, each local
         * validation failure is passed to it as text before the listener is told.
         */
        @JvmStatic
        var logs: ((String) -> Void?)? = null
        /**
         * Stays 0 until an instance is built; every request copies it in.
         */
        var merchantId : Long = 0L
        /**
         * Private and written only by the constructor. It is copied into the payment, direct
         * payment, register-and-purchase and loan requests.
         */
        private var terminalGroupId : String? = null
        /**
         * This default is replaced at construction even when the language argument is null, so a
         * null language clears it.
         */
        var language : String? = "tr-TR"
        var baseUrl : String = ""
        /**
         * Overwritten by each call's jToken except in startLoanUrlValidation, so it holds only the
         * most recently stored token.
         */
        var tokenAuthorization : String = ""
        /**
         * Like language, this is set to the constructor's value even when that value is null, so
         * isDebugEnabled can return null rather than false.
         */
        var logVerbose: Boolean? = false
        var mSecretKey: String? = null

        /** Whether ApiClient logs request and response bodies: the logVerbose flag. */
        fun isDebugEnabled() = logVerbose
    }

    /**
     * Copies each constructor argument into the companion. The qualified MasterPass. names are
     * needed because the constructor parameters shadow the companion fields of the same names.
     */
    init {
        baseUrl =  bUrl
        MasterPass.merchantId = merchantId
        MasterPass.terminalGroupId = terminalGroupId
        MasterPass.language = language
        MasterPass.logVerbose = logVerbose
        MasterPass.mSecretKey = mSecretKey
        LogPrinter.logMessage("Masterpass SDK initialized successfully. \uD83C\uDF89")
        LogPrinter.logMessage("Masterpass version:  $version")
    }

    /**
     * Each network call here runs this first, so the token is stored before sendRequest is
     * reached.
     */
    private fun setAuthorizationToken(token: String){
        tokenAuthorization = token
    }

    /**
     * Sends the account-access lookup as a parameter map with no body, unlike the other calls,
     * which send a JSON body and no map.
     */
    @Throws(URISyntaxException::class)
    fun accountAccess(
        jToken: String,
        accountKey: String? = null,
        accountKeyType: AccountKeyType? = null,
        userId: String? = null,
        accountAccessRequestListener: AccountAccessRequestListener
    ) {
        setAuthorizationToken(jToken)
        // Null optional arguments become empty strings, so every key is always present; for
        // example, omitting userId sends UserId as an empty string.
        val params = HashMap<String, Any>()
        params["AccountKey"] = accountKey ?: ""
        // Sends the enum's accountKey value, not its name.
        params["AccountKeyType"] = accountKeyType?.accountKey ?: ""
        params["MerchantId"] = merchantId
        params["UserId"] = userId ?: ""
        params["SdkVersion"] = version
        params["SourceChannel"] = "Android"
        // The map goes in the parameter slot and the body is null; AccountAccessCallback reports
        // the result to the listener.
        AccountFlow.client.sendRequest(
            RequestType.ACCOUNT_ACCESS,
            params,
            null,
            AccountAccessCallback(accountAccessRequestListener)
        )
    }

    /**
     * Declares the IO, URI and crypto exceptions so Java callers must handle them; in this method
     * the crypto work is the card encryption below.
     */
    @Throws(
        IOException::class,
        URISyntaxException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Adds a card. The card is validated first, and only a valid card is encrypted and sent.
     */
    fun addCard(
        jToken: String,
        customerId: String? = null,
        messageType: AccountKeyType? = null,
        userId: String? = null,
        cardProperties: MPCard,
        cvv: String? = null,
        validateCvv: Boolean? = null,
        otpObject: String? = null,
        otpType: AuthType? = null,
        productDetails: HashMap<String, String>? = null,
        addCardListener: AddCardListener
    ) {
        setAuthorizationToken(jToken)
        // A FailureResult here ends the call after onFailed, and nothing is encrypted or sent.
        val validation = CardValidators.validateCard(cardProperties)
        if (validation is FailureResult<*>) {
            // The error is described once for the logs hook and again for the ServiceError, both
            // times with an empty detail argument.
            val message = ErrorMessages.describeError(validation.error as MPError, "")
            logs?.invoke(message)
            val error = validation.error
            addCardListener.onFailed(ServiceError(error, ErrorMessages.describeError(error, "")))
        } else {
            // Uses AccountFlow's cipher and text helper, whereas the payment calls use
            // PaymentFlow's.
            val cipher = AccountFlow.cipher
            val textHelper = AccountFlow.textHelper
            // The card number is read out through the text helper, and only its encrypted form
            // goes into the request.
            val encryptedCardNo = cipher.encrypt(textHelper.getText(cardProperties.cardNo))
            // A card without a CVV leaves encryptedCvv null. The separate cvv argument is passed
            // into the request as given, next to it.
            val encryptedCvv = cardProperties.cvv?.let { cipher.encrypt(textHelper.getText(it)) }
            // Arguments are positional, so their order must match AddCardRequest's constructor.
            // messageType and otpType are sent as their accountKey and authName values, and
            // DeviceInfo is collected for this request.
            val request = AddCardRequest(
                merchantId,
                userId,
                customerId,
                messageType?.accountKey,
                encryptedCardNo,
                cardProperties.getDate(),
                encryptedCvv,
                cvv,
                cardProperties.getCardHolder(),
                otpObject,
                "Android",
                DeviceInfo.collect(),
                validateCvv,
                otpType?.authName,
                productDetails
            )
            // Serialized with AccountFlow's JSON helper and sent as the body with no parameter
            // map.
            val body = AccountFlow.json.toJson(request)
            AccountFlow.client.sendRequest(RequestType.ADD_CARD, null, body, AddCardCallback(addCardListener))
        }
    }

    /**
     * Sends the parent, source and target user IDs with the merchant ID. Each may be null, and no
     * local check is made.
     */
    @Throws(URISyntaxException::class)
    fun addUserId(
        jToken: String,
        parentUserId: String? = null,
        sourceUserId: String? = null,
        targetUserId: String? = null,
        addUserIdListener: AddUserIdListener
    ) {
        setAuthorizationToken(jToken)
        val request = AddUserIdRequest(
            parentUserId,
            merchantId,
            sourceUserId,
            targetUserId,
            "Android"
        )
        AccountFlow.client.sendRequest(
            RequestType.ADD_USER_ID,
            null,
            AccountFlow.json.toJson(request),
            AddUserIdResponseHandler(addUserIdListener)
        )
    }

    /**
     * Picks up whatever token VerifyUrls.Current holds at call time and sends it with the
     * customer, MSISDN and validateCvv values.
     */
    @Throws(URISyntaxException::class)
    fun completeRegistration(
        jToken: String,
        customerId: String? = null,
        requestMsisdn: String? = null,
        validateCvv: Boolean? = null,
        completeRegistrationListener: CompleteRegistrationListener
    ) {
        setAuthorizationToken(jToken)
        val request = CompleteRegistrationRequest(
            merchantId,
            customerId,
            requestMsisdn,
            "Android",
            validateCvv,
            VerifyUrls.Current.token
        )
        AccountFlow.client.sendRequest(
            RequestType.COMPLETE_REGISTRATION,
            null,
            AccountFlow.json.toJson(request),
            CompleteRegistrationResponseHandler(completeRegistrationListener)
        )
    }

    @Throws(
        IOException::class,
        URISyntaxException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Requests a loan URL. currencyCode is required here and sent as its enum name, unlike the
     * payment calls, where it may be null.
     */
    fun creditLoanUrl(
        jToken: String,
        customerId: String? = null,
        orderId: String? = null,
        amount: String? = null,
        loanAmount: String? = null,
        referrerUrl: String? = null,
        billDetails: BillDetails? = null,
        buyerDetails: BuyerDetails? = null,
        transactionReqDate: String? = null,
        currencyCode: MPCurrencyCode,
        transactionPwd: MPText?=null,
        deliveryDetails: DeliveryDetails? = null,
        installmentApplied: Boolean = false,
        mokaSubMerchantId: String? = null,
        mokaSubDealerDetails: MokaSubDealerDetails? = null,
        orderDetails: OrderDetails? = null,
        servicePIN: String? = null,
        orderProductsDetails: OrderProductsDetails? = null,
        otherDetails: OtherDetails? = null,
        productDetails: String? = null,
        subMerchant: SubMerchant? = null,
        terminal: Terminal? = null,
        replayAttackHoldTime: String? = null,
        metadata: HashMap<String,String>? = null,
        loanUrlResponseListener: LoanUrlResponseListener
    ) {
        setAuthorizationToken(jToken)
        // A null password stays null in the request. Otherwise its text is read and encrypted with
        // LoanFlow's cipher.
        val encryptedPwd = transactionPwd?.let { LoanFlow.cipher.encrypt(LoanFlow.textHelper.getText(it)) }
        // merchantId and terminalGroupId come from the companion, and the argument order must
        // match LoanRequest's constructor.
        val request = LoanRequest(
            customerId,
            orderId,
            amount,
            loanAmount,
            referrerUrl,
            billDetails,
            buyerDetails,
            transactionReqDate,
            currencyCode.name,
            encryptedPwd,
            deliveryDetails,
            installmentApplied,
            mokaSubMerchantId,
            merchantId,
            mokaSubDealerDetails,
            orderDetails,
            servicePIN,
            orderProductsDetails,
            otherDetails,
            productDetails,
            "Android",
            subMerchant,
            terminal,
            terminalGroupId,
            replayAttackHoldTime,
            metadata
        )
        // Sent through LoanFlow's client; LoanUrlResponseHandler delivers the outcome to the
        // listener.
        LoanFlow.client.sendRequest(
            RequestType.LOAN_URL,
            null,
            LoanFlow.json.toJson(request),
            LoanUrlResponseHandler(loanUrlResponseListener)
        )
    }

    /**
     * Same checked exceptions as addCard; here they come from encrypting the card number and CVV.
     */
    @Throws(
        IOException::class,
        URISyntaxException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Pays with card data passed in the call. A null or invalid card fails locally, and a valid
     * card is encrypted with PaymentFlow's cipher and sent as a direct payment.
     */
    fun directPayment(
        jToken: String,
        customerId: String? = null,
        cardProperties: MPCard? = null,
        referrerUrl: String? = null,
        userId: String? = null,
        orderId: String? = null,
        amount: String? = null,
        currencyCode: MPCurrencyCode? = null,
        paymentType: PaymentType? = null,
        mokaSubMerchantId: String? = null,
        installments: Int? = null,
        subMerchant: SubMerchant? = null,
        rewards: ArrayList<Reward>? = null,
        orderDetails: OrderDetails? = null,
        otpAuthType: AuthType? = null,
        orderProductsDetails: OrderProductsDetails? = null,
        buyerDetails: BuyerDetails? = null,
        billDetails: BillDetails? = null,
        deliveryDetails: DeliveryDetails? = null,
        otherDetails: OtherDetails? = null,
        secure3DModel: Secure3DModel? = null,
        terminal: Terminal? = null,
        customParameters: CustomParameters? = null,
        metadata: HashMap<String, String>? = null,
        directPaymentListener: PaymentResponseListener
    ) {
        setAuthorizationToken(jToken)
        // A null card gets onFailed with ParameterNull, and no request is sent.
        if (cardProperties == null) {
            directPaymentListener.onFailed(ServiceError(MPError.ParameterNull, ErrorMessages.describeError(MPError.ParameterNull, "cardProperties")))
            return
        }
        // let only scopes the card as a non-null value after the null check. A validation failure
        // logs, calls onFailed and skips the send.
        cardProperties.let { card ->
            val validation = CardValidators.validateCard(card)
            if (validation is FailureResult<*>) {
                val message = ErrorMessages.describeError(validation.error as MPError, "")
                logs?.invoke(message)
                val error = validation.error
                directPaymentListener.onFailed(ServiceError(error, ErrorMessages.describeError(error, "")))
            } else {
                val cipher = PaymentFlow.cipher
                val textHelper = PaymentFlow.textHelper
                // The card number is always encrypted. The CVV on the next line is encrypted only
                // when the card has one, and is otherwise sent as null.
                val encryptedCardNo = cipher.encrypt(textHelper.getText(card.cardNo))
                val encryptedCvv = card.cvv?.let { cipher.encrypt(textHelper.getText(it)) }
                // cardHolder and date are read as properties here, while addCard calls
                // getCardHolder() and getDate(). Optional enums are sent by name, type or
                // authName, and as null when omitted.
                val request = DirectPaymentRequest(
                    merchantId,
                    customerId,
                    encryptedCvv,
                    encryptedCardNo,
                    referrerUrl,
                    card.cardHolder,
                    card.date,
                    userId,
                    orderId,
                    amount,
                    terminalGroupId,
                    currencyCode?.name,
                    paymentType?.type,
                    mokaSubMerchantId,
                    installments,
                    "Android",
                    subMerchant,
                    rewards,
                    orderDetails,
                    otpAuthType?.authName,
                    DeviceInfo.collect(),
                    orderProductsDetails,
                    buyerDetails,
                    billDetails,
                    deliveryDetails,
                    otherDetails,
                    secure3DModel?.name,
                    terminal,
                    customParameters,
                    metadata
                )
                // Sent as DIRECT_PAYMENT; DirectPaymentResponseHandler reports to the same
                // listener type that payment uses.
                PaymentFlow.client.sendRequest(
                    RequestType.DIRECT_PAYMENT,
                    null,
                    PaymentFlow.json.toJson(request),
                    DirectPaymentResponseHandler(directPaymentListener)
                )
            }
        }
    }

    /**
     * Links the customer to the merchant ID held in the companion.
     */
    @Throws(URISyntaxException::class)
    fun linkToMerchant(
        jToken: String,
        customerId: String? = null,
        linkToMerchantListener: LinkToMerchantListener
    ) {
        setAuthorizationToken(jToken)
        val request = LinkToMerchantRequest(
            customerId,
            merchantId,
            "Android"
        )
        AccountFlow.client.sendRequest(
            RequestType.LINK_TO_MERCHANT,
            null,
            AccountFlow.json.toJson(request),
            LinkToMerchantResponseHandler(linkToMerchantListener)
        )
    }

    @Throws(
        IOException::class,
        URISyntaxException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Pays without card data, so only the transaction password is encrypted. transactionPwd has no
     * default, so callers must pass it, even if only as null.
     */
    fun payment(
        jToken: String,
        customerId: String? = null,
        transactionPwd: MPText?,
        referrerUrl: String? = null,
        userId: String? = null,
        orderId: String? = null,
        amount: String? = null,
        currencyCode: MPCurrencyCode? = null,
        paymentType: PaymentType? = null,
        mokaSubMerchantId: String? = null,
        installments : Int? = null,
        subMerchant: SubMerchant? = null,
        rewards: ArrayList<Reward>? = null,
        orderDetails: OrderDetails? = null,
        otpAuthType: AuthType? = null,
        orderProductsDetails: OrderProductsDetails? = null,
        buyerDetails: BuyerDetails? = null,
        billDetails: BillDetails? = null,
        deliveryDetails: DeliveryDetails? = null,
        otherDetails: OtherDetails? = null,
        secure3DModel: Secure3DModel? = null,
        mokaSubDealerDetails: MokaSubDealerDetails? = null,
        terminal: Terminal? = null,
        customParameters: CustomParameters? = null,
        metadata: HashMap<String, String>? = null,
        paymentListener: PaymentResponseListener
    ) {
        setAuthorizationToken(jToken)
        // A null password is sent as null. Otherwise its text is taken through PaymentFlow's text
        // helper and encrypted.
        val encryptedPwd = transactionPwd?.let { PaymentFlow.cipher.encrypt(PaymentFlow.textHelper.getText(it)) }
        // Unlike DirectPaymentRequest, this request carries mokaSubDealerDetails and no card
        // fields.
        val request = PaymentRequest(
            merchantId,
            customerId,
            encryptedPwd,
            referrerUrl,
            userId,
            orderId,
            amount,
            terminalGroupId,
            currencyCode?.name,
            paymentType?.type,
            mokaSubMerchantId,
            installments,
            "Android",
            subMerchant,
            rewards,
            orderDetails,
            otpAuthType?.authName,
            DeviceInfo.collect(),
            orderProductsDetails,
            buyerDetails,
            billDetails,
            deliveryDetails,
            otherDetails,
            secure3DModel?.name,
            mokaSubDealerDetails,
            terminal,
            customParameters,
            metadata
        )
        // Sent as PAYMENT, with PaymentResponseHandler wrapping the listener.
        PaymentFlow.client.sendRequest(
            RequestType.PAYMENT,
            null,
            PaymentFlow.json.toJson(request),
            PaymentResponseHandler(paymentListener)
        )
    }

    /**
     * messageType is sent as its enum name and otpAuthType as its authName, and DeviceInfo is
     * gathered for the request.
     */
    @Throws(URISyntaxException::class)
    fun recurringOrderDelete(
        jToken: String,
        messageType: AccountChangeKind? = null,
        customerRegisterCustomerId: String? = null,
        otpAuthType: AuthType? = null,
        userId: String? = null,
        orderId: String? = null,
        scheduledPaymentId: String? = null,
        recurringOrderDeleteListener: RecurringOrderDeleteListener

    ) {
        setAuthorizationToken(jToken)
        val request = RecurringOrderDeleteRequest(
            messageType?.name,
            customerRegisterCustomerId,
            otpAuthType?.authName,
            userId,
            DeviceInfo.collect(),
            merchantId,
            orderId,
            scheduledPaymentId,
            "Android"
        )
        AccountFlow.client.sendRequest(
            RequestType.RECURRING_ORDER_DELETE,
            null,
            AccountFlow.json.toJson(request),
            RecurringOrderDeleteResponseHandler(recurringOrderDeleteListener)
        )

    }

    /**
     * Registers a recurring order. The schedule is taken as a cron expression string and passed
     * through without a local check.
     */
    @Throws(URISyntaxException::class)
    fun recurringOrderRegister(
        jToken: String,
        customerId: String? = null,
        paymentStartDate: String? = null,
        cronExpression: String? = null,
        userId: String? = null,
        productListItem: String? = null,
        otpAuthType: AuthType? = null,
        metaData: String? = null,
        recurringOrderListener: RecurringOrderListener
    ) {
        setAuthorizationToken(jToken)
        val request = RecurringOrderRegisterRequest(
            customerId,
            paymentStartDate,
            merchantId,
            cronExpression,
            userId,
            productListItem,
            "Android",
            DeviceInfo.collect(),
            otpAuthType?.authName,
            metaData
        )
        AccountFlow.client.sendRequest(
            RequestType.RECURRING_ORDER,
            null,
            AccountFlow.json.toJson(request),
            RecurringOrderResponseHandler(recurringOrderListener)
        )
    }

    /**
     * Updates a recurring order identified by orderId, sent as RECURRING_ORDER_PUT. Unlike
     * registration, it carries no device info and no OTP type.
     */
    @Throws(URISyntaxException::class)
    fun recurringOrderUpdate(
        jToken: String,
        customerId: String? = null,
        cronExpression: String? = null,
        userId: String? = null,
        productListItem: String? = null,
        orderId: String? = null,
        metaData: String? = null,
        recurringOrderListener: RecurringOrderListener
    ) {
        setAuthorizationToken(jToken)
        val request = RecurringOrderUpdateRequest(
            customerId,
            cronExpression,
            userId,
            productListItem,
            merchantId,
            orderId,
            metaData,
            "Android"
        )
        AccountFlow.client.sendRequest(
            RequestType.RECURRING_ORDER_PUT,
            null,
            AccountFlow.json.toJson(request),
            RecurringOrderUpdateResponseHandler(recurringOrderListener)
        )
    }



    /**
     * Same checked exceptions as directPayment, coming from the card encryption below.
     */
    @Throws(
        IOException::class,
        URISyntaxException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Registers a card and pays in one request, with the same null-card and validation handling as
     * directPayment. Here transactionPwd is a Boolean passed through as is, not an encrypted
     * MPText as in payment.
     */
    fun registerAndPurchase(
        jToken: String,
        cardProperties: MPCard?= null,
        customerId: String? = null,
        referrerUrl: String? = null,
        requestInstitutionUserId: String? = null,
        transactionReqDate: String? = null,
        userId: String? = null,
        orderId: String? = null,
        orderDetails: OrderDetails? = null,
        amount: String? = null,
        installments: Int? = null,
        currencyCode: MPCurrencyCode? = null,
        paymentType: PaymentType? = null,
        mokaSubMerchantId: String? = null,
        otpAuthType: AuthType? = null,
        transactionPwd: Boolean? = null,
        rewards: ArrayList<Reward>? = null,
        subMerchant: SubMerchant? = null,
        orderProductsDetails: OrderProductsDetails? = null,
        buyerDetails: BuyerDetails? = null,
        billDetails: BillDetails? = null,
        deliveryDetails: DeliveryDetails? = null,
        otherDetails: OtherDetails? = null,
        secure3DModel: Secure3DModel? = null,
        terminal: Terminal? = null,
        customParameters: CustomParameters? = null,
        metadata: HashMap<String, String>? = null,
        initRegisterAndPurchaseListener: InitRegisterAndPurchaseListener
    ) {
        setAuthorizationToken(jToken)
        // As in directPayment, a null card gets onFailed with ParameterNull and no request.
        if (cardProperties == null) {
            initRegisterAndPurchaseListener.onFailed(ServiceError(MPError.ParameterNull, ErrorMessages.describeError(MPError.ParameterNull, "cardProperties")))
            return
        }
        // A validation failure logs the message, calls onFailed and returns without sending.
        cardProperties.let { card ->
            val validation = CardValidators.validateCard(card)
            if (validation is FailureResult<*>) {
                val message = ErrorMessages.describeError(validation.error as MPError, "")
                logs?.invoke(message)
                val error = validation.error
                initRegisterAndPurchaseListener.onFailed(ServiceError(error, ErrorMessages.describeError(error, "")))
            } else {
                val cipher = PaymentFlow.cipher
                val textHelper = PaymentFlow.textHelper
                // The card number and CVV are encrypted with PaymentFlow's cipher as in
                // directPayment, and a missing CVV is sent as null.
                val encryptedCardNo = cipher.encrypt(textHelper.getText(card.cardNo))
                val encryptedCvv = card.cvv?.let { cipher.encrypt(textHelper.getText(it)) }
                // the parameter between transactionPwd and customParameters keeps its default
                val request = RegisterAndPurchaseRequest(
                    merchantId,
                    referrerUrl,
                    requestInstitutionUserId,
                    encryptedCvv,
                    encryptedCardNo,
                    customerId,
                    card.cardHolder,
                    card.date,
                    orderId,
                    amount,
                    transactionReqDate,
                    userId,
                    terminalGroupId,
                    currencyCode?.name,
                    paymentType?.type,
                    mokaSubMerchantId,
                    installments,
                    "Android",
                    subMerchant,
                    rewards,
                    orderDetails,
                    otpAuthType?.authName,
                    DeviceInfo.collect(),
                    orderProductsDetails,
                    buyerDetails,
                    billDetails,
                    deliveryDetails,
                    otherDetails,
                    secure3DModel?.name,
                    terminal,
                    transactionPwd,
                    customParameters = customParameters,
                    additionalParams = metadata
                )
                // Sent as REGISTER_AND_PURCHASE; the handler reports to the
                // InitRegisterAndPurchaseListener.
                PaymentFlow.client.sendRequest(
                    RequestType.REGISTER_AND_PURCHASE,
                    null,
                    PaymentFlow.json.toJson(request),
                    InitRegisterAndPurchaseResponseHandler(initRegisterAndPurchaseListener)
                )
            }
        }
    }

    /**
     * Asks for a new OTP for the pending verification, identified by the token in
     * VerifyUrls.Current.
     */
    @Throws(URISyntaxException::class)
    fun resendOtp(
        jToken: String,
        resendOtpListener: ResendOtpListener
    ){
        setAuthorizationToken(jToken)
        // Read once, so the value that is checked is the same value that is sent.
        val token = VerifyUrls.Current.token
        val validation: Result<Boolean, MPError> = CardValidators.validateToken(token)
        // A token rejected by validateToken ends the call with onFailed, and no request goes out.
        if (validation is FailureResult<*>) {
            val message = ErrorMessages.describeError(validation.error as MPError, "")
            logs?.invoke(message)
            val error = validation.error
            resendOtpListener.onFailed(ServiceError(error, ErrorMessages.describeError(error, "")))
        } else {
            // Only the merchant ID and that token are sent, through ResendOtpFlow's client.
            val request = ResendOtpRequest(merchantId, token)
            ResendOtpFlow.client.sendRequest(
                RequestType.RESEND_OTP,
                null,
                ResendOtpFlow.json.toJson(request),
                ResendOtpCallback(resendOtpListener)
            )
        }
    }

    /**
     * Registers the web view for instrumentation, then loads the given HTML, which may be null,
     * with a callback that reports the 3D outcome to the listener. Nothing goes through a flow
     * client here.
     */
    fun start3DValidation(
        jToken: String,
        mpWebView: MPWebView,
        htmlContent: String? = null,
        transaction3DListener: Transaction3DListener
    ) {
        setAuthorizationToken(jToken)
        val callback = ThreeDWebViewCallback(transaction3DListener)
        InstrumentInjector.trackWebView(mpWebView)
        mpWebView.loadUrl(htmlContent, callback)
    }

    /**
     * Unlike the other calls, this one does not store jToken as the authorization token. It passes
     * jToken and returnUrl straight to the web view's loadUrl, with a callback for the listener.
     */
    fun startLoanUrlValidation(
        jToken: String,
        returnUrl:  String ,
        mpWebView: MPWebView,
        loanUrlListener: LoanUrlListener
    ) {
        val callback = LoanWebViewCallback(loanUrlListener)
        InstrumentInjector.trackWebView(mpWebView)
        mpWebView.loadUrl(jToken, returnUrl, callback)
    }

    /**
     * Removes a saved card by its token. customerId and savedCardToken may be null and are not
     * checked locally.
     */
    @Throws(URISyntaxException::class)
    fun removeCard(
        jToken: String,
        customerId: String? = null,
        savedCardToken: String? = null,
        removeCardListener: RemoveCardListener
    ) {
        setAuthorizationToken(jToken)
        val request = RemoveCardRequest(
            merchantId,
            customerId,
            savedCardToken,
            "Android"
        )
        AccountFlow.client.sendRequest(
            RequestType.REMOVE_CARD,
            null,
            AccountFlow.json.toJson(request),
            RemoveCardResponseHandler(removeCardListener)
        )
    }

    /**
     * Takes the same fields as addUserId but is sent as UPDATE_USER_ID with its own handler.
     */
    @Throws(URISyntaxException::class)
    fun updateUserId(
        jToken: String,
        parentUserId: String? = null,
        sourceUserId: String? = null,
        targetUserId: String? = null,
        updateUserIdListener: UpdateUserIdListener
    ) {
        setAuthorizationToken(jToken)
        val request = UpdateUserIdRequest(
            parentUserId,
            merchantId,
            sourceUserId,
            targetUserId,
            "Android"

        )
        AccountFlow.client.sendRequest(
            RequestType.UPDATE_USER_ID,
            null,
            AccountFlow.json.toJson(request),
            UpdateUserIdResponseHandler(updateUserIdListener)
        )
    }

    /**
     * Sends the current MSISDN with the customer and merchant IDs; MsisdnUpdateCallback reports to
     * the listener.
     */
    @Throws(URISyntaxException::class)
    fun updateUserMsisdn(
        jToken: String,
        customerId: String? = null,
        currentMsisdn: String? = null,
        updateUserMsisdnListener: UpdateUserMsisdnListener
    ) {
        setAuthorizationToken(jToken)
        val request = UpdateUserMsisdnRequest(
            currentMsisdn,
            customerId,
            merchantId,
            "Android"
        )
        AccountFlow.client.sendRequest(
            RequestType.UPDATE_USER_MSISDN,
            null,
            AccountFlow.json.toJson(request),
            MsisdnUpdateCallback(updateUserMsisdnListener)
        )
    }

    /**
     * Submits an OTP code. The stored token is checked first, then the OTP field, and only after
     * both pass is the request sent.
     */
    @Throws(URISyntaxException::class)
    fun verify(
        jToken: String,
        otpCode: MPText,
        verifyListener: VerifyListener
    ) {
        setAuthorizationToken(jToken)
        // Read once and reused for both the validation and the request.
        val token = VerifyUrls.Current.token
        val validation: Result<Boolean, MPError> = CardValidators.validateToken(token)
        if (validation is FailureResult<*>) {
            val message = ErrorMessages.describeError(validation.error as MPError, "")
            logs?.invoke(message)
            val error = validation.error
            verifyListener.onFailed(ServiceError(error, ErrorMessages.describeError(error, "")))
        } else {
            // the OTP field must be a plain MPText of OTP or RTA type holding a well-formed code
            val fieldCheck: Result<Boolean, MPError> = when {
                // An exact class comparison, so any subclass of MPText fails with NotMPTextField.
                otpCode::class != MPText::class -> FailureResult(MPError.NotMPTextField)
                // Only OTP and RTA field types pass; an MPText of any other type fails with
                // WrongEditTextType before its content is checked.
                otpCode.type != MPTextType.OTP && otpCode.type != MPTextType.RTA ->
                    FailureResult(MPError.WrongEditTextType)
                // The format check runs last, so WrongOtpFormat is reported only for a field of
                // the right class and type.
                !otpCode.validate() -> FailureResult(MPError.WrongOtpFormat)
                else -> SuccessResult()
            }
            if (fieldCheck is FailureResult<*>) {
                // The logs hook gets the error's toString here, while the listener gets the
                // describeError text.
                val message = (fieldCheck.error as MPError).toString()
                logs?.invoke(message)
                val error = fieldCheck.error
                verifyListener.onFailed(ServiceError(error, ErrorMessages.describeError(error, "")))
            } else {
                // The code text is taken with a new MasterPassTextHelper, not ResendOtpFlow's
                // helper, and sent as read, without the cipher step used for card data.
                val request = VerifyRequest(MasterPassTextHelper().getText(otpCode), token)
                val requestType = RequestType.VERIFY
                // Sets the slot of RequestType.VERIFY to the URL held in VerifyUrls.Current before
                // sending. The slot belongs to the shared RequestType value, so the URL stays
                // there after this call.
                requestType.slot.value = VerifyUrls.Current.url
                // Verification goes through ResendOtpFlow's client and JSON helper, with
                // VerifyResponseHandler reporting to the listener.
                ResendOtpFlow.client.sendRequest(
                    requestType,
                    null,
                    ResendOtpFlow.json.toJson(request),
                    VerifyResponseHandler(verifyListener)
                )
            }
        }
    }
}
