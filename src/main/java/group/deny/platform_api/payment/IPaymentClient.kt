package group.deny.platform_api.payment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g_2
import io.reactivex.internal.operators.observable.h_2
import ld.m_2

/**
 * Abstract billing client that also receives the lifecycle callbacks of g_2. b and e are final and
 * empty, so subclasses can react only to c, f, g and h.
 */
abstract class IPaymentClient : g_2 {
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

    abstract fun queryProductsAsync(type: Int, list: ArrayList<String>): m_2

    abstract fun observeReady(): h_2<Boolean>

    final override fun b(owner: LifecycleOwner) {
    }

    override fun c(owner: LifecycleOwner) {
    }

    final override fun e(owner: LifecycleOwner) {
    }

    override fun f(owner: LifecycleOwner) {
    }

    override fun g(owner: LifecycleOwner) {
    }

    override fun h(owner: LifecycleOwner) {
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
            // Bit 8 of from drops the account, so an empty order id is passed. For example, from =
            // 9 gives "" and from = 1 keeps account.
            val finalAccount = if ((from and 8) != 0) "" else account

            // The type is always 0 on this path.
            client.launchBillingFlow(activity, sku, 0, finalAccount)
        }

        @JvmStatic
        fun queryProducts(client: IPaymentClient, list: ArrayList<String>): m_2 {
            // Products are always queried with type 0.
            return client.queryProductsAsync(0, list)
        }
    }
}
