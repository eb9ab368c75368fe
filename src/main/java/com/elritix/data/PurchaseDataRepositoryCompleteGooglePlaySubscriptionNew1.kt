/*
 * On success, discards the model and calls completeOrder with the stored sku and "googleplay",
 * like the other Google Play completion handlers.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

class PurchaseDataRepositoryCompleteGooglePlaySubscriptionNew1(val repository: PurchaseDataRepository, val sku: String) :
    Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.store.database.completeOrder(sku, "googleplay")
    }
}
