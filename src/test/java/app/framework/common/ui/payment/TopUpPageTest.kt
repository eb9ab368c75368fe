/*
 * Two tests start from the mine tab. The first opens PayActivity through its Navigator, taps the
 * first product row and polls the local order cache for an order with a server id. The second
 * signs in by email and places an owned purchase tied to a fresh server order. It then taps the
 * recharge entry, expecting the page to consume the purchase and credit 500 coins.
 * LocalBillingClient's owned list is global, so the @After hook clears it between tests.
 */
package app.framework.common.ui.payment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import com.android.billingclient.api.LocalBillingClient
import com.android.billingclient.api.Purchase
import com.elritix.data.PurchaseDataRepository
import com.opomah.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The top-up page the mine tab opens lists the server's products; a tapped product gets a server order,
 * kept in the local order cache, and the store stand-in leaves it unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class TopUpPageTest {

    @Test
    fun aTappedProductIsOrderedAndLeftUnpaid() {
        val walk = AppWalk().toMineTab()
        walk.open(PayActivity.Navigator(RuntimeEnvironment.getApplication(), "mine"))
        val list = walk.top.findViewById<RecyclerView>(R.id.payment_list)
        // The wait needs both the adapter count and laid-out children, because the tap below
        // reaches into the first child view.
        walk.until { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        // The local server offers four products on this page.
        assertEquals(4, list.adapter!!.itemCount)

        ((list.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        val purchases = PurchaseDataRepository(RepositoryProvider.store)
        // Requiring a non-empty id keeps a cached entry without the server's order id from
        // passing.
        walk.until { purchases.getAllCachedOrders().any { it.skuId == "5001" && it.id.isNotEmpty() } }
        assertTrue(purchases.getAllCachedOrders().any { it.skuId == "5001" && it.id.isNotEmpty() })
        // Coins stay at 0 because nothing pays the order.
        assertEquals(0, RepositoryProvider.createUserRepository().getUserInfo().blockingGet().coin)
    }

    /**
     * Owned purchases are shared across tests, so each test empties the list afterwards.
     */
    @After
    fun clearStore() = LocalBillingClient.ownedPurchases.clear()

    @Test
    fun anUnfinishedStorePurchaseIsCreditedWhenTheTopUpPageOpens() {
        val walk = AppWalk().toMineTab()
        // The mine tab's top-up is for registered accounts: the guest signs in by email first.
        walk.signInByEmail("recharge", "restore@example.com")
        // A purchase the store finished while the app was away; only this test puts it in the store.
        val order = PurchaseDataRepository(RepositoryProvider.store).createOrder("5002", "googleplay", 1, null, "", "", null, null).blockingGet()
        LocalBillingClient.ownedPurchases += Purchase(
            """{"productId":"5002","purchaseToken":"page-${order.id}","purchaseState":1,"obfuscatedAccountId":"${order.id}"}""", "")

        // Opening the top-up page is what runs the restore; the wait needs both PayActivity on top
        // and the owned list emptied by consumption.
        walk.click("recharge")
        assertTrue(walk.until { walk.top is PayActivity && LocalBillingClient.ownedPurchases.isEmpty() })
        // The credit is polled on its own, since the balance is read from the server after the
        // consume.
        assertTrue(walk.until { RepositoryProvider.createUserRepository().getUserInfo().blockingGet().coin == 500 })
    }
}
