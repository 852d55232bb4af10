/*
 * Holds card input views plus holder name and expiry date, and hands out plain card values only
 * through the openCard getter. The internal getters read each view's rawText, while openCard reads
 * each view's openCardText and adds the stored holder and date.
 */
package com.mirovia.turkiye.mp

import app.masterpass.flow.OpenCard
import app.masterpass.flow.RsaCipher
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.view.MPCheckBox
import com.mirovia.turkiye.view.MPText

data class MPCard(var cardNo: MPText,
                  var cvv: MPText?,
                  var cardHolder: String?,
                  var date: String,
                  var checkBox: MPCheckBox?) {

    internal fun getCardHolder() = cardHolder

    internal fun setCardHolder(holder: String) {
        cardHolder = holder
    }

    internal fun getCardNo(): String = cardNo.rawText()

    internal fun getCvv(): String? = cvv?.rawText()

    internal fun getDate() = date

    internal fun setDate(date: String) {
        this.date = date
    }

    // Plain card data is only exposed when the decrypted secret key matches the merchant id.
    val openCard: OpenCard?
        get() {
            try {
                val secretKey = MasterPass.mSecretKey
                val secretText = "${MasterPass.merchantId}"
                // A null or empty secret key returns null without trying to decrypt it.
                return if (secretKey.isNullOrEmpty()) {
                    null
                } else if (RsaCipher().decryptWithPrivateKey(secretKey) == secretText) {
                    // A null openCardText for the card number becomes an empty string; a missing
                    // cvv view or text stays null.
                    OpenCard(cardNo.openCardText ?: "", cvv?.openCardText, getCardHolder(), getDate())
                } else {
                    null
                }
            } catch (e: Exception) {
                return null
            }
        }
}
