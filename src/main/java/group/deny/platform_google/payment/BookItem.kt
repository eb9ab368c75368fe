/*
 * Operations of a Play billing delegate: starting a purchase, querying purchases and product
 * details, acknowledging, and taking pause, resume and purchase updates.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import io.reactivex.Observable
import payment.PaymentListener
import paymentmodel.PurchaseCallback

/**
 * The billing work GooglePlayPayment hands to its delegate.
 */
interface BookItem {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>)

    fun onPause()

    fun onResume()

    fun querySubscriptions()

    fun acknowledgePurchase(purchaseToken: String, skuId: String)

    fun setListener(listener: PaymentListener?)

    fun launchBillingFlow(fragment: Fragment, skuId: String, productType: Int, orderId: String)

    fun queryInAppPurchases(isRestore: Boolean)

    /**
     * Returns an Rx Observable of PurchaseCallback lists for the ids in skuList of the given type.
     */
    fun querySkuDetailsObservable(type: Int, skuList: ArrayList<String>): Observable<List<PurchaseCallback>>
}
