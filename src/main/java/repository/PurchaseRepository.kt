/*
 * Completes Google Play and Huawei purchases, each yielding a PaymentResult, and reads a cached
 * purchase string for a product and channel.
 */
package repository

import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleSubscribeOn

interface PurchaseRepository {
    fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        merchantId: String?,
        extra: String?
    ): SingleSubscribeOn<app.model.PaymentResult>

    /**
     * The Single maps the server's result model to the app's PaymentResult.
     */
    fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        psId: String?,
        cParams: String?,
        channel: String?
    ): SingleMap<com.elritix.data.network.model.PaymentResultModel, app.model.PaymentResult>

    fun getCachedPurchase(skuId: String, channel: String): String
}
