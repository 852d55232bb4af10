package com.mirovia.turkiye.models.payment

import java.util.ArrayList
import java.util.HashMap

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a request can be built with named arguments
 * for only the fields a given flow needs, and any field left out stays null. Each SerializedName annotation
 * sits on the backing field and carries a string equal to its property name, so renaming a
 * property does not change that string unless it is edited too. As a data class, its generated
 * toString, equals and hashCode cover every constructor property, including cvc, cardNumber and
 * expiryDate.
 */
data class RegisterAndPurchaseRequest(
    @field:SerializedName("merchantId") val merchantId: Long? = null,
    @field:SerializedName("merchantUserId") val merchantUserId: String? = null,
    @field:SerializedName("requestReferenceNo") val requestReferenceNo: String? = null,
    @field:SerializedName("cvc") val cvc: String? = null,
    @field:SerializedName("cardNumber") val cardNumber: String? = null,
    @field:SerializedName("cardAlias") val cardAlias: String? = null,
    @field:SerializedName("cardHolderName") val cardHolderName: String? = null,
    @field:SerializedName("expiryDate") val expiryDate: String? = null,
    @field:SerializedName("accountKey") val accountKey: String? = null,
    @field:SerializedName("accountKeyType") val accountKeyType: String? = null,
    @field:SerializedName("amount") val amount: String? = null,
    @field:SerializedName("orderNo") val orderNo: String? = null,
    @field:SerializedName("terminalGroupId") val terminalGroupId: String? = null,
    @field:SerializedName("currencyCode") val currencyCode: String? = null,
    @field:SerializedName("paymentType") val paymentType: String? = null,
    @field:SerializedName("acquirerIcaNumber") val acquirerIcaNumber: String? = null,
    @field:SerializedName("installmentCount") val installmentCount: Int? = null,
    @field:SerializedName("sourceChannel") val sourceChannel: String? = null,
    @field:SerializedName("subMerchant") val subMerchant: SubMerchant? = null,
    @field:SerializedName("rewardList") val rewardList: ArrayList<Reward>? = null,
    @field:SerializedName("orderDetails") val orderDetails: OrderDetails? = null,
    @field:SerializedName("authenticationMethod") val authenticationMethod: String? = null,
    @field:SerializedName("deviceFingerPrint") val deviceFingerPrint: String? = null,
    @field:SerializedName("orderProductsDetails") val orderProductsDetails: OrderProductsDetails? = null,
    @field:SerializedName("buyerDetails") val buyerDetails: BuyerDetails? = null,
    @field:SerializedName("billDetails") val billDetails: BillDetails? = null,
    @field:SerializedName("deliveryDetails") val deliveryDetails: DeliveryDetails? = null,
    @field:SerializedName("otherDetails") val otherDetails: OtherDetails? = null,
    @field:SerializedName("secure3DModel") val secure3DModel: String? = null,
    @field:SerializedName("terminal") val terminal: Terminal? = null,
    @field:SerializedName("isMsisdnValidatedByMerchant") val isMsisdnValidatedByMerchant: Boolean? = null,
    @field:SerializedName("mokaSubDealerDetails") val mokaSubDealerDetails: MokaSubDealerDetails? = null,
    @field:SerializedName("customParameters") val customParameters: CustomParameters? = null,
    @field:SerializedName("additionalParams") val additionalParams: HashMap<String, String>? = null
)
