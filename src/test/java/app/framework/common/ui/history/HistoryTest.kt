package app.framework.common.ui.history

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL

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
        post("readlog.batchsave", """{"ids":["104_10402_3"]}""")

        walk.click("main_nav_bookshelf")
        walk.until { walk.viewWithText("History") != null }
        walk.viewWithText("History")!!.performClick()
        assertTrue(walk.until { names(walk) == listOf("Ember Road") })

        walk.viewWithText("Edit")!!.performClick()
        walk.until { walk.view("select_group") != null }
        tap(walk.view("history_list") as ViewGroup)
        walk.click("history_delete")
        walk.click("dialog_library_delete")
        assertTrue(walk.until { walk.view("state_empty_view") != null })
        // Opened again, the history sends the delete to the cloud before it pulls, so the book stays gone.
        walk.top.finish()
        walk.until { walk.top.javaClass.simpleName == "MainActivity" }
        walk.viewWithText("History")!!.performClick()
        assertTrue(walk.until { walk.top.javaClass.simpleName == "HistoryActivity" && !get("readlog.pull").contains("Ember Road") })
        assertTrue(walk.until { walk.view("state_empty_view") != null })
    }

    private fun names(walk: AppWalk): List<String> {
        val list = walk.view("history_list") as? ViewGroup ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.history_item_book_name).text.toString() }
    }

    private fun tap(list: ViewGroup) {
        val row = list.getChildAt(0)
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, row.left + 5f, row.top + 5f, 0))
        }
    }

    private fun get(path: String) = open(path).inputStream.bufferedReader().readText()

    private fun post(path: String, json: String) {
        val c = open(path)
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        assertEquals(200, c.responseCode)
    }

    private fun open(path: String) =
        (URL("http://127.0.0.1:${LocalServer.port}/v1/$path").openConnection() as HttpURLConnection).apply {
            setRequestProperty("authorization", RepositoryProvider.store.token)
        }
}
