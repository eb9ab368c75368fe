/*
 * Same action as the other Google Play completion handlers: the received model is ignored, and
 * completeOrder gets the stored sku and the fixed channel "googleplay".
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

class PurchaseDataRepositoryCompleteGooglePlaySubscription1(private val repository: PurchaseDataRepository, private val sku: String) :
    Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.store.database.completeOrder(sku, "googleplay")
    }
}
