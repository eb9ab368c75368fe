/*
 * Turns Google Play Billing callbacks into PaymentListener events, using the SkuDetails-based
 * calls. A purchase starts in launchBillingFlow, which uses a cached SkuDetails or queries one
 * through SkuDetailsLaunchListener, and the store then answers through onPurchasesUpdated, which
 * sends ActionResult values. Consuming runs through acknowledgePurchase and onConsumeResponse,
 * which share pendingSkuByToken to recover the sku for each token. Purchase queries hand their
 * results to PurchaseQueryListener, which reads listener from this object, so setListener must
 * have run for any result to be seen.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import c5.QuerySkuDetailsSubscriber
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import payment.PaymentListener
import paymentmodel.ActionResult
import paymentmodel.PaymentEvent
import paymentmodel.PurchaseCallback
import paymentmodel.RestoreSku

open class GooglePlayDelegate(
    legacy: BillingClient,
) : BookItem,
    ConsumeResponseListener {

    /**
     * Assigned once in the init block from the constructor argument, and the listener classes call
     * it directly.
     */
    val billingClient: BillingClient

    init {
        PublishSubject.create<Any>()
    }

    @JvmField
    var listener: PaymentListener? = null

    /**
     * Details keyed by sku id; launchBillingFlow reads it, and a hit skips the details query.
     */
    val skuDetailsCache = mutableMapOf<String, SkuDetails>()

    /**
     * Maps each purchase token to its sku from acknowledgePurchase until onConsumeResponse arrives.
     * Calling again with the same token overwrites the sku.
     */
    private val pendingSkuByToken = mutableMapOf<String, String>()

    init {

        billingClient = legacy
    }

    /**
     * Each purchased, not yet acknowledged purchase is reported as SUCCESS with a RestoreSku;
     * every other response code yields one ActionResult built from the first purchase's first sku,
     * or from an empty sku when the list is empty.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>,
    ) {
        purchases.toString()
        when (billingResult.responseCode) {
            // 购买成功的情况
            0 -> {
                if (purchases.isNotEmpty()) {
                    for (purchase in purchases) {
                        // purchaseState 1 is PURCHASED. The first purchase that fails this test
                        // sends onPaymentDismissed and returns, so later purchases in the list go
                        // unreported; with [A new, B acknowledged], A gets SUCCESS and then B
                        // dismisses.
                        if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                            val sku = purchase.skus[0]
                            val purchaseToken = purchase.purchaseToken
                            val isTrySub =
                                purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                            // The first argument is true here, whereas PurchaseQueryListener
                            // passes the purchase's own isAcknowledged.
                            val restoreSku = RestoreSku(true, sku, purchaseToken, isTrySub)

                            // 通知客户端支付成功
                            listener?.onPurchaseResult(
                                ActionResult(
                                    ActionStatus.SUCCESS,
                                    purchase.skus[0],
                                    restoreSku,
                                ),
                            )
                            continue
                        }
                        purchase.toString()
                        listener?.onPaymentDismissed()
                        return
                    }
                } else {
                    // An OK response with no purchases counts as a dismissal, not a success.
                    listener?.onPaymentDismissed()
                }
            }

            // 用户取消购买的情况
            1 -> {
                if (purchases.isNotEmpty()) {
                    listener?.onPurchaseResult(
                        ActionResult(
                            ActionStatus.USER_CANCEL,
                            purchases[0].skus[0],
                        ),
                    )
                } else {
                    // 用户取消了订单，但 purchases 为空
                    listener?.onPurchaseResult(
                        ActionResult(
                            ActionStatus.USER_CANCEL,
                            "",
                        ),
                    )
                }
            }

            // 无法完成购买的情况
            -1, 2, 3, -2 -> {
                // The raw response code goes into the last field, so code 3 gives "gp_3"; the else
                // branch builds the same shape for codes not listed.
                if (purchases.isNotEmpty()) {
                    listener?.onPurchaseResult(
                        ActionResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].skus[0],
                            null,
                            null,
                            "gp_${billingResult.responseCode}",
                        ),
                    )
                } else {
                    // 无法购买但 purchases 为空的情况
                    listener?.onPurchaseResult(
                        ActionResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            null,
                            null,
                            "gp_${billingResult.responseCode}",
                        ),
                    )
                }
            }

            // 商品已拥有的情况
            7 -> {
                // Only the status and sku are set, with no RestoreSku.
                if (purchases.isNotEmpty()) {
                    listener?.onPurchaseResult(
                        ActionResult(
                            ActionStatus.PRODUCT_OWNED,
                            purchases[0].skus[0],
                        ),
                    )
                } else {
                    listener?.onPurchaseResult(
                        ActionResult(
                            ActionStatus.PRODUCT_OWNED,
                            "",
                        ),
                    )
                }
            }

            // 其他未知错误
            else -> {
                if (purchases.isNotEmpty()) {
                    listener?.onPurchaseResult(
                        ActionResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].skus[0],
                            null,
                            null,
                            "gp_${billingResult.responseCode}",
                        ),
                    )
                } else {
                    listener?.onPurchaseResult(
                        ActionResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            null,
                            null,
                            "gp_${billingResult.responseCode}",
                        ),
                    )
                }
            }
        }
    }

    /**
     * Does nothing; GooglePlayPayment forwards restorePurchases to this method.
     */
    override fun onPause() {
        return
    }

    /**
     * Does nothing; GooglePlayPayment forwards onActivityResult to this method.
     */
    override fun onResume() {
        return
    }

    /**
     * Passes isRestore false, and the listener reports the result through onRestoreSubs.
     */
    override fun querySubscriptions() {
        // 构建 PurchasesResponseListener，处理查询到的订阅购买
        val purchasesResponseListener =
            PurchaseQueryListener("subs", this, false)

        // 查询订阅商品的购买情况
        billingClient.queryPurchasesAsync("subs", purchasesResponseListener)
    }

    /**
     * 确认订单
     */
    override fun acknowledgePurchase(
        purchaseToken: String,
        skuId: String,
    ) {
        // 记录 purchaseToken 和对应的 skuId 映射，供回调中使用
        pendingSkuByToken[purchaseToken] = skuId

        // This object is passed as the callback, and onConsumeResponse finds the sku by this same
        // token.
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

        // 消耗商品
        billingClient.consumeAsync(consumeParams, this)
    }

    /**
     * 确认订单回调
     */
    override fun onConsumeResponse(
        billingResult: BillingResult,
        purchaseToken: String,
    ) {
        // The sku is known only if acknowledgePurchase stored it for this token, so a token with
        // no entry sends no event on success or failure. Each branch removes the entry after
        // notifying, so a repeated callback for the same token is ignored.
        when (billingResult.responseCode) {
            // 消耗商品成功的情况
            0 -> {
                // 取出对应的 skuId
                val sku = pendingSkuByToken[purchaseToken]
                if (sku != null) {
                    // 通知支付成功
                    val paymentEvent = PaymentEvent(
                        ActionStatus.SUCCESS,
                        sku,
                    )
                    // This goes to onPaymentResult, apart from the onPurchaseResult calls made in
                    // onPurchasesUpdated.
                    listener?.onPaymentResult(paymentEvent)

                    // 清理缓存
                    pendingSkuByToken.remove(purchaseToken)
                }
            }

            else -> {
                // 其他错误的情况，同样需要取出 skuId 以便回调
                val sku = pendingSkuByToken[purchaseToken]
                if (sku != null) {
                    // 通知支付失败
                    val paymentEvent = PaymentEvent(
                        ActionStatus.UNKNOWN_ERROR,
                        sku,
                    )
                    listener?.onPaymentResult(paymentEvent)

                    // 清理缓存
                    pendingSkuByToken.remove(purchaseToken)
                }
            }
        }
    }

    /**
     * Stores the listener that this class and both listener classes read at callback time; null
     * silences them all.
     */
    override fun setListener(listener: PaymentListener?) {
        this.listener = listener
    }

    /**
     * productType 2 queries "subs" and any other value "inapp".
     */
    override fun launchBillingFlow(
        fragment: Fragment,
        skuId: String,
        productType: Int,
        orderId: String,
    ) {
        // 首先尝试从缓存中获取 SkuDetails
        val cachedSkuDetails = skuDetailsCache[skuId]
        // On a hit the flow starts at once; on a miss it starts later inside
        // SkuDetailsLaunchListener, which reports gp_no_SKU instead if no details come back.
        if (cachedSkuDetails == null) {
            // 如果缓存中没有找到 SkuDetails，重新查询

            // 创建查询参数
            val skuType = if (productType == 2) {
                "subs"
            } else {
                "inapp"
            }
            val reqParamsBuilder = SkuDetailsParams.newBuilder()
            // Only this one sku is queried, so the listener can take the first returned detail.
            reqParamsBuilder.setSkusList(ArrayList(listOf(skuId)))
            reqParamsBuilder.setType(skuType)

            // 查询 SkuDetails
            billingClient.querySkuDetailsAsync(
                reqParamsBuilder.build(),
                SkuDetailsLaunchListener(orderId, this, fragment, skuId),
            )
        } else {
            // 如果缓存中有 SkuDetails，直接使用它启动购买流程
            val flowParamsBuilder = BillingFlowParams.newBuilder()
            flowParamsBuilder.setSkuDetails(cachedSkuDetails)
            // The order id is set as the obfuscated account id, the same as in
            // SkuDetailsLaunchListener.
            flowParamsBuilder.setObfuscatedAccountId(orderId)
            val flowParams = flowParamsBuilder.build()

            // 启动购买流程
            billingClient.launchBillingFlow(fragment.requireActivity(), flowParams)
        }
    }

    /**
     * isRestore is passed on to PurchaseQueryListener; GooglePlayPayment passes true for its
     * public query and false for its automatic queries.
     */
    override fun queryInAppPurchases(isRestore: Boolean) {
        // 构建 PurchasesResponseListener，用于处理查询到的 APP 内购买的回调
        val purchasesResponseListener =
            PurchaseQueryListener("inapp", this, isRestore)

        // 查询 APP 内购买商品的购买记录
        billingClient.queryPurchasesAsync("inapp", purchasesResponseListener)
    }

    override fun querySkuDetailsObservable(
        type: Int,
        skuList: java.util.ArrayList<String>,
    ): Observable<List<PurchaseCallback>> {
        // type, skuList and this delegate go to QuerySkuDetailsSubscriber unchanged.
        val emitter = QuerySkuDetailsSubscriber(type, skuList, this)

        // Observable.create runs the source once per subscriber, so each subscription issues a new
        // details query.
        return Observable.create(emitter)
    }
}
