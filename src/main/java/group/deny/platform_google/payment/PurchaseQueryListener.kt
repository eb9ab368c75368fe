package group.deny.platform_google.payment

import com.android.billingclient.api.Purchase
import ed.RestoreSku
import app.support.g_2
import app.support.m_2

/**
 * isRestore is accepted but not stored.
 */
class PurchaseQueryListener(private val type: String, private val helper: GooglePlayDelegate, isRestore: Boolean) : m_2 {
    override fun a(billingResult: g_2, purchasesList: List<Purchase>) {
        // Any non-zero code reports an empty list, so the listener cannot tell a failed query from
        // no purchases. On success, only purchases with state 1 are kept.
        val purchases = if (billingResult.a == 0) {
            purchasesList.filter { it.b() == 1 }
                .map { purchase ->
                    val sku = purchase.d()[0]
                    val purchaseToken = purchase.c()
                    val isTrySub =
                        purchase.a()?.c as String? ?: ""
                    // A missing "acknowledged" field counts as acknowledged.
                    val acknowledged = purchase.c.optBoolean("acknowledged", true)

                    RestoreSku(acknowledged, sku, purchaseToken, isTrySub)
                }
        } else {
            emptyList()
        }

        // 根据 type 判断是调用 APP 内购买查询回调，还是订阅购买查询回调
        if (type == "inapp") {
            helper.listener?.onInAppPurchasesQueried(purchases)
        } else if (type == "subs") {
            helper.listener?.onSubsPurchasesQueried(purchases)
        }

        purchasesList.toString()
    }
}
