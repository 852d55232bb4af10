/*
 * Holds one nullable token, empty by default; @Keep preserves it under shrinking.
 */
package com.mirovia.turkiye.results

import androidx.annotation.Keep

@Keep
data class ValidateTransaction3DResult(
    val token: String? = ""
)
