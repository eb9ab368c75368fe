/*
 * Defines the store-neutral billing contract that callers drive: readiness, product queries,
 * purchase launch, consume, restore and activity results, while the same object is registered as a
 * lifecycle observer. The companion helpers fix the product type argument at 0 and forward to the
 * abstract methods, so callers need not know the type codes.
 */
package group.deny.platform_api.payment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import paymentmodel.PurchaseCallback

/**
 * Abstract billing client that also receives the lifecycle callbacks. onStart and onStop are final
 * and empty, so subclasses can react only to onCreate, onPause, onDestroy and onResume.
 */
abstract class IPaymentClient : DefaultLifecycleObserver {
    abstract fun getChannelName(): String

    abstract fun queryInAppPurchases()

    abstract fun restorePurchases()

    abstract fun consumePurchase(
        purchaseToken: String,
        skuId: String,
    )

    abstract fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    )

    abstract fun launchBillingFlow(
        fragment: Fragment,
        skuId: String,
        type: Int,
        orderId: String,
    )

    abstract fun queryProductsAsync(type: Int, list: ArrayList<String>): Observable<List<PurchaseCallback>>

    abstract fun observeReady(): Observable<Boolean>

    final override fun onStart(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    final override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    companion object {
        @JvmStatic
        fun startPurchase(
            client: IPaymentClient,
            activity: Fragment,
            sku: String,
            account: String,
            from: Int,
        ) {
            // Bit 8 of from clears the account: from = 9 gives 9 and 8 = 8, so an empty string is
            // passed, while from = 5 gives 0 and the account is kept.
            val finalAccount = if ((from and 8) != 0) "" else account

            // The account goes in as orderId, and the type is fixed at 0.
            client.launchBillingFlow(activity, sku, 0, finalAccount)
        }

        @JvmStatic
        fun queryProducts(client: IPaymentClient, list: ArrayList<String>): Observable<List<PurchaseCallback>> {
            // The list is handed on unchanged, with type 0.
            return client.queryProductsAsync(0, list)
        }
    }
}
