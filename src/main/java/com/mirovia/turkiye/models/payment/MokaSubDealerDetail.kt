/*
 * Maps one sub-dealer's commission breakdown from JSON via Gson; amounts and rates stay strings,
 * so any arithmetic must parse them first.
 */
package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor and absent keys stay
 * null, or 0 for isPoolPayment; commissionScenario is a Long here but a String in
 * MokaSubDealerDetails.
 */
data class MokaSubDealerDetail(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("amountToBeCommissioned")
    val amountToBeCommissioned: String? = null,
    @SerializedName("commissionScenario")
    val commissionScenario: Long? = null,
    @SerializedName("dealerCommissionAmount")
    val dealerCommissionAmount: String? = null,
    @SerializedName("dealerCommissionFixedAmount")
    val dealerCommissionFixedAmount: String? = null,
    @SerializedName("dealerCommissionRate")
    val dealerCommissionRate: String? = null,
    @SerializedName("dealerId")
    val dealerId: String? = null,
    @SerializedName("groupRevenueAmount")
    val groupRevenueAmount: String? = null,
    @SerializedName("groupRevenueRate")
    val groupRevenueRate: String? = null,
    @SerializedName("isIncludedFixedAmount")
    val isIncludedFixedAmount: String? = null,
    @SerializedName("isPoolPayment")
    val isPoolPayment: Int = 0
)
