package app.framework.common.ui.reader

import android.view.View
import com.opomah.app.R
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
class ReaderSettingsTest {

    @Test
    fun aBiggerFontAndTheNightModeRelayTheChapterAndStayForTheNextOpening() {
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        val config = reader.binding.readerPageView.layout!!.config
        val size = config.textSizeSp
        reader.tapMiddle()
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_settings_display).performClick()
        assertTrue(reader.binding.readerSettingView.findViewById<View>(R.id.reader_setting_display_root).isShown)
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_setting_font_big).performClick()
        assertTrue(config.textSizeSp > size)
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_setting_mode).performClick()
        assertEquals("night_theme", config.themeName)
        assertEquals("The Keeper", reader.shownTitle())

        val again = ReaderScreen(101).binding.readerPageView.layout!!.config
        assertEquals(config.textSizeSp, again.textSizeSp)
        assertEquals("night_theme", again.themeName)
    }
}
