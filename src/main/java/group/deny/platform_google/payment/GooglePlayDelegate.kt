package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import c5.QuerySkuDetailsSubscriber
import dd.PaymentListener
import ed.ActionResult
import ed.PaymentEvent
import ed.RestoreSku
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject
import app.support.g_2
import app.support.i_2

/**
 * Delegate chosen by GooglePlayPayment when the product details result code is non-zero.
 */
class GooglePlayDelegate(
    legacy: v2.d_2,
) : BookItem,
    i_2 {

    val billingClient: v2.c_2

    init {
        PublishSubject.create<Any>()
    }

    var listener: PaymentListener? = null

    private val skuDetailsCache = mutableMapOf<String, SkuDetails>()

    /**
     * Maps each purchase token to its sku from acknowledgePurchase until callback e arrives.
     * Calling again with the same token overwrites the sku.
     */
    private val pendingSkuByToken = mutableMapOf<String, String>()

    init {

        billingClient = legacy
    }

    override fun onPurchasesUpdated(
        billingResult: g_2,
        purchases: MutableList<Purchase>,
    ) {
        purchases.toString()
        // Codes map to statuses as follows: 1 is USER_CANCEL, 7 is PRODUCT_OWNED, and every other
        // non-zero code is UNKNOWN_ERROR with "gp_<code>", for example 3 gives "gp_3". An empty
        // list always yields an empty sku.
        when (billingResult.a) {
            // 购买成功的情况
            0 -> {
                if (purchases.isNotEmpty()) {
                    // Each purchase with state 1 that is not yet acknowledged is reported as a
                    // success. The first purchase failing that check calls onPaymentFailed and
                    // stops the loop. For example, with [new, acknowledged, new], one success and
                    // then one failure are reported, and the third purchase is never reported.
                    for (purchase in purchases) {
                        if (purchase.b() == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                            val sku = purchase.d()[0]
                            val purchaseToken = purchase.c()
                            val isTrySub =
                                purchase.a()?.c as String? ?: ""
                            // This passes true as the first argument, whereas
                            // PurchaseQueryListener passes the stored flag.
                            val restoreSku = RestoreSku(true, sku, purchaseToken, isTrySub)

                            // 通知客户端支付成功
                            listener?.onActionResult(
                                ActionResult(
                                    ActionStatus.SUCCESS,
                                    purchase.d()[0],
                                    restoreSku,
                                ),
                            )
                            continue
                        }
                        purchase.toString()
                        listener?.onPaymentFailed()
                        return
                    }
                } else {
                    // Code 0 with no purchases is treated as a failed payment.
                    listener?.onPaymentFailed()
                }
            }

            // 用户取消购买的情况
            1 -> {
                if (purchases.isNotEmpty()) {
                    listener?.onActionResult(
                        ActionResult(
                            ActionStatus.USER_CANCEL,
                            purchases[0].d()[0],
                        ),
                    )
                } else {
                    // 用户取消了订单，但 purchases 为空
                    listener?.onActionResult(
                        ActionResult(
                            ActionStatus.USER_CANCEL,
                            "",
                        ),
                    )
                }
            }

            // 无法完成购买的情况
            -1, 2, 3, -2 -> {
                // Gives the same result as the else branch. The error text carries the raw code,
                // for example "gp_-1".
                if (purchases.isNotEmpty()) {
                    listener?.onActionResult(
                        ActionResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].d()[0],
                            null,
                            null,
                            "gp_${billingResult.a}",
                        ),
                    )
                } else {
                    // 无法购买但 purchases 为空的情况
                    listener?.onActionResult(
                        ActionResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            null,
                            null,
                            "gp_${billingResult.a}",
                        ),
                    )
                }
            }

            // 商品已拥有的情况
            7 -> {
                if (purchases.isNotEmpty()) {
                    listener?.onActionResult(
                        ActionResult(
                            ActionStatus.PRODUCT_OWNED,
                            purchases[0].d()[0],
                        ),
                    )
                } else {
                    listener?.onActionResult(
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
                    listener?.onActionResult(
                        ActionResult(
                            ActionStatus.UNKNOWN_ERROR,
                            purchases[0].d()[0],
                            null,
                            null,
                            "gp_${billingResult.a}",
                        ),
                    )
                } else {
                    listener?.onActionResult(
                        ActionResult(
                            ActionStatus.UNKNOWN_ERROR,
                            "",
                            null,
                            null,
                            "gp_${billingResult.a}",
                        ),
                    )
                }
            }
        }
    }

    /**
     * onPause and onResume do nothing, so restorePurchases and onActivityResult have no effect
     * through this delegate.
     */
    override fun onPause() {
        return
    }

    override fun onResume() {
        return
    }

    override fun querySubscriptions() {
        // 构建 PurchasesResponseListener，处理查询到的订阅购买
        val purchasesResponseListener =
            PurchaseQueryListener("subs", this, false)

        // 查询订阅商品的购买情况
        (billingClient as v2.d_2).k("subs", purchasesResponseListener)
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

        v2.h_2.a_2()
        val consumeParams = v2.h_2()
        // This object is passed as the callback, and e finds the sku by this same token.
        consumeParams.a = purchaseToken

        // 消耗商品
        billingClient.a(consumeParams, this)
    }

    /**
     * 确认订单回调
     */
    override fun e(
        billingResult: g_2,
        purchaseToken: String,
    ) {
        // Both outcomes remove the token entry once reported. A token with no entry, such as a
        // repeated callback, is silently ignored.
        when (billingResult.a) {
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
                    listener?.onPaymentEvent(paymentEvent)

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
                    listener?.onPaymentEvent(paymentEvent)

                    // 清理缓存
                    pendingSkuByToken.remove(purchaseToken)
                }
            }
        }
    }

    override fun setListener(listener: PaymentListener?) {
        this.listener = listener
    }

    override fun launchBillingFlow(
        fragment: Fragment,
        skuId: String,
        productType: Int,
        orderId: String,
    ) {
        // 首先尝试从缓存中获取 SkuDetails
        val cachedSkuDetails = skuDetailsCache[skuId]
        // On a cache miss the flow is launched from SkuDetailsLaunchListener once the details
        // query returns. productType 2 selects "subs" and any other value selects "inapp".
        if (cachedSkuDetails == null) {
            // 如果缓存中没有找到 SkuDetails，重新查询

            // 创建查询参数
            val skuType = if (productType == 2) {
                "subs"
            } else {
                "inapp"
            }
            val reqParamsBuilder = v2.p_2.a_2()
            reqParamsBuilder.b = ArrayList(listOf(skuId))
            reqParamsBuilder.a = skuType

            // 查询 SkuDetails
            billingClient.d(
                reqParamsBuilder.a(),
                SkuDetailsLaunchListener(orderId, this, fragment, skuId),
            )
        } else {
            // 如果缓存中有 SkuDetails，直接使用它启动购买流程
            val flowParamsBuilder = v2.f_2.a_2()
            val detailsList = ArrayList<SkuDetails>()
            detailsList.add(cachedSkuDetails)
            flowParamsBuilder.c = detailsList
            // The order id is set on builder field a, the same as in SkuDetailsLaunchListener.
            flowParamsBuilder.a = orderId
            val flowParams = flowParamsBuilder.a()

            // 启动购买流程
            billingClient.b(fragment.requireActivity(), flowParams)
        }
    }

    /**
     * isRestore is passed along, but PurchaseQueryListener does not keep it, so restore and normal
     * queries behave the same.
     */
    override fun queryInAppPurchases(isRestore: Boolean) {
        // 构建 PurchasesResponseListener，用于处理查询到的 APP 内购买的回调
        val purchasesResponseListener =
            PurchaseQueryListener("inapp", this, isRestore)

        // 查询 APP 内购买商品的购买记录
        (billingClient as v2.d_2).k("inapp", purchasesResponseListener)
    }

    override fun querySkuDetailsObservable(
        type: Int,
        skuList: java.util.ArrayList<String>,
    ): ObservableCreate<Any> {
        val emitter = QuerySkuDetailsSubscriber(type, skuList, this)

        // ObservableCreate runs the source once per subscriber, so each subscription issues a new
        // details query.
        return ObservableCreate(emitter)
    }
}
