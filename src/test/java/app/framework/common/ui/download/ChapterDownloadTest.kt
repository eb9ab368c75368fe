package app.framework.common.ui.download

import androidx.appcompat.widget.Toolbar
import app.framework.common.injection.RepositoryProvider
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
        val walk = FromStart()
        val books = RepositoryProvider.createBookRepository()
        ChapterDownloadActivity.start(walk.main(), 101, "The Salt Tower")
        walk.settle { walk.text("Next 1 chapters") != null && walk.text("Download") != null }
        walk.find { it.id == R.id.chapter_download_unlock }!!.performClick()
        walk.settle { walk.text("View downloads") != null }!!
        walk.text("View downloads")!!.performClick()
        walk.settle { walk.top is ChapterDownloadManageActivity && books.getDownloadedChapterIds(101).isNotEmpty() && walk.text("The Salt Tower") != null }
        assertEquals(listOf(10101), books.getDownloadedChapterIds(101))
        assertNotNull(books.dataSource.cache.getChapter(101, 10101))

        walk.top.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.download_manager_edit, 0)
        walk.settle { walk.find { it.id == R.id.select_group } != null }
        walk.tapRow(walk.text("The Salt Tower")!!)
        walk.find { it.id == R.id.task_delete }!!.performClick()
        walk.settle { walk.text("Delete") != null }
        walk.text("Delete")!!.performClick()
        walk.settle { books.rxDownloadList().blockingFirst().isEmpty() && books.getDownloadedChapterIds(101).isEmpty() }
        assertTrue(books.rxDownloadList().blockingFirst().isEmpty())
        assertTrue(books.getDownloadedChapterIds(101).isEmpty())
    }
}
