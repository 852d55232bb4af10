/*
 * Exposes the MasterPass SDK to JavaScript as a React Native native module. Each @ReactMethod
 * takes a promise, calls one SDK operation on a shared client, and passes the promise to a
 * listener class that settles it when the SDK answers. mpInit must run first, because it builds
 * the client inside MasterPassSingleton and every other method reads it back through
 * getInstance().getPass(). Synchronous failures reject at once with code "Error". verify and
 * start3DValidation also find an SDK view in the current activity, using an integer view ID sent
 * from JavaScript.
 */
package com.soltefen.tiklagelsin

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.AccountKeyType
import com.mirovia.turkiye.enums.MPCurrencyCode
import com.mirovia.turkiye.enums.PaymentType
import com.mirovia.turkiye.enums.Secure3DModel
import com.mirovia.turkiye.models.payment.OrderProductsDetails
import com.mirovia.turkiye.view.MPText
import com.mirovia.turkiye.view.MPWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class MasterpassManager internal constructor(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName(): String {
        return "MasterpassManager"
    }

    /**
     * Holds the single MasterPass client. It is null until init runs, so every call before mpInit
     * throws at getPass() and its promise rejects.
     */
    object MasterPassSingleton {
        /**
         * getInstance sets this to the object itself, so it only ever holds this object and
         * getInstance never returns null.
         */
        private var instance: MasterPassSingleton? = null
        private var pass: MasterPass? = null
  
        /**
         * Each call builds a new client and replaces any earlier one, so calling mpInit again
         * changes the merchant, terminal group or base URL for all later calls.
         */
        fun init(merchantId: Long, terminalGroupId: String, language: String, test: Boolean , baseUrl: String) {
            pass = MasterPass(merchantId, terminalGroupId, language, test, baseUrl )
        }
        /**
         * This never returns null: it returns the client or throws, so the ?. after it in callers
         * never skips the SDK call.
         */
        fun getPass(): MasterPass? {
            return pass ?: throw IllegalStateException("MasterPass is not initialized; call mpInit first")
        }
  
        @Synchronized
        fun getInstance(): MasterPassSingleton? {
            if (instance == null) {
                instance = this
            }
            return instance
        }
      }


    @ReactMethod
     fun mpInit(terminalGroupId: String, merchantId: String, baseUrl: String, promise: Promise) {
        // The device's default locale as a language tag, for example "tr-TR", which is passed to
        // the client as its language.
        val language = Locale.getDefault().toLanguageTag()
        
        // Launched on the main scope, but the client is built on IO. The promise settles on Main
        // once that IO block returns or throws.
        GlobalScope.launch(Dispatchers.Main) {
            try {

                val response = withContext(Dispatchers.IO) {
                    // The false argument is init's test flag, and mpInit has no parameter to
                    // change it. A non-numeric merchantId such as "12a" makes toLong throw
                    // NumberFormatException, which ends in the catch below.
                    MasterPassSingleton.getInstance()?.init(
                                      merchantId.toLong(), terminalGroupId, language, false, baseUrl
                                  )
                    "Success"
                }
                promise.resolve(response)
            } catch (e: Exception) {
                // Rejects with the exception message, for example the parse error from a bad
                // merchant ID or an error from the MasterPass constructor.
                promise.reject("Error", e.message)
            }
        }
    }

   

    /**
     * Fetches the user's saved cards, sending accountKey with type MSISDN, and
     * AccountAccessCallback later resolves with the cards as JSON. The catch only sees errors
     * thrown before the SDK call returns, such as an uninitialized client.
     */
    @ReactMethod
    fun getCards(jwtToken: String, accountKey: String, userId: String, promise: Promise) {
        try {
            MasterPassSingleton
                .getInstance()?.getPass()?.
                accountAccess(jwtToken, accountKey, AccountKeyType.MSISDN, userId, AccountAccessCallback(promise))
        } catch (e: Exception) {
            promise.reject("Error", e.message ?: "Unknown error")
        }
    }

     /**
      * Asks the SDK to resend the one-time password for the jToken session, and ResendOtpCallback
      * settles the promise.
      */
     @ReactMethod
    fun resendMasterpassOtp(jToken: String, promise: Promise) {
        try {
            MasterPassSingleton
                .getInstance()?.getPass()?.
                resendOtp(jToken, ResendOtpCallback(promise))
        } catch (e: Exception) {
            promise.reject("Error", e.message ?: "Unknown error")
        }
    }
    
     /**
      * Submits the code that the user typed into an MPText view, found by txtResultViewId under
      * the activity's content root. Unlike start3DValidation, the lookup is not posted to the main
      * looper.
      */
     @ReactMethod
    fun verify(jToken: String, txtResultViewId: Int, promise: Promise) {
        try {
            val activity = currentActivity
            val contentView: ViewGroup? = activity?.window?.decorView?.findViewById(android.R.id.content)
            // A missing view fails the cast and rejects the promise below
            val txtResult = contentView?.findViewById<MPText>(txtResultViewId) as MPText
            MasterPassSingleton
                .getInstance()?.getPass()?.
                verify(jToken, txtResult, VerifyCallback(promise))
        } catch (e: Exception) {
            promise.reject("Error", e.message ?: "Unknown error")
        }
    }
    
    /**
     * Links the account for accountKey to this merchant, and LinkToMerchantCallback resolves with
     * a fixed string.
     */
    @ReactMethod
    fun linkAccountToMerchant(jToken: String, accountKey: String, promise: Promise) {
        try {
            MasterPassSingleton
                .getInstance()?.getPass()?.
                linkToMerchant(jToken, accountKey,LinkToMerchantCallback(promise))
        } catch (e: Exception) {
            promise.reject("Error", e.message ?: "Unknown error")
        }
    }

    /**
     * Pays amount with the saved card named by cardAlias, as a SALE in TRY with
     * Secure3DModel.Model3D, and PaymentCallback resolves with the payment result as JSON.
     */
    @ReactMethod
    fun payWithSavedMPCard(jToken: String, accountKey: String, cardAlias: String, amount: String, cartItemNames: ReadableArray, orderNo: String, promise: Promise) {
        val items = mutableListOf<String>()
        val size = cartItemNames.size()
        // Copies the JavaScript array into a Kotlin list, turning null entries into empty strings,
        // so ["Pizza", null] gives ["Pizza", ""].
        for (i in 0 until size) {
            items.add(cartItemNames.getString(i) ?: "")
        }

        // The whole amount goes in as a single price with a count of "1", however many item names
        // there are.
        val productPrice: List<String> = listOf(amount)
        val productCount: List<String> = listOf("1")
    
        val products = OrderProductsDetails(null,
                productPrice,
                null,
                null,
                items,
                items,
                productCount,
                null,
                null,
                null,
                null,null,null,null,null)
        try {
            MasterPassSingleton
                .getInstance()?.getPass()?.
                payment(
                    jToken,
                    null,
                    null,
                    cardAlias,
                    accountKey,
                    amount,
                    orderNo,
                    MPCurrencyCode.TRY,
                    PaymentType.SALE,
                     null,
                    1,
                    null,
                    null,
                    
                    null,
                    null,
                    products,
                    null,
                    null,
                    null,
                    null,
                    Secure3DModel.Model3D, null, null, null, null,
                    PaymentCallback(promise),
                )
        } catch (e: Exception) {
            promise.reject("Error", e.message ?: "Unknown error")
        }
    }
    
    /**
     * Replaces the account's user ID with newUserId, and UpdateUserIdCallback resolves with the
     * response code.
     */
    @ReactMethod
    fun updateUser(jToken: String, accountKey: String, newUserId: String, promise: Promise) {
        try {
            MasterPassSingleton
                .getInstance()?.getPass()?.
                updateUserId(jToken, accountKey, "", newUserId, UpdateUserIdCallback(promise))
        } catch (e: Exception) {
            promise.reject("Error", e.message ?: "Unknown error")
        }
    }
    
    /**
     * Removes the saved card named by cardAlias from the account, and RemoveCardCallback resolves
     * with the response message as JSON.
     */
    @ReactMethod
    fun deleteCard(jToken: String, accountKey: String, cardAlias: String, promise: Promise) {
        try {
            MasterPassSingleton
                .getInstance()?.getPass()?.
                removeCard(jToken, accountKey, cardAlias, RemoveCardCallback(promise))
        } catch (e: Exception) {
            promise.reject("Error", e.message ?: "Unknown error")
        }
    }
      
    /**
     * Runs the 3D Secure step in an MPWebView that JavaScript has already rendered, found by
     * mpWebViewId, and Transaction3DCallback settles the promise.
     */
    @ReactMethod
    fun start3DValidation(jToken: String, mpWebViewId: Int, pageId: String?, promise: Promise) {
        try {
            // View lookup and the SDK call run on the main thread, after this method returns, so
            // the block catches its own exceptions and rejects the promise.
            Handler(Looper.getMainLooper()).post {
                try {
                    val activity = currentActivity
                    val contentView: ViewGroup? = activity?.window?.decorView?.findViewById(android.R.id.content)
                    // A missing view gives null, which goes to the reject branch below.
                    val webView = contentView?.findViewById<MPWebView>(mpWebViewId)
                    // Attaches the page-load listener before the SDK loads the 3D page into the
                    // view; when the view is null this does nothing.
                    webView?.setPageLoadCallback(PageLoadCallback(webView));
            
                    if (webView != null) {
                        MasterPassSingleton
                            .getInstance()?.getPass()?.
                            start3DValidation(
                                jToken, webView, pageId, Transaction3DCallback(promise)
                            )
                    } else {
                        promise.reject("Error", "MPWebView not found")
                    }
                } catch (e: Exception) {
                    promise.reject("Error", e.message ?: "Unknown error")
                }
            }
        } catch (e: Exception) {
            // This is reached only if creating the handler or posting to it fails, because the
            // posted block catches its own errors.
            promise.reject("Error", e.message ?: "Unknown error")
        }
    }

}
