package app.masterpass.flow

import com.mirovia.turkiye.listener.LoanUrlListener
import com.mirovia.turkiye.listener.Transaction3DListener

/** Hands the 3D page's outcome from MPWebView to the caller's listener. */
internal class ThreeDWebViewCallback(listener: Transaction3DListener) : Transaction3DListener by listener

/** Hands the loan page's outcome from MPWebView to the caller's listener. */
internal class LoanWebViewCallback(listener: LoanUrlListener) : LoanUrlListener by listener
