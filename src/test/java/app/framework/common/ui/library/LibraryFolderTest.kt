/*
 * Exercises shelf folders that arrive from the cloud shelf. Each test first posts a folder named
 * Favourites, holding book 102, through the server's bookshelf.sync endpoint. It then opens the
 * Library tab and waits for the folder tile. The helpers read the shelf list's rows, where each
 * row shows either a book name or a folder name and only visible text counts.
 */
package app.framework.common.ui.library

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * A folder made on another install of the account comes down to the Library; renamed here in edit
 * mode, the new name goes up to the cloud shelf when editing ends (back). A long press on a book in the
 * folder opens its info dialog, whose Move out puts the book back on the top level.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class LibraryFolderTest {

    @Test
    fun cloudFolderOpensAndItsRenameIsPushed() {
        val walk = AppWalk().toMineTab()
        // The folder is posted after the app starts but before the Library tab opens, so the tab's
        // pull on opening brings it down.
        AppWalk.serverPost("bookshelf.sync", """[{"tid":"f1","name":"Favourites","order":1,"items":[{"tid":"102"}]}]""")

        walk.click("main_nav_bookshelf")
        assertTrue(walk.until { folderTile(walk) != null })
        walk.viewWithText("Edit")!!.performClick()
        assertTrue(walk.until { walk.viewWithText("Done") != null })
        // Opened in edit mode, the folder shows its name in the editable et_folder_name field, not
        // in the read-only tv_folder_name used outside edit mode.
        walk.tapRow(folderTile(walk)!!)
        assertTrue(walk.until { walk.text("et_folder_name") == "Favourites" })
        val inFolder = walk.view("folder_rv") as ViewGroup
        assertEquals("Letters to Harbour Street", inFolder.getChildAt(0).findViewById<TextView>(R.id.item_shelf_name).text.toString())

        walk.click("et_folder_name")
        walk.type("et_folder_name", "Mysteries")
        walk.click("bg_folder_view")
        // Back leaves edit mode.
        (walk.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The pull must contain the new name and no longer the old one, which shows a rename
        // rather than a second folder.
        assertTrue(walk.until { AppWalk.serverGet("bookshelf.pull").let { "Mysteries" in it && "Favourites" !in it } })
    }

    @Test
    fun folderBookMovedOutFromItsInfoDialog() {
        val walk = AppWalk().toMineTab()
        // Moving books is for registered accounts: the guest signs in by email first.
        walk.signInByEmail("message", "shelf@example.com")
        AppWalk.serverPost("bookshelf.sync", """[{"tid":"f1","name":"Favourites","order":1,"items":[{"tid":"102"}]}]""")
        walk.click("main_nav_bookshelf")
        assertTrue(walk.until { folderTile(walk) != null })
        walk.tapRow(folderTile(walk)!!)
        assertTrue(walk.until { walk.text("tv_folder_name") == "Favourites" })

        // hold = true turns the tap into a long press, which opens the book's info dialog instead
        // of the reader.
        walk.tapRow((walk.view("folder_rv") as ViewGroup).getChildAt(0), hold = true)
        assertTrue(walk.until { walk.text("book_title") == "Letters to Harbour Street" })
        walk.click("action_book_move_out")
        // The book is back on the top level beside its folder, and no other folder appears.
        assertTrue(walk.until { shelfNames(walk) == listOf("Letters to Harbour Street" to null, null to "Favourites") })
    }

    private fun shelfNames(walk: AppWalk): List<Pair<String?, String?>> {
        val list = walk.view("shelf_list") as ViewGroup
        // A view counts only if it is shown, and a hidden name yields null; this is how a book
        // row, (name, null), is told apart from a folder row, (null, name).
        fun shown(row: View, id: Int) = row.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()
        return (0 until list.childCount).map { list.getChildAt(it) }.map { shown(it, R.id.item_shelf_name) to shown(it, R.id.item_shelf_name_folder) }
    }

    private fun folderTile(walk: AppWalk): View? {
        // Returns null while the shelf list is not there yet, so until can keep polling.
        val list = walk.view("shelf_list") as? ViewGroup ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.item_shelf_name_folder)?.let { t -> t.isShown && t.text == "Favourites" } == true }
    }
}
