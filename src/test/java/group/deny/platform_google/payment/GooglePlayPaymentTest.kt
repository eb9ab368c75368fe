/*
 * Connects GooglePlayPayment to LocalBillingClient, whose owned purchases are a shared static list
 * that each test fills and the @After step empties. Connecting happens in onCreate, after the
 * listener is set, and restores any owned purchases through onRestoreSkus. A buy with no matching
 * store product fails with the gp_no_SKU code. Consuming a token succeeds only the first time.
 * restorePurchases does not report purchases added after connecting, and the next onResume does.
 */
package group.deny.platform_google.payment

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.android.billingclient.api.LocalBillingClient
import com.android.billingclient.api.Purchase
import group.deny.platform_api.payment.model.ActionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.PaymentListener
import paymentmodel.ActionResult
import paymentmodel.PaymentEvent
import paymentmodel.RestoreSku

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GooglePlayPaymentTest {

    /**
     * These lists collect what the listener receives, in order, for the assertions.
     */
    private val restored = mutableListOf<RestoreSku>()
    private val results = mutableListOf<ActionResult>()
    private val events = mutableListOf<PaymentEvent>()

    private val listener = object : PaymentListener {
        override fun onRestoreSkus(restoreSkus: List<RestoreSku>) { restored += restoreSkus }
        override fun onRestoreSubs(restoreSubsSkus: List<RestoreSku>) {}
        override fun onPurchaseResult(result: ActionResult) { results += result }
        override fun onPaymentResult(backEvent: PaymentEvent) { events += backEvent }
        override fun onPaymentDismissed() {}
    }

    /**
     * The lifecycle owner only exists to be passed to onCreate and onResume; its registry is never
     * moved through states.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle: Lifecycle = LifecycleRegistry(this)
    }

    /**
     * The listener is set before onCreate so that purchases restored while connecting reach it.
     */
    private fun connectedClient() = GooglePlayPayment(RuntimeEnvironment.getApplication()).also {
        it.setPaymentListener(listener)
        it.onCreate(owner)
    }

    /**
     * ownedPurchases is shared across tests, so it is emptied after each one to stop purchases
     * leaking into the next.
     */
    @After
    fun clearStore() = LocalBillingClient.ownedPurchases.clear()

    @Test
    fun withoutAStoreProductABuyEndsUnpaid() {
        val client = connectedClient()
        // observeReady emits true once connected, and nothing is restored when no purchase is
        // owned.
        assertEquals(true, client.observeReady().blockingFirst())
        assertEquals(emptyList<RestoreSku>(), restored)

        client.launchBillingFlow(Fragment(), "coins_100", 0, "7")
        // With no product for coins_100 the buy stops at once with UNKNOWN_ERROR and gp_no_SKU,
        // before any billing screen.
        assertEquals(listOf(ActionResult(ActionStatus.UNKNOWN_ERROR, "coins_100", null, null, "gp_no_SKU")), results)
    }

    @Test
    fun anOwnedPurchaseIsRestoredWithItsOrderAndConsumedOnce() {
        // The purchase is added before connecting, so the connect in onCreate finds it;
        // purchaseState 1 with acknowledged false makes it restorable.
        LocalBillingClient.ownedPurchases += Purchase(
            """{"productId":"coins_100","purchaseToken":"tok-1","purchaseState":1,"acknowledged":false,"obfuscatedAccountId":"42"}""",
            "",
        )
        val client = connectedClient()
        // The restored entry carries the product, the token and the account id from the purchase.
        assertEquals(listOf(RestoreSku(false, "coins_100", "tok-1", "42")), restored)

        client.consumePurchase("tok-1", "coins_100")
        // The second consume of the same token reports UNKNOWN_ERROR, so a purchase is consumed at
        // most once.
        client.consumePurchase("tok-1", "coins_100")
        assertEquals(listOf(PaymentEvent(ActionStatus.SUCCESS, "coins_100"), PaymentEvent(ActionStatus.UNKNOWN_ERROR, "coins_100")), events)
    }

    @Test
    fun restoreLeavesOwnedPurchasesToTheNextResume() {
        val client = connectedClient()
        // This purchase appears only after connecting, so the restore at connect time could not
        // have seen it.
        LocalBillingClient.ownedPurchases += Purchase(
            """{"productId":"coins_100","purchaseToken":"tok-2","purchaseState":1,"acknowledged":false,"obfuscatedAccountId":"43"}""",
            "",
        )
        client.restorePurchases()
        // restorePurchases reports nothing right away.
        assertEquals(emptyList<RestoreSku>(), restored)

        client.onResume(owner)
        // The owned purchase is reported on the next onResume.
        assertEquals(listOf(RestoreSku(false, "coins_100", "tok-2", "43")), restored)
    }
}
