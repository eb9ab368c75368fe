package group.deny.ad.admob

import app.framework.common.ui.AppWalk
import app.framework.common.ui.rewards.RewardsFragment
import app.model.AdConfig
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The rewards page (store tab's sign-in button) loads the check-in rewarded ad the local server configures; the
 * AdMob stand-in shows it, and the server's reward reaches the page's ad listeners.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class RewardByAdTest {

    @Test
    fun checkInAdIsShownAndRewarded() {
        val walk = AppWalk().toMineTab()
        walk.click("main_nav_recommend")
        walk.click("img_main_sign")
        assertTrue(walk.until { (walk.top as? FragmentActivity)?.supportFragmentManager?.fragments?.any { it is RewardsFragment } == true })
        val rewards = (walk.top as FragmentActivity).supportFragmentManager.fragments.first { it is RewardsFragment } as RewardsFragment
        assertTrue(walk.until { rewards.adFragment.isPageReady("check_in") && rewards.adFragment.isCheckInAdReady() })

        val shown = ArrayList<Pair<String, Int>>()
        // What each config update hands the listeners, as they see it when called.
        val updated = ArrayList<Set<String>>()
        rewards.adFragment.addCallback(object : AdEventListener {
            override fun onPageShown(page: String, index: Int) { shown += page to index }
            override fun onLoadingStarted(loadingState: LoadingState) {}
            override fun onLoadingFinished(loadingState: LoadingState) {}
            override fun onPageClicked(page: String) {}
            override fun onLoadingFailed(loadingState: LoadingState) {}
            override fun onConfigsUpdated(configs: Map<String, AdConfig>) { updated += configs.keys.toSet() }
        })
        assertTrue(rewards.adFragment.showAd("check_in"))
        assertTrue(walk.until { shown.isNotEmpty() })
        assertEquals("check_in" to 5, shown.single())
        // The shown ad's record reloads the configs; listeners are told once the new set is in place.
        assertTrue(walk.until { updated.isNotEmpty() })
        assertTrue(updated.all { "check_in" in it })
    }
}
