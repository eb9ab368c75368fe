package app.framework.common.ui.library

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The Library's More menu filters the shelf (updated today: none here) and back to all, and sorts it by
 * recent reading; in edit mode a selected book is deleted through the confirm dialog, and leaving edit
 * mode takes it off the cloud shelf.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class LibraryManageTest {

    @Test
    fun filterAndSortFromMoreMenuAndDeleteInEditMode() {
        val walk = AppWalk().toMineTab()
        AppWalk.serverPost("bookshelf.save", """{"tid":"101","status":1}""")
        AppWalk.serverPost("bookshelf.save", """{"tid":"104","status":1}""")
        walk.click("main_nav_bookshelf")
        assertTrue(walk.until { shelf(walk).sorted() == listOf("Ember Road", "The Salt Tower") })

        walk.viewWithText("More")!!.performClick()
        walk.click("lib_filters")
        walk.click("dialog_library_more_updated_today")
        assertTrue(walk.until { shelf(walk).isEmpty() })
        walk.viewWithText("More")!!.performClick()
        walk.click("lib_filters")
        walk.click("dialog_library_more_all")
        assertTrue(walk.until { shelf(walk).size == 2 })

        // Recent reading puts first the book read last (on another install; the History page pulls the log).
        val readLast = shelf(walk).last()
        AppWalk.serverPost("readlog.batchsave", if (readLast == "Ember Road") """{"ids":["104_10402_3"]}""" else """{"ids":["101_10102_3"]}""")
        walk.viewWithText("History")!!.performClick()
        assertTrue(walk.until { (walk.view("history_list") as? ViewGroup)?.childCount == 1 })
        walk.top.finish()
        walk.until { walk.top.javaClass.simpleName == "MainActivity" }
        walk.viewWithText("More")!!.performClick()
        walk.click("lib_sort")
        walk.click("dialog_library_more_recent_reading")
        assertTrue(walk.until { shelf(walk).firstOrNull() == readLast })

        walk.viewWithText("Edit")!!.performClick()
        tap(walk.view("shelf_list") as ViewGroup, book(walk, "Ember Road")!!)
        walk.click("shelf_delete")
        walk.click("dialog_library_delete")
        assertTrue(walk.until { shelf(walk) == listOf("The Salt Tower") })
        (walk.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(walk.until { AppWalk.serverGet("bookshelf.pull").let { "Ember Road" !in it && "The Salt Tower" in it } })
    }

    private fun book(walk: AppWalk, name: String): View? {
        val list = walk.view("shelf_list") as? ViewGroup ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.item_shelf_name)?.let { t -> t.isShown && t.text == name } == true }
    }

    private fun shelf(walk: AppWalk): List<String> {
        val list = walk.view("shelf_list") as? ViewGroup ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_shelf_name) }
            .filter { it.isShown }.map { it.text.toString() }
    }

    private fun tap(list: ViewGroup, row: View) {
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, row.left + 5f, row.top + 5f, 0))
        }
    }
}
