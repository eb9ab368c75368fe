/*
 * Tests the reader's settings panel end to end on book 101. Each test waits for the first chapter,
 * taps the middle of the page, opens the display section and clicks a setting. It then reads the
 * effect from the layout's config, the laid-out lines, the window's brightness or the page
 * renderer. Persistence is checked by building a second ReaderScreen for the same book and reading
 * its values, so the settings have to outlive the first activity. The last test pauses the
 * Choreographer so that a page turn can be observed partway through.
 */
package app.framework.common.ui.reader

import android.view.View
import com.opomah.app.R
import jd.ChapterEntry
import android.widget.RadioButton
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import android.os.Looper
import java.time.Duration
import render.ShiftPageRender
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Paused looper mode plus a fixed screen size keeps pagination and positions the same on every
 * run.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReaderSettingsTest {

    @Test
    fun aBiggerFontAndTheNightModeRelayTheChapterAndStayForTheNextOpening() {
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        // This one reference is held for the whole test. The later checks on it pass only if the
        // settings change this object rather than replace it.
        val config = reader.binding.readerPageView.layout!!.config
        val size = config.textSizeSp
        // The middle tap comes first. Without it, the panel whose display section is clicked next
        // is not shown.
        reader.tapMiddle()
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_settings_display).performClick()
        assertTrue(reader.binding.readerSettingView.findViewById<View>(R.id.reader_setting_display_root).isShown)
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_setting_font_big).performClick()
        assertTrue(config.textSizeSp > size)
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_setting_mode).performClick()
        assertEquals("night_theme", config.themeName)
        // The relayout after the font and theme changes keeps the reader on the same chapter.
        assertEquals("The Keeper", reader.shownTitle())

        // A fresh activity for the same book, reading its config right after setup without waiting
        // for a title. The layout must exist by then, or the !! throws.
        val again = ReaderScreen(101).binding.readerPageView.layout!!.config
        assertEquals(config.textSizeSp, again.textSizeSp)
        assertEquals("night_theme", again.themeName)
    }

    @Test
    fun lineSpacingJustifyHyphenBrightnessAndTurnApplyAndStayForTheNextOpening() {
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        val view = reader.binding.readerSettingView
        val config = reader.binding.readerPageView.layout!!.config
        // Re-reads the current page item on each call, because a relayout can replace it. The cast
        // throws if the item's chapter is not a ChapterEntry.Page.
        fun lastLineTop() = (reader.binding.readerPageView.pageView!!.currentPageItem.chapter as ChapterEntry.Page).lines.last().top
        val top = lastLineTop()
        reader.tapMiddle()
        view.findViewById<View>(R.id.reader_settings_display).performClick()
        view.findViewById<View>(R.id.reader_setting_line_3).performClick()
        // Wider spacing pushes the page's last line further down, so its top grows.
        assertTrue(lastLineTop() > top)
        // A single click is expected to make justify() false, which means justification is on when
        // the book opens.
        view.justifySwitch.performClick()
        assertFalse(config.justify())
        // Likewise, hyphenation starts off and one click turns it on.
        view.findViewById<View>(R.id.reader_setting_hyphen).performClick()
        assertTrue(config.hyphenate)
        assertEquals("The Keeper", reader.shownTitle())
        val seekBar = view.findViewById<SeekBar>(R.id.reader_setting_brightness_progress)
        // Calls the listener that Robolectric's shadow records, with progress 102 and fromUser
        // true, skipping any touch on the bar.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 102, true)
        assertEquals(0.4f, reader.controller.get().window.attributes.screenBrightness, 0.01f)
        // Chosen only to be read back after reopening, through the fade radio button's checked
        // state.
        view.findViewById<View>(R.id.reader_setting_animation_fade).performClick()

        val again = ReaderScreen(101)
        val settings = again.binding.readerSettingView
        // The spacing choice clicked earlier comes back as index 1.
        assertEquals(1, again.binding.readerPageView.layout!!.config.lineSpacingIndex)
        assertFalse(again.binding.readerPageView.layout!!.config.justify())
        assertTrue(again.binding.readerPageView.layout!!.config.hyphenate)
        assertEquals(0.4f, again.controller.get().window.attributes.screenBrightness, 0.01f)
        assertTrue(settings.findViewById<RadioButton>(R.id.reader_setting_animation_fade).isChecked)
    }

    @Test
    fun thePickedPageTurnMovesTheShownPageOutAndTheNextOneIn() {
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        val view = reader.binding.readerPageView
        reader.tapMiddle()
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_settings_display).performClick()
        reader.binding.readerSettingView.findViewById<View>(R.id.reader_setting_animation_shift).performClick()
        // Picking the shift animation swaps the page view's renderer at once.
        assertTrue(view.pageView!!.render is ShiftPageRender)
        // The page view on show before the turn. After the turn, pageView refers to the incoming
        // one.
        val going = view.pageView!!
        // Frames come only as the test's clock moves on, so the turn can be seen under way.
        ShadowChoreographer.setPaused(true)
        reader.turnPastChapterEnd()
        reader.waitForTitle("The Door")
        val coming = view.pageView!!
        // While the turn is under way, both pages are children of the reader view, with the
        // outgoing page first.
        assertEquals(listOf(going, coming), (0 until view.childCount).map { view.getChildAt(it) })
        // Ten steps of 15 ms move the clock 150 ms into the turn.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15)) }
        // Partway through, the old page has moved left but is not yet a full width off.
        assertTrue(going.translationX < 0f && going.translationX > -view.width)
        // The new page trails the old one by exactly one view width, within 1 px. For example, if
        // going sits at -300, coming sits at width - 300.
        assertEquals(view.width.toFloat(), coming.translationX - going.translationX, 1f)
        // A further second of frames finishes the turn. After it, only the incoming page is left,
        // resting at 0.
        reader.settle()
        assertEquals(listOf(coming), (0 until view.childCount).map { view.getChildAt(it) })
        assertEquals(0f, coming.translationX)
    }
}
