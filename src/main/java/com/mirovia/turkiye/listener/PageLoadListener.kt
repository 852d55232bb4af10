package com.mirovia.turkiye.listener

/**
 * Told when MPWebView starts and finishes loading a page.
 */
interface PageLoadListener {
    /**
     * Paired with onPageFinishLoad, which follows when the same page is done.
     */
    fun onPageStartLoad()

    fun onPageFinishLoad()
}
