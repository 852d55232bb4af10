/*
 * Mutable URL and token pair; @Keep stops shrinking from renaming it.
 */
package com.mirovia.turkiye.results

import androidx.annotation.Keep

@Keep
data class OpenLoanUrlResult (
    var url: String,
    var token: String
        )
