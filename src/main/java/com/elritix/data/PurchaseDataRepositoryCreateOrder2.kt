/*
 * Builds the app PaymentOrder from a PaymentOrderModel field by field.
 */
package com.elritix.data

import app.model.PaymentOrder
import com.elritix.data.network.model.PaymentOrderModel

class PurchaseDataRepositoryCreateOrder2 : Function1<PaymentOrderModel, PaymentOrder> {
    override fun invoke(it: PaymentOrderModel): PaymentOrder {
        return PaymentOrder(
            id = it.id,
            skuId = it.skuId,
            coin = it.coin,
            premium = it.premium,
            price = it.price.toDouble(),
            createTime = it.createTime,
            expiryTime = it.expiryTime,
            status = it.status,
            statusDesc = it.statusDesc,
            channel = it.channel,
            paypalUrl = it.paypalUrl
        )
    }
}
