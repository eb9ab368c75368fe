package app.framework.common.ui.language

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class LanguageTest {

    @Test
    fun choosingFrenchOnTheDiscoverTabSwitchesTheAppsLanguage() {
        val walk = AppWalk().toMineTab()
        walk.click("main_nav_recommend")
        walk.click("img_main_language")
        assertTrue(walk.until { walk.viewWithText("Français") != null })
        walk.viewWithText("Français")!!.performClick()
        assertTrue(walk.until { RepositoryProvider.userLocale == Locale.FRANCE })
        assertEquals("MainActivity", walk.top.javaClass.simpleName)
    }
}
