package com.mirovia.turkiye.models.payment

import java.util.ArrayList
import java.util.HashMap

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property is nullable and defaults to null, so a request can be built with named arguments
 * for only the fields a given flow needs, and any field left out stays null. Each c_2 annotation
 * sits on the backing field and carries a string equal to its property name, so renaming a
 * property does not change that string unless it is edited too. As a data class, its generated
 * toString, equals and hashCode cover every constructor property, including cvc, cardNumber and
 * expiryDate.
 */
data class RegisterAndPurchaseRequest(
    @field:c_2("merchantId") val merchantId: Long? = null,
    @field:c_2("merchantUserId") val merchantUserId: String? = null,
    @field:c_2("requestReferenceNo") val requestReferenceNo: String? = null,
    @field:c_2("cvc") val cvc: String? = null,
    @field:c_2("cardNumber") val cardNumber: String? = null,
    @field:c_2("cardAlias") val cardAlias: String? = null,
    @field:c_2("cardHolderName") val cardHolderName: String? = null,
    @field:c_2("expiryDate") val expiryDate: String? = null,
    @field:c_2("accountKey") val accountKey: String? = null,
    @field:c_2("accountKeyType") val accountKeyType: String? = null,
    @field:c_2("amount") val amount: String? = null,
    @field:c_2("orderNo") val orderNo: String? = null,
    @field:c_2("terminalGroupId") val terminalGroupId: String? = null,
    @field:c_2("currencyCode") val currencyCode: String? = null,
    @field:c_2("paymentType") val paymentType: String? = null,
    @field:c_2("acquirerIcaNumber") val acquirerIcaNumber: String? = null,
    @field:c_2("installmentCount") val installmentCount: Int? = null,
    @field:c_2("sourceChannel") val sourceChannel: String? = null,
    @field:c_2("subMerchant") val subMerchant: SubMerchant? = null,
    @field:c_2("rewardList") val rewardList: ArrayList<Reward>? = null,
    @field:c_2("orderDetails") val orderDetails: OrderDetails? = null,
    @field:c_2("authenticationMethod") val authenticationMethod: String? = null,
    @field:c_2("deviceFingerPrint") val deviceFingerPrint: String? = null,
    @field:c_2("orderProductsDetails") val orderProductsDetails: OrderProductsDetails? = null,
    @field:c_2("buyerDetails") val buyerDetails: BuyerDetails? = null,
    @field:c_2("billDetails") val billDetails: BillDetails? = null,
    @field:c_2("deliveryDetails") val deliveryDetails: DeliveryDetails? = null,
    @field:c_2("otherDetails") val otherDetails: OtherDetails? = null,
    @field:c_2("secure3DModel") val secure3DModel: String? = null,
    @field:c_2("terminal") val terminal: Terminal? = null,
    @field:c_2("isMsisdnValidatedByMerchant") val isMsisdnValidatedByMerchant: Boolean? = null,
    @field:c_2("mokaSubDealerDetails") val mokaSubDealerDetails: MokaSubDealerDetails? = null,
    @field:c_2("customParameters") val customParameters: CustomParameters? = null,
    @field:c_2("additionalParams") val additionalParams: HashMap<String, String>? = null
)
