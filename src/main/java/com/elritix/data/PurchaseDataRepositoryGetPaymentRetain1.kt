/*
 * Converts a RetainPaymentModel into the app PaymentRetain; the optional charge section is rebuilt
 * as a ChargeInfo, while orderId, shouldRetain and message are copied straight across.
 */
package com.elritix.data

import app.model.ChargeInfo
import app.model.PaymentRetain
import com.elritix.data.network.model.RetainPaymentModel

class PurchaseDataRepositoryGetPaymentRetain1 : Function1<RetainPaymentModel, PaymentRetain> {
    override fun invoke(it: RetainPaymentModel): PaymentRetain {
        // charge is nullable. When it is null, chargeInfo is null and PaymentRetain gets no
        // charge; otherwise every charge field is copied into ChargeInfo.
        val chargeInfo = it.charge?.let {
            ChargeInfo(
                id = it.id,
                skuId = it.skuId,
                coin = it.coin,
                price = it.price,
                currency = it.currency,
                discount = it.discount,
                name = it.name,
                bonus = it.bonus,
                amount = it.amount,
                channel = it.channel,
                desc = it.desc,
                startTime = it.startTime,
                endTime = it.endTime,
                status = it.status,
                type = it.type
            )
        }
        return PaymentRetain(
            charge = chargeInfo,
            orderId = it.orderId,
            shouldRetain = it.shouldRetain,
            message = it.message
        )
    }
}
