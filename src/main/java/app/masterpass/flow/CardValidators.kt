/*
 * Checks the fields of an MPCard before it is used and reports the first problem as an MPError
 * inside a FailureResult. validateCard runs in a fixed order: the optional terms checkbox, the
 * runtime classes of the text fields, the card number, the four-character expiry date, then the
 * optional cvv. It returns Success() only when every step passes. validateToken separately rejects
 * an empty token. Both live in the interface's companion object, so they are called on
 * CardValidators itself.
 */
package app.masterpass.flow

import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.mp.MPCard
import com.mirovia.turkiye.view.MPText
import com.mirovia.turkiye.view.MPTextType
import com.mirovia.turkiye.view.MasterPassTextHelper
import java.util.Calendar

interface CardValidators {
    companion object {

        /**
         * One helper instance is shared by every validateCard call; it is used only to read the
         * card number's text.
         */
        private val textHelper = MasterPassTextHelper()

        /**
         * Validate card values
         *
         * @param card
         * @return boolean or MPError that represent what went incorrect
         */
        fun <T : MPCard> validateCard(card: T): Result<Boolean, MPError> {

            /* 1. checkbox */
            val checkBox = card.checkBox
            // A card without a checkbox skips this step; a checkbox that exists must be ticked.
            if (checkBox != null) {
                if (!checkBox.isChecked) {
                    return FailureResult(MPError.CheckboxNotSelected)
                }
            }

            /* 2. editText */
            if (card.cardNo::class != MPText::class) {
                return FailureResult(MPError.NotMPTextField)
            }
            // The class comparison is exact, so a subclass of MPText is rejected as NotMPTextField
            // just like any other type; a null cvv skips this check and step 4.
            if (card.cvv != null) {
                if (card.cvv!!::class != MPText::class) {
                    return FailureResult(MPError.NotMPTextField)
                }
            }

            /* 3. card number and date validation */

            val date = card.date
            val cardNo = card.cardNo
            val cardNumberText = textHelper.getText(cardNo)

            // Any failure of the card number stops validation before the date checks.
            when {
                cardNo::class != MPText::class -> FailureResult(MPError.NotMPTextField)
                cardNo.type != MPTextType.CARDNUMBER -> FailureResult(MPError.WrongEditTextType)
                else -> {
                    // Emptiness is checked before cardNo.validate(), so a blank field reports
                    // CardNoEmpty rather than CardNoWrong.
                    if (cardNumberText.isEmpty() || cardNumberText.isBlank()) {
                        FailureResult(MPError.CardNoEmpty)
                    } else if (!cardNo.validate()) {
                        FailureResult(MPError.CardNoWrong)
                    } else {
                        Success()
                    }
                }
            }.also {
                if (it is FailureResult) return FailureResult(it.error)
            }

            // The date is read as YYMM: the first two characters are the year and the last two the
            // month.
            if (date.isEmpty() || date.length != 4) return FailureResult(MPError.WrongExpiryDate)
            // Both branches give the same number: "2603" yields "03", then "3", so month 3 passes,
            // while "2613" yields 13 and fails. Characters that are not digits make toInt throw
            // NumberFormatException, which propagates out of validateCard.
            if (date.substring(2, 4).startsWith("0", true)) {
                val month = date.substring(2, 4).substring(1).toInt()
                if (month !in 1..12) return FailureResult(MPError.WrongExpiryDate)
            } else {
                val month = date.substring(2, 4).toInt()
                if (month !in 1..12) return FailureResult(MPError.WrongExpiryDate)
            }
            // Only the last two digits of the current year are compared, so in 2025 currentYear is
            // 25 and a date starting with "24" fails.
            val year = date.substring(0, 2).toInt()
            val currentYear =
                Calendar.getInstance().get(Calendar.YEAR).toString().substring(2, 4).toInt()

            if (year < currentYear) return FailureResult(MPError.WrongExpiryDate)

            val month = date.substring(2, 4).toInt()
            // Calendar.MONTH counts from 0, so in March currentMonth is 2; within the current
            // year, a month of "02" fails here and "03" passes.
            val currentMonth = Calendar.getInstance().get(Calendar.MONTH)

            if (year == currentYear && month <= currentMonth) return FailureResult(MPError.WrongExpiryDate)

            /* 4. validate cvv */
            if (card.cvv != null) {
                val cvv = card.cvv!!
                // As with the card number, any failure returns early.
                when {
                    cvv::class != MPText::class -> FailureResult(MPError.NotMPTextField)
                    // Both CVC and CVV field types are accepted for the security code.
                    cvv.type != MPTextType.CVC && cvv.type != MPTextType.CVV -> FailureResult(
                        MPError.WrongEditTextType
                    )
                    else -> {
                        if (!cvv.validate()) FailureResult(MPError.CvvInvalid) else Success()
                    }
                }.also {
                    if (it is FailureResult) return FailureResult(it.error)
                }
            }

            // Reached when no early return fired.
            return Success()
        }

        /**
         * Validate token, is token is empty or not
         *
         * @param token
         * @return
         */
        fun validateToken(token: String): Result<Boolean, MPError> {
            // Only the empty string fails; a token made of spaces passes.
            return when {
                token.isEmpty() -> FailureResult(MPError.TokenIsEmpty)
                else -> Success()
            }
        }


    }
}
