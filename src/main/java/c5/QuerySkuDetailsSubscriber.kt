/*
 * Turns the billing client's callback-based SKU details query into an Observable that emits one
 * list and then completes. type 2 asks for subscriptions, and any other value asks for in-app
 * items.
 */
package c5

import com.android.billingclient.api.SkuDetailsParams
import group.deny.platform_google.payment.GooglePlayDelegate
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import paymentmodel.PurchaseCallback

class QuerySkuDetailsSubscriber(
    private val type: Int,
    private val skuList: ArrayList<String>,
    private val delegate: GooglePlayDelegate,
) : ObservableOnSubscribe<List<PurchaseCallback>> {
    override fun subscribe(emitter: ObservableEmitter<List<PurchaseCallback>>) {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(if (type == 2) "subs" else "inapp")
            .build()
        // A response code other than 0 gives an empty list rather than an error. Each returned
        // detail is stored in the delegate's cache under its sku before the mapped list is
        // emitted.
        delegate.billingClient.querySkuDetailsAsync(params) { result, details ->
            val list = if (result.responseCode == 0) details.orEmpty() else emptyList()
            list.forEach { delegate.skuDetailsCache[it.sku] = it }
            emitter.onNext(list.map { PurchaseCallback(it.sku, it.priceCurrencyCode, it.price, it.priceAmountMicros, it.type == "subs") })
            emitter.onComplete()
        }
    }
}
