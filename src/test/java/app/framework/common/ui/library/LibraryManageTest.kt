/*
 * Covers the Library's More menu, edit-mode delete and drag reordering against the local server.
 * Books 101 and 104 are put on the cloud shelf with bookshelf.save before the tab opens, so the
 * tab's pull shows The Salt Tower and Ember Road. The helpers read the shelf list: shelf gives the
 * visible book names in row order, book finds a row by its visible name, and order reads a book's
 * order value from bookshelf.pull.
 */
package app.framework.common.ui.library

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.json.JSONArray
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The Library's More menu filters the shelf (updated today: none here) and back to all, and sorts it by
 * recent reading; in edit mode a selected book is deleted through the confirm dialog, which ends edit mode
 * and takes it off the cloud shelf. In edit mode (its menu then offers Done) a book dragged to the front
 * keeps that place, and Done sends the new order to the cloud shelf.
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
        // The names are sorted because this test does not fix the starting order of the two books.
        assertTrue(walk.until { shelf(walk).sorted() == listOf("Ember Road", "The Salt Tower") })

        walk.viewWithText("More")!!.performClick()
        walk.click("lib_filters")
        walk.click("dialog_library_more_updated_today")
        // Neither book has an update today, so the filter empties the list; picking All afterwards
        // brings both back.
        assertTrue(walk.until { shelf(walk).isEmpty() })
        walk.viewWithText("More")!!.performClick()
        walk.click("lib_filters")
        walk.click("dialog_library_more_all")
        assertTrue(walk.until { shelf(walk).size == 2 })

        // Recent reading puts first the book read last (on another install; the History page pulls the log).
        val readLast = shelf(walk).last()
        AppWalk.serverPost("readlog.batchsave", if (readLast == "Ember Road") """{"ids":["104_10402_3"]}""" else """{"ids":["101_10102_3"]}""")
        // Opening History makes the app pull the read log; the test waits for its single row, then
        // closes the page.
        walk.viewWithText("History")!!.performClick()
        assertTrue(walk.until { (walk.view("history_list") as? ViewGroup)?.childCount == 1 })
        walk.top.finish()
        // The result of this wait is not asserted; the next step relies on the main screen being
        // back.
        walk.until { walk.top.javaClass.simpleName == "MainActivity" }
        walk.viewWithText("More")!!.performClick()
        walk.click("lib_sort")
        walk.click("dialog_library_more_recent_reading")
        assertTrue(walk.until { shelf(walk).firstOrNull() == readLast })

        walk.viewWithText("Edit")!!.performClick()
        assertTrue(walk.until { walk.viewWithText("Done") != null })
        // In edit mode a tap selects the row rather than opening the book.
        walk.tapRow(book(walk, "Ember Road")!!)
        walk.click("shelf_delete")
        walk.click("dialog_library_delete")
        // The delete ends edit mode.
        assertTrue(walk.until { shelf(walk) == listOf("The Salt Tower") && walk.viewWithText("Edit") != null })
        // The cloud shelf must drop Ember Road and keep The Salt Tower.
        assertTrue(walk.until { AppWalk.serverGet("bookshelf.pull").let { "Ember Road" !in it && "The Salt Tower" in it } })
    }

    @Test
    fun bookDraggedInEditModeKeepsItsPlaceAndDoneSendsIt() {
        val walk = AppWalk().toMineTab()
        // The order values 1 and 2 put Ember Road (104, order 2) ahead of The Salt Tower (101,
        // order 1), so a larger order is shown first.
        AppWalk.serverPost("bookshelf.save", """{"tid":"101","status":1,"order":1}""")
        AppWalk.serverPost("bookshelf.save", """{"tid":"104","status":1,"order":2}""")
        walk.click("main_nav_bookshelf")
        assertTrue(walk.until { shelf(walk) == listOf("Ember Road", "The Salt Tower") })

        walk.viewWithText("Edit")!!.performClick()
        // History is gone from the toolbar while editing, and the test uses this as the sign that
        // edit mode is on.
        assertTrue(walk.until { walk.viewWithText("Done") != null && walk.viewWithText("History") == null })
        // dragTo drags The Salt Tower onto Ember Road's row, which is the first place.
        walk.tapRow(book(walk, "The Salt Tower")!!, dragTo = book(walk, "Ember Road")!!)
        walk.viewWithText("Done")!!.performClick()
        assertTrue(walk.until { walk.viewWithText("History") != null && walk.viewWithText("Done") == null })
        // After Done, the shelf must show The Salt Tower first and the server must hold order(101)
        // > order(104), the reverse of the 1 and 2 first posted.
        assertTrue(walk.until { shelf(walk) == listOf("The Salt Tower", "Ember Road") && order(101) > order(104) })
    }

    private fun order(book: Int): Double {
        val shelf = JSONArray(AppWalk.serverGet("bookshelf.pull"))
        // single fails the test if the book is missing from the pull or appears twice.
        return (0 until shelf.length()).map { shelf.getJSONObject(it) }.single { it.getString("tid") == "$book" }.getDouble("order")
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
}
