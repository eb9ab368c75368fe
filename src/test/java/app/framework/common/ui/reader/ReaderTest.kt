/*
 * Covers three basic reader flows using ReaderScreen: reading from book 101's first chapter into
 * its second, leaving through the toolbar's back arrow, and adding book 102 to the library from
 * the reader's bar. Each test waits for the first title before any tap, so the chapter is loaded
 * when the taps arrive.
 */
package app.framework.common.ui.reader

import android.widget.ImageButton
import app.framework.common.ui.AppWalk
import androidx.core.view.isVisible
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReaderTest {

    @Test
    fun aBookOpensAtItsFirstChapterAndReadsOnIntoTheNext() {
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        reader.turnPastChapterEnd()
        reader.waitForTitle("The Door")
    }

    @Test
    fun theToolbarsBackArrowLeavesTheReader() {
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        reader.tapMiddle()
        val toolbar = reader.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        // isFinishing is true once finish() has been called, so the looper does not need to run
        // the destroy.
        assertTrue(reader.controller.get().isFinishing)
    }

    @Test
    fun theReadersAddToLibraryAddsTheBookAndHides() {
        val reader = ReaderScreen(102)
        reader.waitForTitle("Wrong Address")
        reader.tapMiddle()
        reader.binding.readerAddToLibrary.performClick()
        // Polls until the latest toast reads the confirmation. The button's visibility is checked
        // only after that.
        assertTrue(AppWalk().until { ShadowToast.getTextOfLatestToast() == "Added to library" })
        assertFalse(reader.binding.readerAddToLibrary.isVisible)
    }
}
