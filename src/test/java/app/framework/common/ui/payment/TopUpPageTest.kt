package app.framework.common.ui.payment

import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import group.deny.app.data.worker.WorkEnqueuer
import com.elritix.data.PurchaseDataRepository
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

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
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The guest sign-in the app runs at start for a device without a session.
        WorkEnqueuer.enqueueUuidLoginWorker()
        until { RepositoryProvider.getUserId() > 0 }
        val page = Robolectric.buildActivity(PayActivity::class.java, PayActivity.Navigator(app, "mine")).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.payment_list)
        until { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        assertEquals(3, list.adapter!!.itemCount)

        ((list.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        val purchases = PurchaseDataRepository(RepositoryProvider.store)
        until { purchases.getAllCachedOrders().any { it.skuId == "5001" && it.id.isNotEmpty() } }
        assertTrue(purchases.getAllCachedOrders().any { it.skuId == "5001" && it.id.isNotEmpty() })
        assertEquals(0, RepositoryProvider.createUserRepository().getUserInfo().blockingGet().coin)
    }

    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
