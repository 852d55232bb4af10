/*
 * Checks the React view managers and the SDK views: the @ReactProp setters of
 * MasterpassTextInputManager on MPText, the androidId tag of MasterpassWebViewManager, MPCheckBox
 * refusing programmatic changes, and OpenCard's null value and masked printing. The secret key and
 * the log hook are set on the MasterPass class, so forget clears both after each test.
 */
package com.soltefen.tiklagelsin

import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ThemedReactContext
import app.masterpass.flow.OpenCard
import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.view.MPCheckBox
import com.mirovia.turkiye.view.MPText
import com.mirovia.turkiye.view.MPTextType
import com.mirovia.turkiye.view.MPWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val context = reactContext()
    private val activity = resumedActivity(context)

    @After
    fun forget() {
        MasterPass.logs = null
        MasterPass.mSecretKey = null
    }

    /**
     * The text input package yields exactly one manager, and it builds every field below.
     */
    private val textInputs = MasterpassTextInputPackage().createViewManagers(context).single() as MasterpassTextInputManager

    /** Props are set as React Native's property updater sets them, through the @ReactProp setters. */
    private fun textInput(props: MasterpassTextInputManager.(MPText) -> Unit = {}): MPText =
        (textInputs.createView(1, ThemedReactContext(context, activity), null, null, null) as MPText).also { textInputs.props(it) }

    @Test
    fun mpTextInputIsASixCharacterOtpFieldWhosePropsActOnIt() {
        val plain = textInput()
        assertEquals(MPTextType.OTP, plain.type)
        // Unstyled, the field is an OTP input limited to six characters by a single LengthFilter.
        assertEquals(6, (plain.filters.single() as InputFilter.LengthFilter).max)

        val styled = textInput {
            setInputStyle(it, JavaOnlyMap.of("width", 200.0, "padding", 8.0, "borderWidth", 2.0))
            setMaxLength(it, 4)
            setPlaceholder(it, "SMS code")
            setType(it, 0)
        }
        // The width of 200 is kept, the height stays -2 (Android's WRAP_CONTENT), and the padding
        // of 8 shows on the top.
        assertEquals(listOf(200, -2, 8), listOf(styled.layoutParams.width, styled.layoutParams.height, styled.paddingTop))
        // A borderWidth gives the field a GradientDrawable background.
        assertTrue(styled.background is GradientDrawable)
        // setMaxLength replaces the filter rather than adding a second one.
        assertEquals(4, (styled.filters.single() as InputFilter.LengthFilter).max)
        assertEquals(listOf("SMS code", MPTextType.CARDNUMBER), listOf(styled.hint, styled.type))
        // Type 0 maps to CARDNUMBER, and both 5 and -1 fall back to OTP.
        assertEquals(MPTextType.OTP, textInput { setType(it, 5) }.type)
        assertEquals(MPTextType.OTP, textInput { setType(it, -1) }.type)
    }

    @Test
    fun mpWebViewTakesAndroidIdAsItsTag() {
        val manager = MasterpassWebViewPackage().createViewManagers(context).single() as MasterpassWebViewManager
        val view = manager.createView(2, ThemedReactContext(context, activity), null, null, null)
        assertTrue(view is MPWebView)
        manager.setAndroidId(view, "pay-3d")
        // setAndroidId stores the given string as the view's tag.
        assertEquals("pay-3d", view.tag)
    }

    @Test
    fun mpCheckBoxChangesOnlyByTheUsersClick() {
        val logs = captureLogs()
        val box = MPCheckBox(activity)
        box.performClick()
        // Clicks toggle the box: it is checked after one click and unchecked after two.
        assertTrue(box.isChecked)
        box.performClick()
        assertFalse(box.isChecked)

        box.isChecked = true
        box.toggle()
        // Setting isChecked and calling toggle are both refused and logged, so the box stays
        // unchecked from the second click on.
        assertFalse(box.isChecked)
        assertTrue(logs.toString(), logs.containsAll(listOf(
            "Restricted Method: [SetChecked] Cannot use this method", "Restricted Method: [toggle] Cannot use this method")))
    }

    @Test
    fun openCardStaysNullWithoutTheMerchantsKeyAndPrintsMasked() {
        val card = typedCard(activity)
        // openCard is null without a secret key, and it is still null with the key below set.
        assertNull(card.openCard)
        MasterPass.mSecretKey = "bm86YHPyEGAuLLMcyOLscRmaYRzziI=="
        assertNull(card.openCard)
        val printed = OpenCard("5406675406675403", "123", "Ayse Yilmaz", "3012").toString()
        // toString hides the number and the CVC and keeps the last four digits.
        assertTrue(printed, !printed.contains("5406675406675403") && !printed.contains("123") && printed.contains("5403"))
    }
}
