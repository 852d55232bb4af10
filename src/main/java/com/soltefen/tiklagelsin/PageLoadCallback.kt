package com.soltefen.tiklagelsin

import com.mirovia.turkiye.listener.PageLoadListener
import com.mirovia.turkiye.view.MPWebView

/**
 * Page-load listener for the 3D validation web view. It never touches any promise.
 */
class PageLoadCallback(private val view: MPWebView) : PageLoadListener {

    override fun onPageStartLoad() {
        // Only reads the 3D URL; the value is not used
        view.url3d
    }

    /**
     * Intentionally empty. Nothing is done when loading finishes.
     */
    override fun onPageFinishLoad() {

    }
}
