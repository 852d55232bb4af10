package com.mirovia.turkiye.models.loan

import com.mirovia.turkiye.models.payment.BillDetails
import com.mirovia.turkiye.models.payment.BuyerDetails
import com.mirovia.turkiye.models.payment.DeliveryDetails
import com.mirovia.turkiye.models.payment.MokaSubDealerDetails
import com.mirovia.turkiye.models.payment.OrderDetails
import com.mirovia.turkiye.models.payment.OrderProductsDetails
import com.mirovia.turkiye.models.payment.OtherDetails
import com.mirovia.turkiye.models.payment.SubMerchant
import com.mirovia.turkiye.models.payment.Terminal

import java.util.HashMap

import com.google.gson.annotations.SerializedName as c_2

/**
 * Loan payment request; each property is serialized under the key given in its annotation.
 */
data class LoanRequest(
        @c_2("accessToken") val accessToken:String?,
        @c_2("accountKey") val accountKey:String?,
        @c_2("acquirerIcaNumber") val acquirerIcaNumber:String?,
        @c_2("amount") val amount:String?,
        @c_2("basket") val basket:String?,
        @c_2("billDetails") val billDetails: BillDetails?,
        @c_2("buyerDetails") val buyerDetails:BuyerDetails?,
        @c_2("campaingCode") val campaingCode:String?,
        @c_2("currencyCode") val currencyCode:String?,
        @c_2("cvc") val cvc:String?,
        @c_2("deliveryDetails") val deliveryDetails: DeliveryDetails?,
        @c_2("isMsisdnValidatedByMerchant") val isMsisdnValidatedByMerchant:Boolean,
        @c_2("loanIssuerIcaNumber") val loanIssuerIcaNumber:String?,
        @c_2("merchantId") val merchantId:Long,
        @c_2("mokaSubDealerDetails") val mokaSubDealerDetails: MokaSubDealerDetails?,
        @c_2("orderDetails") val orderDetails: OrderDetails?,
        @c_2("orderNo") val orderNo:String?,
        @c_2("orderProductsDetails") val orderProductsDetails: OrderProductsDetails?,
        @c_2("otherDetails") val otherDetails: OtherDetails?,
        @c_2("requestReferenceNo") val requestReferenceNo:String?,
        @c_2("sourceChannel") val sourceChannel:String?,
        @c_2("subMerchant") val subMerchant: SubMerchant?,
        @c_2("terminal") val terminal: Terminal?,
        @c_2("terminalGroupId") val terminalGroupId:String?,
        @c_2("userId") val userId:String?,
        @c_2("additionalParams") val additionalParams: HashMap<String, String>?
)
