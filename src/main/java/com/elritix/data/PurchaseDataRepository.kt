/*
 * Wraps purchase-related network calls in RxJava Singles and keeps a local table of payment orders
 * in step with them. Each remote call goes through SingleErrorResolver and is then mapped from a
 * network model to an app model by a small function object. After a successful server call, the
 * completion paths also delete the matching cached order row. The order table, reached through
 * store.database, is written by saveOrUpdateOrder, read by getAllCachedOrders and
 * getCachedPurchase, and cleared by deleteCachedOrder and by successful completion.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.transform.CoreStoreTransformer
import entity.PaymentOrderEntity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleSubscribeOn
import app.model.PaymentOrder
import app.model.PaymentResult
import app.model.PaymentChannelsPayList
import app.model.PaymentRetain
import com.elritix.domain.model.PurchaseProduct
import repository.PurchaseRepository
import java.util.concurrent.TimeUnit

/**
 * The store supplies the network API, the key-value cache and the database, and every method
 * reaches its data through it.
 */
class PurchaseDataRepository(val store: CoreStore) : PurchaseRepository {

    companion object {
        private val ORDER_CACHE_TTL = TimeUnit.MINUTES.toMillis(30L)
        private val PRODUCT_LIST_CACHE_TTL = TimeUnit.SECONDS.toMillis(10L)
    }

    override fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        merchantId: String?,
        extra: String?
    ): SingleSubscribeOn<PaymentResult> {
        // Single.defer builds the verification Single only on subscription, so calling this method
        // alone sends nothing, and each new subscription runs the callable again.
        val verify = io.reactivex.Single.defer(
            VerifyPurchaseCallable(
                this,
                packageName,
                sku,
                purchaseToken,
                merchantId,
                extra
            )
        )
        // Only the row keyed by `sku` is deleted.
        val verified = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            verify,
            Consumer<Any> { store.database.databaseHolder.database.paymentOrderDao().delete(sku) }
        )
        // The row is deleted inside doOnSuccess, which comes before SingleErrorResolver and
        // CoreStoreTransformer, so a failed verification leaves the cached row in place.
        // subscribeOn(Schedulers.io()) makes the subscription, and with it the deferred callable,
        // start on the io scheduler.
        return io.reactivex.internal.operators.single.SingleSubscribeOn(io.reactivex.internal.operators.single.SingleMap(
            verified
                .compose(SingleErrorResolver())
                .compose(CoreStoreTransformer(store)),
            Function<PaymentResultModel, PaymentResult>(PurchaseDataRepositoryCompleteGooglePlay3()::invoke)
        ), Schedulers.io())
    }

    /**
     * Unlike completeGooglePlay, this method applies no scheduler and no CoreStoreTransformer, so
     * the caller chooses the thread. The callable also carries psId, cParams and channel.
     */
    override fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        psId: String?,
        cParams: String?,
        channel: String?
    ): io.reactivex.internal.operators.single.SingleMap<PaymentResultModel, PaymentResult> {
        val report = io.reactivex.Single.defer(
            ReportPurchaseCallable(
                this,
                packageName,
                sku,
                purchaseToken,
                psId,
                cParams,
                channel
            )
        )
        // Here the deletion is keyed by both sku and channel and runs only when the report
        // succeeds. channel may be null and is handed to the DAO unchanged.
        val reported = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            report,
            Consumer<Any> { store.database.databaseHolder.database.paymentOrderDao().delete(sku, channel) }
        )
        return io.reactivex.internal.operators.single.SingleMap(
            reported.compose(SingleErrorResolver()),
            Function<PaymentResultModel, PaymentResult>(PurchaseDataRepositoryCompleteHuaWei3()::invoke)
        )
    }

    /**
     * Asks the DAO for a recent row for this sku and channel, passing the current time minus 86400
     * as the cut-off argument. A null result becomes an empty string, so callers test for empty
     * rather than null.
     */
    override fun getCachedPurchase(skuId: String, channel: String): String {
        val dao = store.database.databaseHolder.database.paymentOrderDao()
        return dao.findRecent(System.currentTimeMillis() - 86400, skuId, channel) ?: ""
    }

    // Create order
    // ─────────────────────────────────────────────────────────────────────────

    fun createOrder(
        skuId: String,
        channel: String,
        paymentTypeId: Int,
        paymentChannelId: String?,
        paymentType: String,
        countryCode: String,
        googleOrderType: Int?,
        googleProductType: Int?
    ): io.reactivex.internal.operators.single.SingleMap<PaymentOrderModel, PaymentOrder> {
        // The cached section value is sent as the actId argument of the order request.
        val actId = store.cache.getSection()
        val request = store.network.api.createOrder(
            skuId,
            channel,
            paymentTypeId,
            paymentChannelId,
            actId,
            paymentType,
            countryCode,
            googleOrderType,
            googleProductType
        )
        // On success, the raw order model goes to PurchaseDataRepositoryCreateOrder1 together with
        // this repository, paymentTypeId and skuId. This happens before the model is mapped to
        // PaymentOrder.
        val created = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            request,
            Consumer<PaymentOrderModel> { order -> PurchaseDataRepositoryCreateOrder1(this, paymentTypeId, skuId).invoke(order) }
        )
        return io.reactivex.internal.operators.single.SingleMap(
            created.compose(SingleErrorResolver()),
            Function<PaymentOrderModel, PaymentOrder>(PurchaseDataRepositoryCreateOrder2()::invoke)
        )
    }

    // Payment channel / product list / retain
    // ─────────────────────────────────────────────────────────────────────────

    fun getPaymentChannelsPayList(notInChannel: Int, source: String): io.reactivex.internal.operators.single.SingleMap<PaymentChannelsPayListModel, PaymentChannelsPayList> =
        io.reactivex.internal.operators.single.SingleMap(
            store.network.api
                .getPaymentChannel(mapOf("not_in_channel" to notInChannel.toString(), "source" to source))
                .compose(SingleErrorResolver()),
            Function<PaymentChannelsPayListModel, PaymentChannelsPayList>(PurchaseDataRepositoryGetPaymentChannelsPayList1()::invoke)
        )

    /**
     * Takes no arguments. The response goes through the same error resolver and is then mapped to
     * PaymentRetain.
     */
    fun getPaymentRetain(): io.reactivex.internal.operators.single.SingleMap<RetainPaymentModel, PaymentRetain> =
        io.reactivex.internal.operators.single.SingleMap(
            store.network.api.getPaymentRetain().compose(SingleErrorResolver()),
            Function<RetainPaymentModel, PaymentRetain>(PurchaseDataRepositoryGetPaymentRetain1()::invoke)
        )

    /**
     * The sku and channel are sent as the product_id and channel_code entries of the query map.
     */
    fun getProductInfo(skuId: String, channel: String): io.reactivex.internal.operators.single.SingleMap<PurchaseProductModel, PurchaseProduct> =
        io.reactivex.internal.operators.single.SingleMap(
            store.network.api
                .getProductInfo(mapOf("product_id" to skuId, "channel_code" to channel))
                .compose(SingleErrorResolver()),
            Function<PurchaseProductModel, PurchaseProduct>(PurchaseDataRepositoryGetProductInfo1()::invoke)
        )

    /**
     * The cast assumes store.network.getProductList yields a Single. Any other type fails at this
     * cast as soon as the method is called.
     */
    fun getProductList(channel: String, source: String): io.reactivex.internal.operators.single.SingleMap<List<PurchaseProductModel>, List<PurchaseProduct>> =
        io.reactivex.internal.operators.single.SingleMap(
            (store.network.getProductList(channel, source) as io.reactivex.Single<List<PurchaseProductModel>>)
                .compose(SingleErrorResolver()),
            Function<List<PurchaseProductModel>, List<PurchaseProduct>>(PurchaseDataRepositoryGetProductList1()::invoke)
        )

    // Order cache
    // ─────────────────────────────────────────────────────────────────────────

    fun getAllCachedOrders(): ArrayList<PaymentOrder> =
        store.database.databaseHolder.database.paymentOrderDao().getAll()
            .mapTo(ArrayList<PaymentOrder>()) { entity: PaymentOrderEntity ->
                PaymentOrder(
                    entity.id,
                    entity.sku_id,
                    entity.coin,
                    entity.premium,
                    entity.price.toDouble(),
                    entity.create_time,
                    entity.status,
                    entity.status_desc,
                    entity.expiry_time,
                    entity.channel,
                    ""
                ).also {
                    // The purchase token is carried in note, and the last constructor argument is
                    // always an empty string. price is converted to Double, so a stored 499
                    // becomes 499.0.
                    it.note = entity.purchase_token
                }
            }

    /**
     * New rows carry only sku, channel and token, and every other column starts as zero or an
     * empty string. Example: if a row exists for (sku1, gp) and payLoad is null, only its token is
     * updated. The same call with payLoad "x" goes to insert instead.
     */
    fun saveOrUpdateOrder(skuId: String, purchaseToken: String, channel: String, payLoad: String?) {
        val dao = store.database.databaseHolder.database.paymentOrderDao()
        val existing = dao.find(skuId, channel)
        // An existing row only gets its token refreshed when no payload is given.
        if (existing != null && payLoad.isNullOrBlank()) {
            dao.updateToken(skuId, purchaseToken, channel)
        } else {
            // Reached when no row exists or a non-blank payload is given.
            dao.insert(
                PaymentOrderEntity(
                    sku_id = skuId, id = "", coin = 0, premium = 0, price = 0, create_time = 0L, status = 0,
                    status_desc = "", expiry_time = 0L, order_type = 0,
                    channel = channel,
                    purchase_token = purchaseToken
                )
            )
        }
    }

    /**
     * Removes the row matching both sku and channel, the same key completeHuaWei deletes on
     * success.
     */
    fun deleteCachedOrder(skuId: String, channel: String) {
        store.database.databaseHolder.database.paymentOrderDao().delete(skuId, channel)
    }
}
