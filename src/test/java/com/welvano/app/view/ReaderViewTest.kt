/*
 * Drives ReaderView by hand: the view is given a fixed 360×600 size and a TextLayout before
 * setChapter, which splits the chapter into pages. Simulated ACTION_UP taps are then sent at x
 * positions. The right edge turns forward, the left edge turns back, the centre toggles the bars,
 * and turning past either end reports onChapterEnd through the callback. The second test reads
 * back the lines laid out on the first page and checks that each paragraph opens with exactly one
 * paragraph-start line, with hyphenation off and on.
 */
package com.welvano.app.view

import android.os.SystemClock
import android.view.MotionEvent
import com.welvano.app.model.ChapterModel
import group.deny.reader.config.OptionConfig
import jd.ChapterEntry
import kd.LayoutMetrics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import text.layout.TextLayout

@RunWith(RobolectricTestRunner::class)
class ReaderViewTest {

    /**
     * Only an ACTION_UP at y = 100 is sent, which is enough for the view to treat it as a tap.
     */
    private fun ReaderView.tap(x: Float) {
        val t = SystemClock.uptimeMillis()
        onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 100f, 0))
    }

    @Test
    fun chapterIsPagedAndTapsTurnPagesCrossChapterEndsOrToggleBars() {
        val context = RuntimeEnvironment.getApplication()
        val view = ReaderView(context)
        // The size must be set before the layout and the chapter, because paging depends on the
        // view's 360×600 bounds.
        view.layout(0, 0, 360, 600)
        view.layout = TextLayout(LayoutMetrics(), OptionConfig(context))
        var toggles = 0
        val chapterEnds = mutableListOf<Boolean>()
        view.callback = object : ReaderView.Callback {
            override fun onToggle() { toggles++ }
            override fun onChapterEnd(forward: Boolean) { chapterEnds += forward }
            override fun onLongPress(x: Float, y: Float) = Unit
            override fun onParagraphComments(paragraph: Int, text: String) = Unit
        }
        val text = (1..60).joinToString("\n") { "Paragraph $it of the chapter, long enough to wrap onto a second line." }
        // Sixty paragraphs that each wrap are enough to fill more than one page.
        view.setChapter(ChapterModel(7, "Chapter 7", text, 0, 8, emptyList(), 10, 0f, 0f))

        val first = view.pageView!!.currentPageItem
        assertEquals(0, first.pageIndex)
        assertTrue(first.pageCount > 1)
        // x = 350 is near the right edge of the 360-wide view and turns to the next page, whose
        // label reads "2/N".
        view.tap(350f)
        assertEquals("2/${first.pageCount}", view.pageView!!.currentPageItem.pageLabel)
        // The first left-edge tap goes back to page 0; the second, already on the first page,
        // reports onChapterEnd(false) instead of moving.
        view.tap(10f)
        view.tap(10f)
        assertEquals(0, view.currentPage)
        assertEquals(listOf(false), chapterEnds)
        // Jumping straight to the last page means the next right-edge tap reports
        // onChapterEnd(true).
        view.currentPage = first.pageCount - 1
        view.tap(350f)
        assertEquals(listOf(false, true), chapterEnds)
        // x = 180 is the centre of the view, which toggles the bars once instead of turning a
        // page.
        view.tap(180f)
        assertEquals(1, toggles)
    }

    @Test
    fun everyParagraphOpensWithAParagraphStartLineWithOrWithoutHyphenation() {
        val context = RuntimeEnvironment.getApplication()
        val view = ReaderView(context)
        view.layout(0, 0, 360, 600)
        view.layout = TextLayout(LayoutMetrics(), OptionConfig(context))
        val text = (1..4).joinToString("\n") { "Paragraph $it of the chapter, long enough to wrap onto a second line." }
        // The same four paragraphs are laid out again for each hyphenation setting, and paragraph
        // starts 0 to 3 must appear in both cases.
        for (hyphenate in listOf(false, true)) {
            view.layout!!.config.hyphenate = hyphenate
            view.setChapter(ChapterModel(7, "Chapter 7", text, 0, 8, emptyList(), 10, 0f, 0f))
            val lines = (view.pageView!!.currentPageItem.chapter as ChapterEntry.Page).lines
            assertEquals(listOf(0, 1, 2, 3), lines.filter { it.isParagraphStart }.map { it.paragraphIndex })
        }
    }
}
