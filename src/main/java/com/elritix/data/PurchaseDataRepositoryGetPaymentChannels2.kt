/*
 * Maps a PaymentChannelsModel to the app PaymentChannels, converting each channel with
 * toPaymentChannel in order and copying hasMore as it is.
 */
package com.elritix.data

import app.model.PaymentChannels
import com.elritix.data.network.model.PaymentChannelsModel
import mapper.toPaymentChannel

class PurchaseDataRepositoryGetPaymentChannels2 :
    Function1<PaymentChannelsModel, PaymentChannels> {
    override fun invoke(it: PaymentChannelsModel): PaymentChannels {
        return PaymentChannels(
            channels = it.channels.map {
                it.toPaymentChannel()
            },
            hasMore = it.hasMore
        )
    }
}
