package com.mirovia.turkiye.models.threeD

import com.google.gson.annotations.SerializedName as JsonField

// **********************************
// 3D durumu ve mesajı
// **********************************
data class Status3D(
    @field:JsonField("mdStatus") val mdStatus : String,
    // Alınan durum koduna göre açıklama
    @field:JsonField("mdMessage") val mdMessage : String,
)
