/*
 * Builds a payment result from a recharge response's order id, status and message plus the
 * purchase token given at construction; no sku is passed.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

class CompleteGooglePlaySubscriptionMapper(
    private val purchaseToken: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel {
        return PaymentResultModel(it.orderId, it.status, it.message, purchaseToken)
    }
}
