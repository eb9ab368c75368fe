/*
 * Starts from AppWalk's Mine tab and posts a read log entry straight to the server, as if from
 * another install. It opens History from the library tab and checks the list. It then deletes the
 * row in edit mode and checks both the empty view and, after reopening, the server's pull result.
 * names() reads the book titles of the rows laid out in the list.
 */
package app.framework.common.ui.history

import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The Library's History button opens the reading history: a book this account read on another install
 * comes down from the cloud read log, and deleting it leaves both the list and the cloud.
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

        walk.viewWithText("Edit")!!.performClick()
        walk.until { walk.view("select_group") != null }
        // In edit mode, tapping the first row selects it for deletion.
        walk.tapRow((walk.view("history_list") as ViewGroup).getChildAt(0))
        walk.click("history_delete")
        // Confirms the delete in the dialog the delete button opened.
        walk.click("dialog_library_delete")
        assertTrue(walk.until { walk.view("state_empty_view") != null })
        // Opened again, the history sends the delete to the cloud before it pulls, so the book stays gone.
        walk.top.finish()
        walk.until { walk.top.javaClass.simpleName == "MainActivity" }
        walk.viewWithText("History")!!.performClick()
        // The server is queried directly, so the check covers the cloud as well as the local list.
        assertTrue(walk.until { walk.top.javaClass.simpleName == "HistoryActivity" && !AppWalk.serverGet("readlog.pull").contains("Ember Road") })
        assertTrue(walk.until { walk.view("state_empty_view") != null })
    }

    private fun names(walk: AppWalk): List<String> {
        // Before the list view exists this returns an empty list, so the wait keeps polling.
        val list = walk.view("history_list") as? ViewGroup ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.history_item_book_name).text.toString() }
    }
}
