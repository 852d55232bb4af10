package com.mirovia.turkiye.models.threeD

// **********************************
// 3D doğrulama adresleri
// **********************************
data class Result3D(
    val url3D: String,
    val url3DSuccess: String,
    val url3DFailure : String,
)
