/*
 * Follows one free chapter of book 101 from download to deletion. The download is checked on the
 * manager screen, in the repository's downloaded chapter ids and in the chapter cache. The
 * manager's edit mode then selects the book's row and deletes it. Afterwards both the repository's
 * download list and its chapter ids for the book must be empty.
 */
package app.framework.common.ui.download

import androidx.appcompat.widget.Toolbar
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.DetailWalk
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ChapterDownloadTest {

    @Test
    fun aFreeChapterDownloadsIntoTheCacheShowsInTheManagerAndIsDeletedThere() {
        // From the book's detail page: its catalog row, then the catalog's download entry.
        val detail = DetailWalk(101)
        val walk = detail.walk
        val books = RepositoryProvider.createBookRepository()
        detail.tapRow(R.id.detail_index_title_tv)
        assertTrue(walk.until { walk.top is BookIndexActivity })
        walk.click("download_book")
        // The offer is ready only once both the chapter count text and the Download label are on
        // screen.
        assertTrue(walk.until { walk.shown("Next 1 chapters") != null && walk.shown("Download") != null })
        walk.find { it.id == R.id.chapter_download_unlock }!!.performClick()
        assertTrue(walk.until { walk.shown("View downloads") != null })
        walk.shown("View downloads")!!.performClick()
        // Waiting on all three together keeps the exact checks below from running before the
        // download is recorded.
        assertTrue(walk.until { walk.top is ChapterDownloadManageActivity && books.getDownloadedChapterIds(101).isNotEmpty() && walk.shown("The Salt Tower") != null })
        assertEquals(listOf(10101), books.getDownloadedChapterIds(101))
        assertNotNull(books.dataSource.cache.getChapter(101, 10101))

        // The edit action is fired through the toolbar's menu by its id, not by tapping its item
        // view.
        walk.top.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.download_manager_edit, 0)
        assertTrue(walk.until { walk.find { it.id == R.id.select_group } != null })
        walk.tapRow(walk.shown("The Salt Tower")!!)
        walk.find { it.id == R.id.task_delete }!!.performClick()
        assertTrue(walk.until { walk.shown("Delete") != null })
        walk.shown("Delete")!!.performClick()
        // blockingFirst takes the first list the download stream emits, so each poll reads the
        // list afresh.
        assertTrue(walk.until { books.rxDownloadList().blockingFirst().isEmpty() && books.getDownloadedChapterIds(101).isEmpty() })
        assertTrue(books.rxDownloadList().blockingFirst().isEmpty())
        assertTrue(books.getDownloadedChapterIds(101).isEmpty())
    }
}
