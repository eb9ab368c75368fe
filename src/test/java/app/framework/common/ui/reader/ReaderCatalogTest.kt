/*
 * Opens book 101 in ReaderScreen and works its left drawer. The first test opens the catalog from
 * the settings panel and jumps to the second chapter. The second adds a bookmark from the toolbar
 * menu and moves to the next chapter. It returns through the bookmark row, then deletes it by long
 * press and dialog confirm. At every step, bookmark state is checked both in the fragment's
 * adapter and in the page view's current bookmark positions.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import app.framework.common.ui.AppWalk
import org.robolectric.shadows.ShadowDialog
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReaderCatalogTest {

    @Test
    fun theCatalogDrawerListsTheChaptersAndJumpsToOne() {
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        // Tapping the middle shows the settings panel and toolbar that hold the catalog button and
        // the menu.
        reader.tapMiddle()
        reader.binding.readerSettingView.findViewById<android.view.View>(R.id.reader_setting_catalog).performClick()
        // Settling lets the drawer finish opening before its state is read.
        reader.settle()
        assertTrue(reader.binding.drawerRoot.isDrawerOpen(GravityCompat.START))
        val list = reader.binding.readerCatalog
        // Book 101 has five chapters; item 1 is the second one, "The Door".
        assertEquals(5, list.adapter.count)
        list.performItemClick(null, 1, list.adapter.getItemId(1))
        reader.waitForTitle("The Door")
    }

    @Test
    fun aBookmarkedPageIsListedInTheDrawerLeadsBackAndCanBeDeleted() {
        val reader = ReaderScreen(101)
        val walk = AppWalk()
        reader.waitForTitle("The Keeper")
        reader.tapMiddle()
        reader.binding.toolbar.menu.performIdentifierAction(R.id.reader_menu_more_bookmark, 0)
        assertTrue(walk.until { reader.fragment.mBookmarkAdapter.data.size == 1 })
        // The page view's set must hold exactly the one bookmark's position.
        assertEquals(setOf(reader.fragment.mBookmarkAdapter.data[0].position), reader.binding.readerPageView.currentBookmarkPosition)
        assertEquals("The Keeper", reader.fragment.mBookmarkAdapter.data[0].chapterTitle)

        reader.fragment.turnChapter(true)
        reader.waitForTitle("The Door")
        // On the next chapter the page view shows no bookmark.
        assertTrue(reader.binding.readerPageView.currentBookmarkPosition.isEmpty())
        // Selects the bookmarks tab in the drawer so bookmarksList holds the rows.
        reader.binding.tableMark.performClick()
        reader.binding.drawerRoot.openDrawer(GravityCompat.START)
        reader.settle()
        val row = reader.binding.bookmarksList.getChildAt(0)
        row.performClick()
        reader.waitForTitle("The Keeper")
        // Back on the first chapter, the bookmark is at position 0.
        assertEquals(setOf(0), reader.binding.readerPageView.currentBookmarkPosition)

        // The long press asks for confirmation in an AlertDialog, whose positive button deletes.
        row.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(walk.until { reader.fragment.mBookmarkAdapter.data.isEmpty() })
        // Deleting clears the page view's mark as well as the adapter.
        assertTrue(reader.binding.readerPageView.currentBookmarkPosition.isEmpty())
    }
}
