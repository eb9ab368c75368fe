/*
 * Success handler for the payment channel request. It caches the fetch time and the model's JSON
 * under keys scoped by user id and mark, then emits the model once and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import io.reactivex.Emitter

class PurchaseDataRepositoryGetPaymentChannels11(val repository: PurchaseDataRepository, val mark: String, val emitter: Emitter<PaymentChannelsModel>) :
    Function1<PaymentChannelsModel, Unit> {
    override fun invoke(model: PaymentChannelsModel) {
        val userId = repository.store.getUserId().toString()
        // The key pairs with the data key below; for user 42 and mark "pay", they are
        // "payment_channel_time_42_pay" and "payment_channel_42_pay".
        repository.store.cache.putLong(
            System.currentTimeMillis(),
            "payment_channel_time_${userId}_$mark"
        )
        repository.store.cache.putString(
            "payment_channel_${userId}_$mark",
            PaymentChannelsModelJsonAdapter(repository.store.cache.client.serializer).toJson(model)
        )
        // Emission happens only after both cache writes; onComplete ends the stream after this
        // single item.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
