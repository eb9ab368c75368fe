package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.bookdetail.BookReportDialog
import com.opomah.app.R
import group.deny.app.data.worker.WorkEnqueuer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        WorkEnqueuer.enqueueUuidLoginWorker()
        assertTrue(walk.until { RepositoryProvider.getUserId() > 0 })
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        reader.tapMiddle()
        reader.binding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more, 0)
        walk.until { reader.fragment.childFragmentManager.findFragmentByTag("ReaderMoreDialog") != null }
        val more = reader.fragment.childFragmentManager.findFragmentByTag("ReaderMoreDialog") as ReaderMoreDialog
        more.mBinding.moreReport.performClick()
        lateinit var report: BookReportDialog
        assertTrue(walk.until { reader.fragment.childFragmentManager.fragments.filterIsInstance<BookReportDialog>().firstOrNull()?.also { report = it } != null })
        report.mBinding.bookReportType.check(R.id.book_report_type2)
        assertTrue(walk.until { ShadowToast.getTextOfLatestToast() == "Report received" })
        val chapter = reader.fragment.bookReaderViewModel.mCurrentChapter.chapterId
        assertTrue(chapter in RepositoryProvider.store.cache.getShieldedChapters(101))
    }
}
