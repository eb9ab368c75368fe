/*
 * Deferred Huawei order completion. Each call reads the section from the cache and sends it to
 * network.completeHuaWeiOrder together with the purchase details and region. Because the read
 * happens inside call, the section value is the one current when call runs, not when the object
 * was built.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import io.reactivex.Single
import java.util.concurrent.Callable

class ReportPurchaseCallable(
        private val repository: BookShelfUpdateTask,
        private val packageName: String,
        private val sku: String,
        private val purchaseToken: String,
        private val extraData: String?,
        private val orderId: String?,
        private val region: String?
) : Callable<Single<PaymentResultModel>> {
    /**
     * Same inputs as verification plus region; note the argument order differs from
     * completeGooglePlayOrder.
     */
    override fun call(): Single<PaymentResultModel> {
        return repository.store.run {
            // Erasure means the cast only checks that the result is a Single; a wrong element type
            // fails later, where a PaymentResultModel is read.
            network.completeHuaWeiOrder(packageName, sku, purchaseToken, cache.getSection(), extraData, orderId, region) as Single<PaymentResultModel>
        }
    }

}
