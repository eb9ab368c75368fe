package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import io.reactivex.Emitter

/**
 * Error handler for the channel fetch: decides between failing the stream and ending it quietly.
 */
class PurchaseDataRepositoryGetPaymentChannels12(val model: PaymentChannelsModel?, val refresh: Boolean, val emitter: Emitter<PaymentChannelsModel>) :
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // The error is only passed on for a refresh with no cached channels; otherwise an empty result ends the stream.
        if (model?.channels.isNullOrEmpty() && refresh) {
            emitter.onError(e)
        } else {
            // A failed non-refresh fetch, or a refresh with cached channels, still completes with
            // an empty channel list.
            emitter.onNext(
                PaymentChannelsModel(
                    channels = emptyList(),
                    hasMore = false
                )
            )
            emitter.onComplete()
        }
    }
}
