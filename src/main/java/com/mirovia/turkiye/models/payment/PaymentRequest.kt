/*
 * Carries the fields of a payment request as one Gson-mapped object that is serialized into a JSON
 * body, with each property written under the key named in its SerializedName annotation. Every
 * property is nullable and defaults to null, so callers set only the fields they need by using
 * named arguments. Under Gson's default settings, fields left null are omitted from the JSON
 * output. Nested objects such as buyer, bill and delivery details become nested JSON objects,
 * rewardList becomes a JSON array, and additionalParams becomes a flat string-to-string object.
 */
package com.mirovia.turkiye.models.payment

import com.google.gson.annotations.SerializedName

/**
 * Only currencyCode is declared var, so it is the one field that can be reassigned after
 * construction; all the others are fixed once built. The amount is held as a String, so it goes
 * into the JSON exactly as the caller formats it, with no numeric conversion. Being a data class,
 * copy() offers another way to derive a changed request while leaving the original unchanged.
 */
data class PaymentRequest(
    @SerializedName("merchantId") val merchantId: Long? = null,
    @SerializedName("requestReferenceNo") val requestReferenceNo: String? = null,
    @SerializedName("cvc") val cvc: String? = null,
    @SerializedName("cardAlias") val cardAlias: String? = null,
    @SerializedName("accountKey") val accountKey: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("orderNo") val orderNo: String? = null,
    @SerializedName("terminalGroupId") val terminalGroupId: String? = null,
    @SerializedName("currencyCode") var currencyCode: String? = null,
    @SerializedName("paymentType") val paymentType: String? = null,
    @SerializedName("acquirerIcaNumber") val acquirerIcaNumber: String? = null,
    @SerializedName("installmentCount") val installmentCount: Int? = null,
    @SerializedName("sourceChannel") val sourceChannel: String? = null,
    @SerializedName("subMerchant") val subMerchant: SubMerchant? = null,
    @SerializedName("rewardList") val rewardList: List<Reward>? = null,
    @SerializedName("orderDetails") val orderDetails: OrderDetails? = null,
    @SerializedName("authenticationMethod") val authenticationMethod: String? = null,
    @SerializedName("deviceFingerprint") val deviceFingerprint: String? = null,
    @SerializedName("orderProductsDetails") val orderProductsDetails: OrderProductsDetails? = null,
    @SerializedName("buyerDetails") val buyerDetails: BuyerDetails? = null,
    @SerializedName("billDetails") val billDetails: BillDetails? = null,
    @SerializedName("deliveryDetails") val deliveryDetails: DeliveryDetails? = null,
    @SerializedName("otherDetails") val otherDetails: OtherDetails? = null,
    @SerializedName("secure3DModel") val secure3DModel: String? = null,
    @SerializedName("mokaSubDealerDetails") val mokaSubDealerDetails: MokaSubDealerDetails? = null,
    @SerializedName("terminal") val terminal: Terminal? = null,
    @SerializedName("customParameters") val customParameters: CustomParameters? = null,
    @SerializedName("additionalParams") val additionalParams: HashMap<String, String>? = null,
)
