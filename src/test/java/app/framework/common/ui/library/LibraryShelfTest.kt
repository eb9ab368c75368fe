package app.framework.common.ui.library

import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.ui.AppWalk
import app.framework.common.ui.reader.ReaderActivity
import app.routing.DeepLinkHelper
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * A book added to the library from its detail page is pushed to the account's cloud shelf, and the
 * Library tab shows it beside a book the same account shelved on another install (pulled on opening);
 * a rotation while the first open's recommendation popup shows brings the main screen back, and a tap
 * on a shelved book opens it in the reader.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class LibraryShelfTest {

    @Test
    fun bookAddedFromDetailReachesCloudAndShelfPullsOtherInstallsBooksAndOpens() {
        val walk = AppWalk().toMineTab()
        assertTrue(DeepLinkHelper().openUrl(walk.top, "opomah://navigator/novel/detail/104"))
        assertTrue(walk.until { walk.text("book_detail_title") == "Ember Road" })
        walk.click("cl_add_library")
        assertTrue(walk.until { "Ember Road" in AppWalk.serverGet("bookshelf.pull") })

        // Meanwhile another install of this account shelves The Salt Tower.
        AppWalk.serverPost("bookshelf.save", """{"tid":"101","status":1}""")
        walk.top.finish()
        walk.click("main_nav_bookshelf")
        assertTrue(walk.until { shelf(walk).sorted() == listOf("Ember Road", "The Salt Tower") })

        // A first open also shows the recommendation popup; a rotation with it open brings the main screen back.
        assertTrue(walk.until { ((walk.view("rv_recommend_book_list") as? ViewGroup)?.childCount ?: 0) > 0 })
        val main = walk.top
        main.recreate()
        assertTrue(walk.until { walk.top !== main && walk.view("main_nav_bookshelf") != null })
        walk.click("main_nav_bookshelf")
        assertTrue(walk.until { shelf(walk).sorted() == listOf("Ember Road", "The Salt Tower") })

        // Tapping a book opens it in the reader.
        val list = walk.view("shelf_list") as ViewGroup
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.item_shelf_name)?.text == "Ember Road" }
        walk.tapRow(row)
        assertTrue(walk.until { walk.top is ReaderActivity })
        assertEquals(104, walk.top.intent.getIntExtra(ReaderActivity.BOOK_ID, 0))
    }

    private fun shelf(walk: AppWalk): List<String> {
        val list = walk.view("shelf_list") as? ViewGroup ?: return emptyList()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_shelf_name)?.text?.toString() }
            .filter { it.isNotEmpty() }
    }
}
