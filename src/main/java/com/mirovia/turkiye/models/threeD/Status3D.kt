package com.mirovia.turkiye.models.threeD

import com.google.gson.annotations.SerializedName

// **********************************
// 3D durumu ve mesajı
// **********************************
data class Status3D(
    @field:SerializedName("mdStatus") val mdStatus : String,
    // Alınan durum koduna göre açıklama
    @field:SerializedName("mdMessage") val mdMessage : String,
)
