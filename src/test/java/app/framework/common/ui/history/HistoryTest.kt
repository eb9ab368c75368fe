package app.framework.common.ui.history

import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The Library's History button opens the reading history: a book this account read on another install
 * comes down from the cloud read log, reading it again keeps it there, and deleting it leaves both the list and the cloud.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class HistoryTest {

    @Test
    fun cloudReadLogShowsInHistoryAndDeleteRemovesIt() {
        val walk = AppWalk().toMineTab()
        // Another install of this account read Ember Road to its second chapter.
        AppWalk.serverPost("readlog.batchsave", """{"ids":["104_10402_3"]}""")

        walk.click("main_nav_bookshelf")
        walk.until { walk.viewWithText("History") != null }
        walk.viewWithText("History")!!.performClick()
        assertTrue(walk.until { names(walk) == listOf("Ember Road") })
        // Read again, the next history sync saves the read at its place, so the cloud read log keeps it.
        walk.top.finish()
        read(walk, 104)
        walk.viewWithText("History")!!.performClick()
        assertTrue(walk.until { pendingSync().isEmpty() && AppWalk.serverGet("readlog.pull").contains("\"position\":3") })

        walk.viewWithText("Edit")!!.performClick()
        walk.until { walk.view("select_group") != null }
        walk.tapRow((walk.view("history_list") as ViewGroup).getChildAt(0))
        walk.click("history_delete")
        walk.click("dialog_library_delete")
        assertTrue(walk.until { walk.view("state_empty_view") != null })
        // Opened again, the history sends the delete to the cloud before it pulls, so the book stays gone.
        walk.top.finish()
        walk.until { walk.top.javaClass.simpleName == "MainActivity" }
        walk.viewWithText("History")!!.performClick()
        assertTrue(walk.until { walk.top.javaClass.simpleName == "HistoryActivity" && !AppWalk.serverGet("readlog.pull").contains("Ember Road") })
        assertTrue(walk.until { walk.view("state_empty_view") != null })
    }

    @Test
    fun readingFromAChapterStartKeepsTheCloudReadLog() {
        val walk = AppWalk().toMineTab()
        AppWalk.serverPost("readlog.batchsave", """{"ids":["104_10402_3"]}""")
        // Read here twice, the second time from the first chapter's start, where the first left off.
        repeat(2) { read(walk, 104) }
        walk.click("main_nav_bookshelf")
        walk.until { walk.viewWithText("History") != null }
        walk.viewWithText("History")!!.performClick()
        assertTrue(walk.until { pendingSync().isEmpty() } && AppWalk.serverGet("readlog.pull").contains("Ember Road"))
    }

    /** The reads and deletes the next history sync sends to the cloud. */
    private fun pendingSync() = RepositoryProvider.createBookRepository().getUniqueHistoryBooks()

    /** From the main screen, opens the book in the reader and leaves it once its page shows and a read it records is kept. */
    private fun read(walk: AppWalk, bookId: Int) {
        walk.until { walk.top.javaClass.simpleName == "MainActivity" }
        val last = pendingSync().firstOrNull()?.id
        val readBefore = RepositoryProvider.store.database.databaseHolder.database.bookDao().find(RepositoryProvider.getUserId(), bookId) != null
        walk.open(ReaderActivity.createIntent(bookId, 0, walk.top, "history"))
        walk.until {
            val reader = (walk.top as ReaderActivity).supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().single()
            reader.readerBinding.readerPageView.pageView?.currentPageItem?.title != null && (!readBefore || pendingSync().firstOrNull()?.id != last)
        }
        walk.top.finish()
        walk.until { walk.top.javaClass.simpleName == "MainActivity" }
    }

    private fun names(walk: AppWalk): List<String> {
        val list = walk.view("history_list") as? ViewGroup ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.history_item_book_name).text.toString() }
    }
}
