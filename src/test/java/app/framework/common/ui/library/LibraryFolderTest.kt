package app.framework.common.ui.library

import android.os.SystemClock
import android.view.MotionEvent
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
 * mode, the new name goes up to the cloud shelf when editing ends (back).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class LibraryFolderTest {

    @Test
    fun cloudFolderOpensAndItsRenameIsPushed() {
        val walk = AppWalk().toMineTab()
        AppWalk.serverPost("bookshelf.sync", """[{"tid":"f1","name":"Favourites","order":1,"items":[{"tid":"102"}]}]""")

        walk.click("main_nav_bookshelf")
        assertTrue(walk.until { folderTile(walk) != null })
        walk.viewWithText("Edit")!!.performClick()
        tap(walk.view("shelf_list") as ViewGroup, folderTile(walk)!!)
        assertTrue(walk.until { walk.text("et_folder_name") == "Favourites" })
        val inFolder = walk.view("folder_rv") as ViewGroup
        assertEquals("Letters to Harbour Street", inFolder.getChildAt(0).findViewById<TextView>(R.id.item_shelf_name).text.toString())

        walk.click("et_folder_name")
        walk.type("et_folder_name", "Mysteries")
        walk.click("bg_folder_view")
        // Back leaves edit mode.
        (walk.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(walk.until { AppWalk.serverGet("bookshelf.pull").let { "Mysteries" in it && "Favourites" !in it } })
    }

    private fun folderTile(walk: AppWalk): View? {
        val list = walk.view("shelf_list") as? ViewGroup ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.item_shelf_name_folder)?.let { t -> t.isShown && t.text == "Favourites" } == true }
    }

    private fun tap(list: ViewGroup, row: View) {
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, row.left + 5f, row.top + 5f, 0))
        }
    }
}
