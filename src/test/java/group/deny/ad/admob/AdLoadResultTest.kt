/*
 * Tracks an ad's load state against the Robolectric system clock. A fresh ad is neither usable nor
 * expired; once loaded it stays usable until 50 minutes have passed and is expired after that. A
 * failed load counts as expired at once and is never usable.
 */
package group.deny.ad.admob

import android.app.Application
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdLoadResultTest {

    @Test
    fun loadedAdIsShowableForFiftyMinutesFromItsRequest() {
        // Before any state update the ad is in neither state.
        val ad = AdLoadResult.InterstitialAd("unit-1")
        assertFalse(ad.isUsable())
        assertFalse(ad.isExpired())

        // The 50-minute window is measured from when the ad was created, so it starts before the
        // state moves to LOADED.
        ad.updateState(LoadingState.LOADED)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(50))
        assertTrue(ad.isUsable())

        // One more minute, 51 in all, and the loaded ad is expired and no longer usable.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        assertFalse(ad.isUsable())
        assertTrue(ad.isExpired())
    }

    @Test
    fun failedLoadIsExpiredAtOnce() {
        val ad = AdLoadResult.RewardedAd("unit-2")
        // FAILED expires the ad straight away, with no clock advance.
        ad.updateState(LoadingState.FAILED)
        assertTrue(ad.isExpired())
        assertFalse(ad.isUsable())
    }
}
