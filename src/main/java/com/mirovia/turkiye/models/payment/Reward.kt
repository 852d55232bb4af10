package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so a Reward can be built with no arguments. The c_2 names repeat
 * the property names.
 */
data class Reward(
    @field:c_2("rewardName")
    val rewardName: String? = null,
    @field:c_2("rewardValue")
    val rewardValue: String? = null
)
