/*
 * Runs three reader tests on book 101 against the local server. The first reports the current
 * chapter through the more menu's report dialog and checks the chapter lands in the cache's
 * shielded set. The second long-presses a paragraph with synthetic touch events, then reports it
 * through the popup and the issue dialog. It also sees the comment entry send a guest to login,
 * and switches paragraph comments on. The third saves a paragraph comment on the server, taps its
 * count marker and deletes the comment. Touch points come from the page layout's padding, info bar
 * and line metrics.
 */
package app.framework.common.ui.reader

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.settings.CommonTwoDialog
import androidx.lifecycle.ToastsAndDimens
import domain.Comment
import com.opomah.app.R
import jd.ChapterEntry
import java.time.Duration
import group.deny.app.data.worker.WorkEnqueuer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReaderReportTest {

    @Test
    fun aChapterReportedFromTheMoreMenuIsShieldedForTheBook() {
        LocalServer.start()
        val walk = AppWalk()
        // A guest is signed in first, and the wait holds until a positive user id is stored.
        WorkEnqueuer.enqueueUuidLoginWorker()
        assertTrue(walk.until { RepositoryProvider.getUserId() > 0 })
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        reader.tapMiddle()
        reader.binding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more, 0)
        // This wait is not asserted; a missing dialog shows up as the cast below failing.
        walk.until { reader.fragment.childFragmentManager.findFragmentByTag("ReaderMoreDialog") != null }
        val more = reader.fragment.childFragmentManager.findFragmentByTag("ReaderMoreDialog") as ReaderMoreDialog
        more.mBinding.moreReport.performClick()
        lateinit var report: BookReportDialog
        // The also block captures the dialog while the wait's condition checks for it.
        assertTrue(walk.until { reader.fragment.childFragmentManager.fragments.filterIsInstance<BookReportDialog>().firstOrNull()?.also { report = it } != null })
        // Checking a report type is enough to send the report; no submit button is pressed.
        report.mBinding.bookReportType.check(R.id.book_report_type2)
        assertTrue(walk.until { ShadowToast.getTextOfLatestToast() == "Report received" })
        val chapter = reader.fragment.bookReaderViewModel.mCurrentChapter.chapterId
        // The reported chapter id must now be in the shielded chapters cached for book 101.
        assertTrue(chapter in RepositoryProvider.store.cache.getShieldedChapters(101))
    }

    /**
     * Native graphics mode gives real text measurement, so the line positions used below match
     * what the page lays out.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongPressedParagraphIsReportedAndItsCommentAsksAGuestToSignIn() {
        LocalServer.start()
        val walk = AppWalk()
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        val view = reader.binding.readerPageView
        val layout = view.layout!!
        // lines[1] is the page's second line, which the press lands on.
        val line = (view.pageView!!.currentPageItem.chapter as ChapterEntry.Page).lines[1]
        val x = layout.config.paddingLeft() + 4f
        // y stacks two vertical paddings, the info bar padding and height, then the line's top
        // plus 4 px; x is 4 px past the left padding.
        val y = layout.config.verticalPadding() * 2 + layout.config.infoBarPadding() + layout.metrics.infoHeight() + line.top + 4f
        val t = SystemClock.uptimeMillis()
        // Down, then one second of looper time, then up: the held press counts as a long press and
        // selects the paragraph.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y, 0))
        // selectedParagraph is the line's paragraphIndex plus one, so paragraph index 0 is
        // selected as 1.
        assertEquals(line.paragraphIndex + 1, view.pageView!!.selectedParagraph)
        assertEquals("The Keeper", reader.shownTitle())
        val paragraph = reader.fragment.selectedText
        // test() subscribes before the report is sent, so the emission is recorded.
        val results = reader.fragment.reportViewModel.value.resultSubject.test()

        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.pop_report).performClick()
        lateinit var report: IssueReportDialog
        assertTrue(walk.until { reader.fragment.parentFragmentManager.fragments.filterIsInstance<IssueReportDialog>().firstOrNull()?.also { report = it } != null })
        assertEquals(paragraph, report.binding.reportIssueSelection.text.toString())
        report.binding.reportIssueType.check(R.id.report_issue_type_2)
        report.binding.reportIssueButton.performClick()
        assertTrue(walk.until { results.valueCount() == 1 })
        // The emission pairs the chosen type 2 with the same paragraph number as the selection.
        assertEquals(Pair(2, line.paragraphIndex + 1), results.values()[0])

        // A new down plus a second of looper time brings the popup back; no up event is sent.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.pop_comment).performClick()
        // A guest tapping comment is sent to LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        reader.binding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more, 0)
        walk.until { reader.fragment.childFragmentManager.findFragmentByTag("ReaderMoreDialog") != null }
        (reader.fragment.childFragmentManager.findFragmentByTag("ReaderMoreDialog") as ReaderMoreDialog).mBinding.showParagraphCommentsSwitch.performClick()
        // The flag is set on this page view, and a new ReaderScreen for the same book starts with
        // it set, so the setting outlives the view.
        assertTrue(view.pageView!!.showParagraphComments)
        assertTrue(ReaderScreen(101).binding.readerPageView.showParagraphComments)
    }

    @Test
    fun aParagraphsCommentCountOpensItsCommentsAndADeletedOneLowersIt() {
        LocalServer.start()
        val walk = AppWalk()
        WorkEnqueuer.enqueueUuidLoginWorker()
        assertTrue(walk.until { RepositoryProvider.getUserId() > 0 })
        // The comment is saved straight on the server for chapter 10101, paragraph 1.
        AppWalk.serverPost("comment.save", """{"book_id":101,"chapter_id":10101,"paragraph_id":1,"content":"Salt in the margins"}""")
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        val view = reader.binding.readerPageView
        reader.binding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more, 0)
        walk.until { reader.fragment.childFragmentManager.findFragmentByTag("ReaderMoreDialog") != null }
        (reader.fragment.childFragmentManager.findFragmentByTag("ReaderMoreDialog") as ReaderMoreDialog).mBinding.showParagraphCommentsSwitch.performClick()
        // commentCounts is keyed by the same number as selectedParagraph: key 1 is the paragraph
        // with paragraphIndex 0.
        assertTrue(walk.until { view.pageView!!.currentPageItem.commentCounts[1] == 1 })
        reader.settle()
        val layout = view.layout!!
        // The start line of the first paragraph, where its count marker sits.
        val line = (view.pageView!!.currentPageItem.chapter as ChapterEntry.Page).lines.first { it.paragraphIndex == 0 && it.isParagraphStart }
        // x is 9 dp past the end of the line, where the marker is; y is the middle of the line.
        val x = layout.config.paddingLeft() + line.width + ToastsAndDimens.dpToPx(9f)
        val y = layout.config.verticalPadding() * 2 + layout.config.infoBarPadding() + layout.metrics.infoHeight() + line.top + layout.metrics.lineHeight() / 2f
        val t = SystemClock.uptimeMillis()
        // A single up event at the marker acts as the tap that opens the comments.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
        lateinit var comments: CommentsListDialog
        assertTrue(walk.until { reader.fragment.childFragmentManager.findFragmentByTag("CommentsListDialog")?.also { comments = it as CommentsListDialog } != null })
        assertTrue(walk.until { comments.adapter.data.size == 1 })
        assertEquals("Salt in the margins", (comments.adapter.data[0] as Comment).content)
        // The label reads page 1 of the chapter, so the tap opened comments without turning the
        // page.
        assertEquals("1/${view.pageView!!.currentPageItem.pageCount}", view.pageView!!.currentPageItem.pageLabel)

        comments.requireView().findViewById<View>(R.id.comment_delete).performClick()
        lateinit var confirm: CommonTwoDialog
        assertTrue(walk.until { comments.childFragmentManager.fragments.filterIsInstance<CommonTwoDialog>().firstOrNull()?.also { confirm = it } != null })
        confirm.mBinding.positiveText.performClick()
        // After deletion the count entry is removed, not set to 0.
        assertTrue(walk.until { view.pageView!!.currentPageItem.commentCounts[1] == null })
        assertTrue(comments.adapter.data.isEmpty())
    }
}
