package app.framework.common.ui.wallet

import android.content.Intent
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.payment.log.PaymentLogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The wallet shows the balance the local server keeps for the account, and its top-up log the account's paid orders. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class WalletTest {

    @Test
    fun walletShowsTheServerBalance() {
        val walk = AppWalk().toMineTab()
        walk.open(Intent(RuntimeEnvironment.getApplication(), WalletActivity::class.java))
        walk.until { walk.text("tv_coin_value").isNotEmpty() }
        assertEquals("0", walk.text("tv_coin_value"))
    }

    @Test
    fun aSignedInUsersTopUpShowsInTheWalletAndItsLog() {
        val walk = AppWalk().toMineTab()
        // The wallet's entries are for registered accounts: the guest signs in by email first.
        walk.signInByEmail("message", "wallet@example.com")
        // The test's own top-up of 500 coins, verified by the server.
        val api = RepositoryProvider.store.network.api
        api.createOrder("5002", "googleplay", 1, null, 0, "googleplay", "US", null, null).blockingGet()
        api.validateGoogleOrder(mapOf("product_id" to "5002", "purchase_token" to "wallet-purchase")).blockingGet()

        walk.click("balance_detail")
        assertTrue(walk.until { walk.text("tv_coin_value") == "500" })
        walk.click("ll_topup_history")
        assertTrue(walk.until { walk.text("payment_log_item").contains("+500") })
    }

    @Test
    fun theTopUpLogShowsTheChargesProductPriceCoinsAndChannel() {
        val walk = AppWalk().toMineTab()
        // A verified top-up of product 5002: 500 coins for US$4.99 through Google Play.
        val api = RepositoryProvider.store.network.api
        api.createOrder("5002", "googleplay", 1, null, 0, "googleplay", "US", null, null).blockingGet()
        api.validateGoogleOrder(mapOf("product_id" to "5002", "purchase_token" to "charge-purchase")).blockingGet()

        // The wallet's top-up log, opened with the intent the wallet builds.
        walk.open(Intent(RuntimeEnvironment.getApplication(), PaymentLogActivity::class.java))
        walk.until { walk.text("payment_log_item").isNotEmpty() }
        assertEquals("500 Coins  US$4.99  +500  googleplay", walk.text("payment_log_item"))
    }
}
