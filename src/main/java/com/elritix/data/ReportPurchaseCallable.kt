package com.elritix.data

import java.util.concurrent.Callable

class ReportPurchaseCallable(
        private val repository: BookShelfUpdateTask,
        private val packageName: String,
        private val sku: String,
        private val purchaseToken: String,
        private val extraData: String?,
        private val orderId: String?,
        private val region: String?
) : Callable<PurchaseReport> {
    /**
     * Same inputs as verification plus region; note the argument order differs from
     * verifyPurchase.
     */
    override fun call(): PurchaseReport {
        return repository.store.run {
            network.reportPurchase(packageName, sku, purchaseToken, cache.getUserType(), extraData, orderId, region)
        }
    }

}
