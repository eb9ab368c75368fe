/*
 * Maps exactly as CompleteGooglePlaySubscriptionMapper does, combining the response's order id,
 * status and message with the stored purchase token and no sku.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

class CompleteGooglePlaySubscriptionNewMapper(
    private val purchaseToken: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel {
        return PaymentResultModel(it.orderId, it.status, it.message, purchaseToken)
    }
}
