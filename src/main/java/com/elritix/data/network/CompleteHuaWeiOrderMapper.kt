/*
 * Turns a recharge response into a payment result the same way as CompleteGooglePlayOrderMapper,
 * appending the purchase token and sku given at construction.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

class CompleteHuaWeiOrderMapper(
    private val purchaseToken: String,
    private val sku: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(it: RechargeSuccessModel): PaymentResultModel {
        return PaymentResultModel(it.orderId, it.status, it.message, purchaseToken, sku)
    }
}
