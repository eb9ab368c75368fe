/*
 * Tests the discount list's footer rules on DiscountController alone. It then runs the whole app
 * to page through the Completed section's More list, before and after a pull to refresh.
 * modelTypes idles the main looper before reading the model classes. The companion seeds forty
 * Completed books before the class runs.
 */
package app.framework.common.ui.home.discount

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.MatrixApplication
import app.framework.common.ui.AppWalk
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.more.BookMoreListItemModel
import app.model.Book
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscountControllerTest {

    private val controller = DiscountController()

    // Builds after the first are posted to the main looper.
    private fun modelTypes(): List<Class<*>> {
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels.map { it::class.java }
    }

    @Test
    fun endedFooterWinsOverFailedAndANewPageClearsIt() {
        controller.setBooks(listOf(Book(id = 1, name = "a"), Book(id = 2, name = "b")))
        controller.showLoadMoreFailed()
        // A failed load puts the failed footer after the book rows.
        assertEquals(LoadMoreFailedItemModel::class.java, modelTypes().last())
        controller.showLoadMoreEnded()
        // Ended replaces failed instead of adding a second footer: two book rows, then one ended
        // footer.
        assertEquals(listOf(BookMoreListItemModel::class.java, BookMoreListItemModel::class.java, LoadMoreEndedItemModel::class.java), modelTypes())

        controller.addBooks(listOf(Book(id = 3, name = "c")))
        // A new page removes the ended footer, leaving three book rows and no footer.
        assertEquals(List(3) { BookMoreListItemModel::class.java }, modelTypes())
    }

    @Test
    @Config(application = MatrixApplication::class, qualifiers = "w411dp-h891dp")
    @LooperMode(LooperMode.Mode.PAUSED)
    fun theDiscountZonePastOnePageListsEachBookOnceEndsAndAPullListsEveryPageAgain() {
        val walk = AppWalk()
        val feed = walk.toFeatured().top.findViewById<RecyclerView>(R.id.home_page_list)
        var title: View? = null
        assertTrue(walk.until { title = walk.shown("Completed", feed); if (title == null) feed.scrollBy(0, 300); title != null })
        // Climbs from the section title to the feed row that holds it, so More is looked for
        // within that section only.
        walk.tap(walk.shown("More", generateSequence(title) { it.parent as? View }.first { it.parent == feed })!!)
        assertTrue(walk.until { walk.top is DiscountActivity && walk.shown("Letters to Harbour Street") != null })
        val list = walk.top.findViewById<RecyclerView>(R.id.recycler_view)
        // Only one seeded book is completed; the forty extra books follow in ascending order.
        val allBooks = listOf("Letters to Harbour Street") + (1..40).map { "The Lantern Book $it" }
        assertEquals(allBooks, walk.rowsToEnd(list, R.id.home_item_book_name))
        assertTrue(walk.ended(list))

        val refresh = walk.top.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        walk.pull(refresh)
        // isRefreshing turning false marks the end of the pull.
        assertTrue(walk.until { !refresh.isRefreshing })
        list.scrollToPosition(0)
        // After the pull, reading from the top to the end must list every page's books again, each
        // once.
        assertEquals(allBooks, walk.rowsToEnd(list, R.id.home_item_book_name))
        assertTrue(walk.ended(list))
    }

    companion object {
        /** The server holds 40 more books, "The Lantern Book 1" to 40 (in Completed). */
        @BeforeClass
        @JvmStatic
        fun moreBooks() {
            // Set in @BeforeClass, so it is in place before any test of this class starts the
            // server.
            System.setProperty("local.server.extra.books", "40")
        }
    }
}
