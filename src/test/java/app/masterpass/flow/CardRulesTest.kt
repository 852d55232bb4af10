/*
 * Checks the card rules of CardValidators and MPText.validate under Robolectric, so real Android
 * views can be built. The card helper starts from a card that passes, and each case changes one
 * argument, so the error names the one rule that broke; failure gives that error, or null when the
 * result is a Success.
 */
package app.masterpass.flow

import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.mp.MPCard
import com.mirovia.turkiye.view.MPCheckBox
import com.mirovia.turkiye.view.MPText
import com.mirovia.turkiye.view.MPTextType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CardRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun text(type: MPTextType, value: String) = MPText(context).apply { setType(type); setText(value) }

    private fun ticked() = MPCheckBox(context).apply { performClick() }

    /**
     * Defaults: a Luhn-valid number (doubling every second digit from the right gives a sum of
     * 30), expiry 3012 read as year 30 and month 12, and a ticked box.
     */
    private fun card(
        number: MPText = text(MPTextType.CARDNUMBER, "4111111111111111"),
        date: String = "3012",
        cvv: MPText? = text(MPTextType.CVV, "123"),
        checkBox: MPCheckBox? = ticked()
    ) = MPCard(number, cvv, "Ayse Yilmaz", date, checkBox)

    private fun failure(card: MPCard) = (CardValidators.validateCard(card) as? FailureResult<*>)?.error

    @Test
    fun aCompleteCardPasses() {
        assertTrue(CardValidators.validateCard(card()) is Success<*>)
        // The cvv and the consent box are both optional: null for each still passes.
        assertTrue(CardValidators.validateCard(card(checkBox = null, cvv = null)) is Success<*>)
    }

    @Test
    fun consentFieldsAndNumberAreChecked() {
        assertEquals(MPError.CheckboxNotSelected, failure(card(checkBox = MPCheckBox(context))))
        // A subclass of MPText is refused even with a valid number, so the check is on the exact
        // class, not on being an MPText.
        val subclass = object : MPText(context) {}.apply { setType(MPTextType.CARDNUMBER); setText("4111111111111111") }
        assertEquals(MPError.NotMPTextField, failure(card(number = subclass)))
        assertEquals(MPError.NotMPTextField, failure(card(cvv = object : MPText(context) {})))
        // Only the last digit differs from the default, which raises the Luhn sum from 30 to 31.
        assertEquals(MPError.CardNoWrong, failure(card(number = text(MPTextType.CARDNUMBER, "4111111111111112"))))
        assertEquals(MPError.CardNoEmpty, failure(card(number = text(MPTextType.CARDNUMBER, ""))))
        // A field's type must match its slot: a valid number in a CVV-typed field fails on type.
        assertEquals(MPError.WrongEditTextType, failure(card(number = text(MPTextType.CVV, "4111111111111111"))))
        assertEquals(MPError.CvvInvalid, failure(card(cvv = text(MPTextType.CVC, "12"))))
    }

    @Test
    fun expiryMustBeFourDigitsOfAMonthNotPast() {
        // YYMM for the current month passes. The list covers empty, five digits, month 13, month
        // 00, December of last year, and the month before this one, which is that same December
        // when the month is 1.
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR) % 100
        val month = now.get(Calendar.MONTH) + 1
        val lastMonth = if (month == 1) "%02d12".format(year - 1) else "%02d%02d".format(year, month - 1)
        for (date in listOf("", "30121", "3013", "3000", "%02d12".format(year - 1), lastMonth)) {
            assertEquals(date, MPError.WrongExpiryDate, failure(card(date = date)))
        }
        assertTrue(CardValidators.validateCard(card(date = "%02d%02d".format(year, month))) is Success<*>)
    }

    @Test
    fun tokenMustNotBeEmpty() {
        assertEquals(MPError.TokenIsEmpty, (CardValidators.validateToken("") as FailureResult<*>).error)
        assertTrue(CardValidators.validateToken("flow-token") is Success<*>)
    }

    @Test
    fun eachTextTypeHasItsFormat() {
        assertTrue(text(MPTextType.CARDNUMBER, "5406675406675403").validate())
        assertFalse(text(MPTextType.CARDNUMBER, "5406675406675404").validate())
        // Spaces are not digits, so a grouped number fails before its length or Luhn sum is
        // checked.
        assertFalse(text(MPTextType.CARDNUMBER, "4111 1111 1111 1111").validate())
        assertFalse(text(MPTextType.CARDNUMBER, "4242").validate())
        assertTrue(text(MPTextType.CVV, "1234").validate())
        assertFalse(text(MPTextType.CVV, "12a").validate())
        assertTrue(text(MPTextType.OTP, "123456").validate())
        assertFalse(text(MPTextType.OTP, "123").validate())
        assertFalse(text(MPTextType.RTA, "").validate())
    }
}
