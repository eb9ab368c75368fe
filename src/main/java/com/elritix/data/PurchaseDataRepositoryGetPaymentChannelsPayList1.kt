/*
 * Builds a PaymentChannelsPayList from the model by mapping each channel through toPaymentChannel
 * and each product through toPurchaseProduct, keeping order, and copying title and hasMore
 * directly.
 */
package com.elritix.data

import app.model.PaymentChannelsPayList
import com.elritix.data.network.model.PaymentChannelsPayListModel
import mapper.toPaymentChannel
import mapper.toPurchaseProduct

class PurchaseDataRepositoryGetPaymentChannelsPayList1 :
    Function1<PaymentChannelsPayListModel, PaymentChannelsPayList> {
    override fun invoke(it: PaymentChannelsPayListModel): PaymentChannelsPayList {
        return PaymentChannelsPayList(
            channels = it.channels.map {
                it.toPaymentChannel()
            },
            products = it.products.map {
                it.toPurchaseProduct()
            },
            title = it.title,
            hasMore = it.hasMore
        )
    }
}
