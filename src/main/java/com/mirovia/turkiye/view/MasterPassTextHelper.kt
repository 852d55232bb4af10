package com.mirovia.turkiye.view

/**
 * Routes text access through MPText's rawText and setText.
 */
class MasterPassTextHelper {
    /**
     * To get value of text field.
     */
    fun getText(editText: MPText): String {
        return editText.rawText()
    }

    /**
     * To set text on text field.
     */
    fun setText(editText: MPText, text: String?) {
        editText.setText(text)
    }
}
