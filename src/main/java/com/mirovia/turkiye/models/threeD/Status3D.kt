package com.mirovia.turkiye.models.threeD

import ve.JsonField

// **********************************
// 3D durumu ve mesajı
// **********************************
data class Status3D(
    @field:JsonField("mdStatus") val mdStatus : String,
    // Alınan durum koduna göre açıklama
    @field:JsonField("mdMessage") val mdMessage : String,
)
