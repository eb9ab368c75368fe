package group.deny.platform_google.payment

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.LocalBillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.min
import payment.PaymentListener
import paymentmodel.PurchaseCallback

/**
 * The billing client is built with this object as its callback target, so purchase updates arrive
 * in onPurchasesUpdated, and the connection callbacks are overridden here.
 */
class GooglePlayPayment(context: Context) : IPaymentClient(), PurchasesUpdatedListener, BillingClientStateListener {

    private val readySubject = BehaviorSubject.create<Boolean>()

    private val disposables = CompositeDisposable()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The retry delay is capped at 900000 ms (15 minutes).
     */
    private val maxRetryDelay = 15 * 60 * 1000L
    private var retryDelay = 1000L

    var listener: PaymentListener? = null

    private val paymentType: String = "googleplay"

    val billingClient: BillingClient = LocalBillingClient(this)

    // Product details support decides which delegate handles billing.
    private val delegate: BookItem = run {
        // The delegate is chosen once, at construction. A result code of 0 selects
        // PaymentManager and any other code selects GooglePlayDelegate. It is not re-evaluated
        // later.
        val productDetailsResult =
            billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)

        if (productDetailsResult.responseCode == 0) PaymentManager(billingClient) else GooglePlayDelegate(billingClient)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
        // A null purchase list becomes an empty list, so the delegate never receives null.
        delegate.onPurchasesUpdated(billingResult, purchases ?: ArrayList())
    }

    override fun onCreate(owner: LifecycleOwner) {
        billingClient.startConnection(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        delegate.setListener(null)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        billingClient.endConnection()

        delegate.setListener(null)

        // Subscriptions are disposed last, after the listener is detached.
        disposables.dispose()
    }

    override fun onResume(owner: LifecycleOwner) {
        // This restores the listener cleared in onPause and onDestroy. It relies on
        // setPaymentListener having stored it.
        delegate.setListener(listener)

        // value gives the last emitted value and may be null before any emission, so "== true" skips
        // the queries until setup has succeeded.
        if (readySubject.value == true) {
            delegate.queryInAppPurchases(false)
            delegate.querySubscriptions()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only code 0 marks the client ready and triggers both purchase queries. Any other code
        // emits false.
        if (billingResult.responseCode == 0) {
            readySubject.onNext(true)
            delegate.queryInAppPurchases(false)
            delegate.querySubscriptions()
        } else {
            readySubject.onNext(false)
        }
    }

    override fun onBillingServiceDisconnected() {
        // The delay doubles after each scheduled retry: 1 s, 2 s, 4 s and so on. It reaches the
        // cap on the 11th retry, because 1000 × 2^10 = 1024000 exceeds 900000.
        handler.postDelayed({ billingClient.startConnection(this) }, retryDelay)
        retryDelay = min(retryDelay * 2, maxRetryDelay)
    }

    override fun getChannelName(): String {
        return paymentType
    }

    override fun observeReady(): Observable<Boolean> {
        val subject = readySubject
        val source = subject.hide()
        return source.distinctUntilChanged().filter { ready: Boolean -> ready }
    }

    override fun queryInAppPurchases() {
        delegate.queryInAppPurchases(true)
    }

    override fun queryProductsAsync(type: Int, list: ArrayList<String>): Observable<List<PurchaseCallback>> {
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
