package app.framework.common.ui.settings

import app.framework.common.ui.AppWalk
import app.framework.common.ui.web.ExternalWebActivity
import constants.UrlConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class SettingsTest {

    @Test
    fun settingsClearTheImageCacheAndOpenTheTerms() {
        val walk = AppWalk().toMineTab()
        walk.click("setting")
        assertTrue(walk.until { walk.top is SettingsActivity && walk.text("settings_cache_size").endsWith("B") })
        walk.click("settings_clear_cache")
        walk.click("positive")
        assertEquals("0KB", walk.text("settings_cache_size"))
        walk.click("about_terms")
        assertTrue(walk.until { walk.top is ExternalWebActivity })
        assertEquals(UrlConstants.SERVICE_TERMS, walk.top.intent.getStringExtra("url"))
    }
}
