package group.deny.platform_google.payment

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.h_2
import androidx.appcompat.app.y_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.framework.common.ui.bookdetail.FunctionAdapter
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzb
import dd.PaymentListener
import group.deny.platform_api.payment.IPaymentClient
import kotlin.math.min
import ld.m_2
import app.support.a0_2
import app.support.b0_2
import app.support.e_2
import app.support.n_2

/**
 * The billing client is built with this object as its callback target, so purchase updates arrive
 * in a, and i and j are overridden here.
 */
class GooglePlayPayment(context: Context) : IPaymentClient(), n_2, e_2 {

    private val readySubject = io.reactivex.subjects.a_2<Boolean>()

    private val disposables = io.reactivex.disposables.a_2()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The retry delay is capped at 900000 ms (15 minutes).
     */
    private val maxRetryDelay = 15 * 60 * 1000L
    private var retryDelay = 1000L

    var listener: PaymentListener? = null

    private val paymentType: String = "googleplay"

    private val billingClient = v2.d_2(true, context, this)

    // Product details support decides which delegate handles billing.
    private val delegate: BookItem = run {
        // The delegate is chosen once, at construction. A result code of 0 selects
        // AdsDataRepository and any other code selects GooglePlayDelegate. It is not re-evaluated
        // later.
        val productDetailsResult =
            if (!billingClient.e()) {
                b0_2.j
            } else if (billingClient.p) {
                b0_2.i
            } else {
                b0_2.o
            }

        if (productDetailsResult.a == 0) AdsDataRepository(billingClient) else GooglePlayDelegate(billingClient)
    }

    override fun a(
        billingResult: v2.g_2,
        purchases: MutableList<Purchase>?,
    ) {
        // A null purchase list becomes an empty list, so the delegate never receives null.
        delegate.onPurchasesUpdated(billingResult, purchases ?: ArrayList())
    }

    override fun c(owner: LifecycleOwner) {
        billingClient.f(this)
    }

    override fun f(owner: LifecycleOwner) {
        delegate.setListener(null)
    }

    override fun g(owner: LifecycleOwner) {
        val client = billingClient
        // The connection is torn down step by step. The connection is marked under its own lock
        // first, the service is unbound only when both g and f are set, and then the executor is
        // shut down.
        try {
            client.d.e()
            if (client.g != null) {
                val connection: a0_2 = client.g
                synchronized(connection.a) {
                    connection.c = null
                    connection.b = true
                }
            }
            if (client.g != null && client.f != null) {
                zzb.zzn("BillingClient", "Unbinding from service.")
                client.e.unbindService(client.g)
                client.g = null
            }
            client.f = null
            val executor = client.s
            if (executor != null) {
                executor.shutdownNow()
                client.s = null
            }
        } catch (e: Exception) {
            zzb.zzp("BillingClient", "There was an exception while ending connection!", e)
        } finally {
            // State 3 is written even if teardown throws.
            client.a = 3
        }

        delegate.setListener(null)

        // Subscriptions are disposed last, after the listener is detached.
        disposables.e()
    }

    override fun h(owner: LifecycleOwner) {
        // This restores the listener cleared in f and g. It relies on setPaymentListener having
        // stored it.
        delegate.setListener(listener)

        // k() gives the last emitted value and may be null before any emission, so "== true" skips
        // the queries until setup has succeeded.
        if (readySubject.k() == true) {
            delegate.queryInAppPurchases(false)
            delegate.querySubscriptions()
        }
    }

    override fun i(billingResult: v2.g_2) {
        // Only code 0 marks the client ready and triggers both purchase queries. Any other code
        // emits false.
        if (billingResult.a == 0) {
            readySubject.onNext(true)
            delegate.queryInAppPurchases(false)
            delegate.querySubscriptions()
        } else {
            readySubject.onNext(false)
        }
    }

    override fun j() {
        // The delay doubles after each scheduled retry: 1 s, 2 s, 4 s and so on. It reaches the
        // cap on the 11th retry, because 1000 × 2^10 = 1024000 exceeds 900000.
        handler.postDelayed(h_2(this, 7), retryDelay)
        retryDelay = min(retryDelay * 2, maxRetryDelay)
    }

    override fun getChannelName(): String {
        return paymentType
    }

    override fun observeReady(): io.reactivex.internal.operators.observable.h_2<Boolean> {
        val subject = readySubject
        val source = y_2.b(subject, subject)
        val distinct = io.reactivex.internal.operators.observable.d_2(source)
        return io.reactivex.internal.operators.observable.h_2(
            distinct,
            FunctionAdapter(13, { ready: Boolean -> ready }),
        )
    }

    override fun queryInAppPurchases() {
        delegate.queryInAppPurchases(true)
    }

    override fun queryProductsAsync(type: Int, list: ArrayList<String>): m_2 {
        return delegate.querySkuDetailsObservable(type, list)
    }

    override fun consumePurchase(
        purchaseToken: String,
        skuId: String,
    ) {
        delegate.acknowledgePurchase(purchaseToken, skuId)
    }

    override fun restorePurchases() {
        delegate.onPause()
    }

    override fun launchBillingFlow(
        fragment: Fragment,
        skuId: String,
        type: Int,
        orderId: String,
    ) {
        delegate.launchBillingFlow(fragment, skuId, type, orderId)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // The request code, result code and data are ignored.
        delegate.onResume()
    }

    /**
     * The listener is kept here as well, so h can hand it back to the delegate after a stop or
     * destroy.
     */
    fun setPaymentListener(paymentListener: PaymentListener) {
        listener = paymentListener
        delegate.setListener(paymentListener)
    }
}
