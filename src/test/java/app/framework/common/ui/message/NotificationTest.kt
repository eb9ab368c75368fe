/*
 * Walks the messages page against the local server, where a book report adds a second notice. The
 * test follows each step (menu "read", "Read all", then two deletes) by counting the unread hint
 * views shown, polling with AppWalk.until after every tap. Counts come from scanning the live view
 * tree, not adapter data, so they reflect only what is on screen.
 */
package app.framework.common.ui.message

import android.view.View
import android.view.ViewGroup
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import com.elritix.data.BookReportDataRepository
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The messages page lists the server's notices with their unread marks, badge and "Read all"; the item menu
 * marks one read, "Read all" the rest (and then hides), and deleting both leaves the server's list empty.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class NotificationTest {

    @Test
    fun listMarkReadReadAllAndDelete() {
        val walk = AppWalk().toMineTab()
        // A book report makes the server send a second notice beside the welcome one.
        BookReportDataRepository(RepositoryProvider.store).reportBook(501, "1").blockingGet()
        NotificationActivity.Launcher.start(walk.top, 2)
        // Both notices must be listed, with the read-all button and the system unread mark
        // showing.
        assertTrue(walk.until { hints(walk) == 2 && walk.viewWithText("Report received") != null && walk.view("read_all_message") != null && walk.view("tv_system_unread") != null })

        walk.click("action_more")
        walk.click("message_menu_more_read")
        assertTrue(walk.until { hints(walk) == 1 && walk.view("read_all_message") != null })

        walk.click("read_all_message")
        assertTrue(walk.until { hints(walk) == 0 && walk.view("read_all_message") == null })

        // Each pass opens an item menu; with everything already read, the menu offers delete but
        // no "read" entry.
        repeat(2) {
            walk.click("action_more")
            assertTrue(walk.until { walk.view("message_menu_more_delete") != null })
            assertNull(walk.view("message_menu_more_read"))
            walk.click("message_menu_more_delete")
        }
        // An empty list shows the empty-state text and drops the system unread mark.
        assertTrue(walk.until { walk.viewWithText("There is nothing") != null && walk.view("tv_system_unread") == null })
    }

    /**
     * Counts hint views that are shown (visible with all ancestors visible) across the top
     * activity's whole window; with two unread notices it returns 2.
     */
    private fun hints(walk: AppWalk): Int = count(walk.top.window.decorView) { it.isShown && it.id == com.opomah.app.R.id.item_message_hint }

    /**
     * Depth-first count over the view and all its descendants: a leaf adds 0 or 1, a group adds
     * its own result plus the sum over its children. For example, a non-matching root group with
     * three matching children gives 3.
     */
    private fun count(v: View, p: (View) -> Boolean): Int =
        (if (p(v)) 1 else 0) + if (v is ViewGroup) (0 until v.childCount).sumOf { count(v.getChildAt(it), p) } else 0
}
