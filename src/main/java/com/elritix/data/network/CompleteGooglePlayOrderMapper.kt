/*
 * Turns a recharge response into a payment result, copying order id, status and message and
 * appending the purchase token and sku given at construction.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

class CompleteGooglePlayOrderMapper(
    private val purchaseToken: String,
    private val sku: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel {
        return PaymentResultModel(it.orderId, it.status, it.message, purchaseToken, sku)
    }
}
