// Stand-in for androidx.appcompat's AppCompatCheckBox: a plain CheckBox. AppCompat is served only
// as an AAR whose widgets need its own compiled resources.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox

/**
 * Unlike AppCompat's class, this applies no buttonTint or backgroundTint attribute.
 */
open class AppCompatCheckBox : CheckBox {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )
}
