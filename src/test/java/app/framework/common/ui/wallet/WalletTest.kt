package app.framework.common.ui.wallet

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import group.deny.app.data.worker.WorkEnqueuer
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

/** The wallet the mine tab opens shows the balance the local server keeps for the guest account. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class WalletTest {

    @Test
    fun walletShowsTheServerBalance() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The guest sign-in the app runs at start for a device without a session.
        WorkEnqueuer.enqueueUuidLoginWorker()
        until { RepositoryProvider.getUserId() > 0 }
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, Intent(app, WalletActivity::class.java)).setup().get()
        val coins = { wallet.findViewById<TextView>(R.id.tv_coin_value)?.text?.toString().orEmpty() }
        until { coins().isNotEmpty() }
        assertEquals("0", coins())
    }

    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
