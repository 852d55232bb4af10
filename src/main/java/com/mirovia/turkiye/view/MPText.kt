package com.mirovia.turkiye.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * A text field for card data and codes. The SDK reads its content through rawText and checks it
 * with validate, by the field's type.
 */
open class MPText : EditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    private var textType = MPTextType.CARDNUMBER

    val type: MPTextType
        get() = textType

    fun setType(type: MPTextType) {
        textType = type
    }

    /**
     * Empty, never null, when the field has no text; validate relies on that.
     */
    internal fun rawText(): String = text?.toString().orEmpty()

    internal val openCardText: String?
        get() = text?.toString()

    /**
     * A card number has 13 to 19 digits and passes the Luhn check; a cvv or cvc has 3 or 4
     * digits; an OTP or RTA code has 4 to 8 digits.
     */
    fun validate(): Boolean {
        val value = rawText()
        // Rejects spaces and other separators, so "4111 1111 1111 1111" fails.
        if (value.isEmpty() || !value.all { it in '0'..'9' }) return false
        return when (textType) {
            MPTextType.CARDNUMBER -> value.length in 13..19 && passesLuhn(value)
            MPTextType.CVV, MPTextType.CVC -> value.length in 3..4
            MPTextType.OTP, MPTextType.RTA -> value.length in 4..8
        }
    }

    private fun passesLuhn(number: String): Boolean {
        val sum = number.reversed().mapIndexed { index, char ->
            val digit = char - '0'
            // Every second digit from the right is doubled, less 9 when above 9: a 4 becomes 8, an
            // 8 becomes 16, then 7.
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        // 4111111111111111 sums to 30 and passes; with a last digit of 2 it sums to 31 and fails.
        return sum % 10 == 0
    }
}
