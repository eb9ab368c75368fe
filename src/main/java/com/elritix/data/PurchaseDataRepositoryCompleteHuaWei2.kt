/*
 * Refreshes the store balance first, then calls completeOrder with the sku and the given
 * huaweiChannel; the payment result itself is never read.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

class PurchaseDataRepositoryCompleteHuaWei2(val repository: PurchaseDataRepository, val sku: String, val huaweiChannel: String?) :
    Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.store.refreshBalance()
        // A null huaweiChannel falls back to "huawei", so completeOrder always receives a non-null
        // channel.
        repository.store.database.completeOrder(sku, huaweiChannel ?: "huawei")
    }
}
