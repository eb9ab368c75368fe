/*
 * Covers the settings screen reached from the Mine tab, and a recreation of that screen. The first
 * test turns the app's notifications off through the notification manager shadow before opening
 * settings. It then checks, in this order, the system notification intent, the update toast,
 * clearing the cache and the terms link. The second test builds the activity on its own, recreates
 * it and counts its settings fragments.
 */
package app.framework.common.ui.settings

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import app.framework.common.ui.AppWalk
import app.framework.common.ui.web.ExternalWebActivity
import com.opomah.app.R
import constants.UrlConstants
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {

    @Test
    fun settingsCheckTheVersionClearTheImageCacheAndOpenTheTerms() {
        val walk = AppWalk().toMineTab()
        val app = RuntimeEnvironment.getApplication()
        // With the app's notifications switched off, settings offer the system's notification page.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        walk.click("setting")
        // Settings counts as ready once the cache size has been measured and shown as a size
        // ending in B.
        assertTrue(walk.until { walk.top is SettingsActivity && walk.text("settings_cache_size").endsWith("B") })
        walk.view("setting_notify_turn")!!.performClick()
        // Idling the main looper lets the click's activity start be recorded before
        // nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val system = shadowOf(app).nextStartedActivity
        // The started intent opens the app's own notification page, which is named by package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.action)
        assertEquals(app.packageName, system.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // The server's latest version is this build's, so the check says it's up to date.
        walk.click("settings_check_update")
        assertTrue(walk.until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.setting_up_to_date) })

        walk.click("settings_clear_cache")
        // Confirms the clear-cache dialog with its positive button.
        walk.click("positive")
        // This is asserted without waiting, so the clearing and the size text must be updated by
        // the time the click returns.
        assertEquals("0KB", walk.text("settings_cache_size"))
        walk.click("about_terms")
        assertTrue(walk.until { walk.top is ExternalWebActivity })
        // The web screen receives the terms address under the url extra.
        assertEquals(UrlConstants.SERVICE_TERMS, walk.top.intent.getStringExtra("url"))
    }

    @Test
    fun aRecreatedSettingsScreenHoldsOneSettingsPage() {
        // Brings the app up first; the walk it returns is not kept.
        AppWalk().start()
        // A rotation recreates the screen with its saved state, which brings its settings page back.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one is expected: a second page would sit on top of the one restored from the
        // saved state.
        assertEquals(1, settings.supportFragmentManager.fragments.count { it is SettingsFragment })
    }
}
