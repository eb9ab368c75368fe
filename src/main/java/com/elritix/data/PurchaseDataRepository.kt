package com.elritix.data

import app.framework.common.ui.download.manage.FunctionAdapter
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.ProductListModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.transform.CoreStoreTransformer
import entity.BookEntity
import io.reactivex.internal.operators.single.SingleSubscribeOn
import app.model.PaymentOrder
import repository.PurchaseRepository
import java.util.concurrent.TimeUnit

/**
 * Repository for purchases: it calls the network API, keeps the local purchase table in
 * `purchaseDao()`, and maps network models to domain models.
 */
class PurchaseDataRepository(val coreStore: CoreStore) : PurchaseRepository {

    companion object {
        /**
         * 30 minutes is 1,800,000 ms.
         */
        private val ORDER_CACHE_TTL = TimeUnit.MINUTES.toMillis(30L)
        /**
         * 10 seconds is 10,000 ms.
         */
        private val PRODUCT_LIST_CACHE_TTL = TimeUnit.SECONDS.toMillis(10L)
    }

    override fun completeGooglePlay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        merchantId: String?,
        extra: String?
    ): SingleSubscribeOn<*> {
        // The verify step is built from a callable, so it does no work until it is subscribed.
        val verify = io.reactivex.internal.operators.single.SingleFromCallable(
            VerifyPurchaseCallable(
                this,
                packageName,
                sku,
                purchaseToken,
                merchantId,
                extra
            )
        )
        // Only the row keyed by `sku` is deleted. `accept` ignores the tag, so tag 4 matters only
        // where `apply` is called, and there the result must be a `Mission`.
        val verified = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            verify,
            TagDispatchFunctionAdapter(4) { coreStore.database.provider.db.purchaseDao().delete(sku) }
        )
        return io.reactivex.internal.operators.single.SingleMap(
            verified
                .compose(SingleErrorResolver())
                .c(CoreStoreTransformer(coreStore)),
            TaggedMapperAdapter(10) { result -> (result as PaymentResultModel).toDomain() }
        ).k(td.a_2.c)
    }

    /**
     * Unlike Google Play, the stored row is matched by both `sku` and `channel`.
     */
    override fun completeHuaWei(
        packageName: String,
        sku: String,
        purchaseToken: String,
        psId: String?,
        cParams: String?,
        channel: String?
    ): io.reactivex.internal.operators.single.SingleMap<*, *> {
        val report = io.reactivex.internal.operators.single.SingleFromCallable(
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
        // A null `channel` is passed on to the delete as it is.
        val reported = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            report,
            FunctionAdapter(1) { coreStore.database.provider.db.purchaseDao().delete(sku, channel) }
        )
        return io.reactivex.internal.operators.single.SingleMap(
            reported.compose(SingleErrorResolver()),
            SwitchFunctionAdapter(8) { result -> (result as PaymentResultModel).toDomain() }
        )
    }

    /**
     * Returns an empty string rather than null when no row falls in the time window.
     */
    override fun getCachedPurchase(skuId: String, channel: String): String {
        val dao = coreStore.database.provider.db.purchaseDao()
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
    ): io.reactivex.internal.operators.single.SingleMap<*, *> {
        // The cached section id is sent to the API as the activity id of the order.
        val actId = coreStore.cache.getSection()
        val request = coreStore.network.api.createOrder(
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
        // The raw order model is saved under `skuId` and `paymentTypeId`, before it is mapped to
        // the domain type.
        val created = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            request,
            IndexedConsumerAdapter(6) { order -> coreStore.cache.saveLastOrder(skuId, paymentTypeId, order) }
        )
        return io.reactivex.internal.operators.single.SingleMap(
            created.compose(SingleErrorResolver()),
            IndexedFunctionAdapter(9) { model -> (model as PaymentOrderModel).toDomain() }
        )
    }

    // Payment channel / product list / retain
    // ─────────────────────────────────────────────────────────────────────────

    fun getPaymentChannelsPayList(notInChannel: Int, source: String): io.reactivex.internal.operators.single.SingleMap<*, *> =
        io.reactivex.internal.operators.single.SingleMap(
            coreStore.network.api
                .getPaymentChannelsPayList(mapOf("not_in_channel" to notInChannel.toString(), "source" to source))
                .compose(SingleErrorResolver()),
            FunctionAdapter(22) { model -> (model as PaymentChannelsPayListModel).toDomain() }
        )

    /**
     * Tag 11 of `TaggedFunctionAdapter` casts the result to `PaymentRetain`.
     */
    fun getPaymentRetain(): io.reactivex.internal.operators.single.SingleMap<*, *> =
        io.reactivex.internal.operators.single.SingleMap(
            coreStore.network.api.getPaymentRetain().compose(SingleErrorResolver()),
            TaggedFunctionAdapter(11) { model -> (model as RetainPaymentModel).toDomain() }
        )

    fun getProductInfo(skuId: String, channel: String): io.reactivex.internal.operators.single.SingleMap<*, *> =
        io.reactivex.internal.operators.single.SingleMap(
            coreStore.network.api
                .getProductInfo(mapOf("product_id" to skuId, "channel_code" to channel))
                .compose(SingleErrorResolver()),
            KeyedFunctionAdapter(8) { model -> (model as PurchaseProductModel).toDomain() }
        )

    fun getProductList(channel: String, source: String): io.reactivex.internal.operators.single.SingleMap<*, *> =
        io.reactivex.internal.operators.single.SingleMap(
            coreStore.network.getProductList(channel, source)
                .compose(SingleErrorResolver()),
            CaseFunctionAdapter(9) { model -> (model as ProductListModel).toDomain() }
        )

    // Order cache
    // ─────────────────────────────────────────────────────────────────────────

    fun getAllCachedOrders(): ArrayList<PaymentOrder> =
        coreStore.database.provider.db.purchaseDao().getAll()
            .mapTo(ArrayList()) { entity ->
                PaymentOrder(
                    entity.coin,
                    entity.premium,
                    entity.price,
                    entity.createTime,
                    entity.zippedExtra,
                    entity.orderType,
                    entity.productId,
                    entity.expiryTime,
                    entity.currency,
                    entity.channel,
                    ""
                ).also {
                    // The constructor always gets an empty last argument; the token is copied from
                    // the row afterwards.
                    it.token = entity.token
                }
            }

    /**
     * With an existing row and a null or blank `payLoad`, only the token changes and the stored
     * payload is kept.
     */
    fun saveOrUpdateOrder(skuId: String, purchaseToken: String, channel: String, payLoad: String?) {
        val dao = coreStore.database.provider.db.purchaseDao()
        val existing = dao.find(skuId, channel)
        // An existing row only gets its token refreshed when no payload is given.
        if (existing != null && payLoad.isNullOrBlank()) {
            dao.updateToken(skuId, purchaseToken, channel)
        } else {
            // Reached when no row exists or a non-blank payload is given. A null payload is stored
            // as an empty string.
            dao.insert(
                BookEntity(
                    productId = skuId,
                    channel = channel,
                    token = purchaseToken,
                    zippedExtra = payLoad ?: ""
                )
            )
        }
    }
}
