/*
 * Ignores the received payment result and calls completeOrder on the store database with this sku
 * and the fixed channel "googleplay".
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

class PurchaseDataRepositoryCompleteGooglePlay2(val repository: PurchaseDataRepository, val sku: String) :
    Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.store.database.completeOrder(sku, "googleplay")
    }
}
