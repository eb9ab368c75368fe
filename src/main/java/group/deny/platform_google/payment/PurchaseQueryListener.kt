/*
 * Converts a purchase query result into RestoreSku entries and hands them to the delegate's
 * current listener. Only purchased entries are kept, each carrying its own acknowledged flag, and
 * a failed query still calls the listener, with an empty list.
 */
package group.deny.platform_google.payment

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import paymentmodel.RestoreSku

class PurchaseQueryListener(private val type: String, private val helper: GooglePlayDelegate, isRestore: Boolean) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        val purchases = if (billingResult.responseCode == 0) {
            // purchaseState 1 is PURCHASED, so pending purchases are dropped.
            purchasesList.filter { it.purchaseState == 1 }
                .map { purchase ->
                    val sku = purchase.skus[0]
                    val purchaseToken = purchase.purchaseToken
                    val isTrySub =
                        purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                    val acknowledged = purchase.isAcknowledged

                    RestoreSku(acknowledged, sku, purchaseToken, isTrySub)
                }
        } else {
            emptyList()
        }

        // 根据 type 判断是调用 APP 内购买查询回调，还是订阅购买查询回调
        if (type == "inapp") {
            // A type other than "inapp" or "subs" builds the list but notifies no one.
            helper.listener?.onRestoreSkus(purchases)
        } else if (type == "subs") {
            helper.listener?.onRestoreSubs(purchases)
        }

        purchasesList.toString()
    }
}
