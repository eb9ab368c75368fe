package com.elritix.data

import java.util.concurrent.Callable

class VerifyPurchaseCallable(
        private val repository: BookShelfUpdateTask,
        private val packageName: String,
        private val sku: String,
        private val purchaseToken: String,
        private val extraData: String?,
        private val orderId: String?
) : Callable<PurchaseVerify> {
    /**
     * Runs synchronously on the calling thread; the user type is read from the cache at call time.
     */
    override fun call(): PurchaseVerify {
        return repository.store.run {
            network.verifyPurchase(packageName, sku, purchaseToken, extraData, cache.getUserType(), orderId)
        }
    }
}
