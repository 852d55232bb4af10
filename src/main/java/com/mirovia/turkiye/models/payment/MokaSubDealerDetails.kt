/*
 * Wraps a list of MokaSubDealerDetail entries with group-level scenario and pool flags, both read
 * as strings.
 */
package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

data class MokaSubDealerDetails(
    @SerializedName("commissionScenario")
    val commissionScenario: String? = null,
    @SerializedName("isPoolPayment")
    val isPoolPayment: String? = null,
    @SerializedName("mokaSubDealerDetailList")
    val mokaSubDealerDetailList: List<MokaSubDealerDetail>? = null
) {
    /**
     * Each list entry prints through its own data-class toString, so nested details appear inline.
     */
    override fun toString() = "MokaSubDealerDetails(commissionScenario=$commissionScenario, isPoolPayment=$isPoolPayment, mokaSubDealerDetailList=$mokaSubDealerDetailList)"
}
