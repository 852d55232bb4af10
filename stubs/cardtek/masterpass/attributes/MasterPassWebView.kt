// Stand-in for the cardtek.masterpass SDK (see MasterPassServices): its web view, a plain WebView.
package cardtek.masterpass.attributes

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class MasterPassWebView(context: Context, attributeSet: AttributeSet?) : WebView(context, attributeSet)
