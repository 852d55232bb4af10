/*
 * Checkbox that changes state only when the direct caller of setChecked or toggle matches
 * allowedCallerClasses via DeviceInfo.containsClassIgnoreCase. Each override logs the caller's
 * class, then either calls the superclass or logs a RestrictedMethod error.
 */
package com.mirovia.turkiye.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import app.masterpass.flow.DeviceInfo
import app.masterpass.flow.ErrorMessages

import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError

class MPCheckBox : AppCompatCheckBox {

    companion object {
        // Callers allowed to change the checked state
        private val allowedCallerClasses = arrayOf(
            "android.widget.CompoundButton",
            "androidx.appcompat.widget.AppCompatCheckBox"
        )
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )


    override fun setChecked(value: Boolean) {
        // Frame 0 is this method, so frame 1 names the direct caller; app code calling setChecked
        // itself fails the check.
        val className = Throwable().stackTrace[1].className
        MasterPass.logs?.invoke(className)

        if (DeviceInfo.containsClassIgnoreCase(
                Throwable().stackTrace[1].className,
                allowedCallerClasses
            )
        ) {
            super.setChecked(value)
        } else {
            val errorMessage = ErrorMessages.describeError(
                MPError.RestrictedMethod,
                "[SetChecked]"
            )
            // The checked state stays unchanged and no exception is thrown; nothing is logged when
            // MasterPass.logs is null.
            MasterPass.logs?.invoke(errorMessage)
        }
    }

    override fun toggle() {
        val className = Throwable().stackTrace[1].className
        MasterPass.logs?.invoke(className)

        if (DeviceInfo.containsClassIgnoreCase(
                Throwable().stackTrace[1].className, allowedCallerClasses
            )
        ) {
            // CompoundButton.toggle calls setChecked back, and that nested call passes because
            // CompoundButton is an allowed caller.
            super.toggle()
        } else {
            val errorMessage = ErrorMessages.describeError(
                MPError.RestrictedMethod,
                "[toggle]"
            )
            MasterPass.logs?.invoke(errorMessage)
        }
    }
}
