/*
 * Deferred Google Play order completion. Each call reads the section from the cache and sends it
 * to network.completeGooglePlayOrder with the package, sku, token, extra data and order id.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.Single
import java.util.concurrent.Callable

class VerifyPurchaseCallable(
        private val repository: BookShelfUpdateTask,
        private val packageName: String,
        private val sku: String,
        private val purchaseToken: String,
        private val extraData: String?,
        private val orderId: String?
) : Callable<Single<PaymentResultModel>> {
    override fun call(): Single<PaymentResultModel> {
        return repository.store.run {
            // The generic cast only confirms a Single; a different element type fails downstream,
            // where PaymentResultModel is used.
            network.completeGooglePlayOrder(packageName, sku, purchaseToken, extraData, cache.getSection(), orderId) as Single<PaymentResultModel>
        }
    }
}
