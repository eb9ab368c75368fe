/*
 * Drives the app twice through AppWalk. The first walk to the mine tab yields a signed-in session,
 * then the test buys product 5101 straight through the server API and records the premium balance.
 * A second walk starts the app again and waits for the tips text and the server balance to rise by
 * 20. Last, it checks the VIP flag.
 */
package app.framework.common.ui.main

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** A VIP member's next start picks the day's VIP premium (GetVipDailyRewardsWorker) and shows it in a dialog. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class VipDailyRewardTest {

    @Test
    fun theNextStartOfAVipMemberShowsTheDailyPremium() {
        AppWalk().toMineTab()
        val api = RepositoryProvider.store.network.api
        // The test's own purchase of the VIP product, verified by the server like any top-up.
        api.createOrder("5101", "googleplay", 1, null, 0, "googleplay", "US", null, null).blockingGet()
        // Validating the order with a product id and token is what grants the membership; the
        // premium read next is the baseline for the +20 check.
        api.validateGoogleOrder(mapOf("product_id" to "5101", "purchase_token" to "vip-purchase")).blockingGet()
        val premium = RepositoryProvider.createUserRepository().getUserInfo().blockingGet().premium

        // A fresh AppWalk counts as the next start, which is when the day's premium is fetched and
        // shown.
        val walk = AppWalk().toMineTab()
        assertTrue(walk.until { walk.text("tips") == "20 premium" })
        assertTrue(walk.until { RepositoryProvider.createUserRepository().getUserInfo().blockingGet().premium == premium + 20 })
        assertEquals(true, RepositoryProvider.createVipRepository().getUserVipOwner().blockingGet().isVip)
    }
}
