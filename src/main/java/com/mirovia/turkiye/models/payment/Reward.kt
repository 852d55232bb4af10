package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so a Reward can be built with no arguments. The SerializedName names repeat
 * the property names.
 */
data class Reward(
    @field:SerializedName("rewardName")
    val rewardName: String? = null,
    @field:SerializedName("rewardValue")
    val rewardValue: String? = null
)
