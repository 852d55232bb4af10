/*
 * Groups plain verification-result values, including 3D and iFrame URLs and a masked number;
 * isVerified is the only non-nullable property, so every other field may be null.
 */
package com.mirovia.turkiye.models.validateflow

data class VerifyResponse(
    val retrievalReferenceNumber: String?,
    val isVerified: Boolean,
    val cardUniqueNumber: String?,
    val token: String?,
    val responseCode: String?,
    val url3d: String?,
    val url3dSuccess: String?,
    val url3dFail: String?,
    val urlIFrame: String?,
    val urlIFrameFail: String?,
    val urlIFrameSuccess: String?,
    val terminalGroupId: String?,
    val maskedNumber: String?,
    val description: String?
)
