/*
 * Exposes an MPText input to React Native under the name "MPTextInput" and maps JS props onto the
 * view. createViewInstance inflates the layout and sets a six-character limit and the OTP type as
 * defaults. The @ReactProp setters then override those defaults one prop at a time.
 */
package com.soltefen.tiklagelsin

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.mirovia.turkiye.view.MPText
import com.mirovia.turkiye.view.MPTextType

class MasterpassTextInputManager : SimpleViewManager<MPText>() {

  companion object {
    private val DEFAULT_TEXT_TYPE = MPTextType.OTP
    private const val DEFAULT_MAX_LENGTH = 6
  }

  /*********************************** REACT OVERRIDES ***********************************/
  override fun getName() = "MPTextInput"

  @ReactProp(name = "style")
  fun setInputStyle(editText: MPText, style: ReadableMap?) {
    if (style != null) {
      // Sizes are truncated to whole pixels, so 120.7 becomes 120. A missing key falls back to
      // WRAP_CONTENT, so a style without width resets the width to wrap.
      val width = if (style.hasKey("width")) style.getDouble("width").toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
      val height = if (style.hasKey("height")) style.getDouble("height").toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
      editText.layoutParams = ViewGroup.LayoutParams(width, height)

      if (style.hasKey("padding")) {
        val padding = style.getDouble("padding").toInt()
        editText.setPadding(padding, padding, padding, padding)
      }

      // A border is drawn when either key is present, and the missing one defaults to 0. For
      // example, borderRadius 8 alone gives rounded corners with a zero-width stroke.
      if (style.hasKey("borderWidth") || style.hasKey("borderRadius")) {
        val borderWidth = if (style.hasKey("borderWidth")) style.getDouble("borderWidth").toFloat() else 0f
        val borderRadius = if (style.hasKey("borderRadius")) style.getDouble("borderRadius").toFloat() else 0f
        val gradientDraw = GradientDrawable()
        gradientDraw.cornerRadius = borderRadius
        gradientDraw.setStroke(borderWidth.toInt(), Color.BLACK)
        // Replaces whatever background the inflated layout set.
        editText.background = gradientDraw
      }
    }
  }

  @ReactProp(name = "maxLength")
  fun setMaxLength(editText: MPText, maxLength: Int) {
    // Replaces every existing filter, including the default length filter set at creation.
    editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
  }

  @ReactProp(name = "placeholder")
  fun setPlaceholder(editText: MPText, placeholder: String?) {
    editText.hint = placeholder
  }

  @ReactProp(name = "textType")
  fun setType(editText: MPText, type: Int) {
    val possibleTypes = MPTextType.values()
    // The prop is an index into MPTextType's declaration order. Out-of-range values such as -1 or
    // values.size fall back to OTP.
    val calculatedType = if (type >= 0 && type <= possibleTypes.lastIndex) possibleTypes[type] else DEFAULT_TEXT_TYPE
    editText.setType(calculatedType)
  }

  override fun createViewInstance(reactContext: ThemedReactContext): MPText {
    // Inflated without a parent, so layout params come only from the style prop.
    return ((reactContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.edittext, null) as MPText)
      .apply {
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(DEFAULT_MAX_LENGTH))
        setType(DEFAULT_TEXT_TYPE)
      }
  }
}
