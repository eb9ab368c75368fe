package app.framework.common.ui.payment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import com.elritix.data.PurchaseDataRepository
import com.opomah.app.R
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
        walk.until { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        assertEquals(4, list.adapter!!.itemCount)

        ((list.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        val purchases = PurchaseDataRepository(RepositoryProvider.store)
        walk.until { purchases.getAllCachedOrders().any { it.skuId == "5001" && it.id.isNotEmpty() } }
        assertTrue(purchases.getAllCachedOrders().any { it.skuId == "5001" && it.id.isNotEmpty() })
        assertEquals(0, RepositoryProvider.createUserRepository().getUserInfo().blockingGet().coin)
    }
}
