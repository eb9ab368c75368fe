/*
 * Opens a tag's book list from the ranking tab and checks it by the titles shown on screen. Before
 * the class runs, the local server is told to hold 40 extra books with the tag, so the list
 * reaches past one page. The second test reads rows until the end and requires each book exactly
 * once, in the expected order, and then requires the list to report that it has ended.
 */
package app.framework.common.ui.home.tag

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class TagBookListTest {

    @Test
    fun aRankedBooksTagListsTheBooksWithThatTag() {
        val walk = AppWalk().start()
        assertTrue(walk.until { walk.shown("Bestsellers") != null })
        // The tag is looked up only inside the ranking list before it is tapped; the list that
        // opens carries the tag as the keyword query parameter of its intent data.
        walk.tap(walk.shown("magic", walk.top.findViewById(R.id.ranking_fragment_list))!!)
        assertTrue(walk.until { walk.top is TagBookListActivity })
        assertEquals("magic", walk.top.intent.data?.getQueryParameter("keyword"))
        assertTrue(walk.until { walk.shown("The Salt Tower", walk.top.findViewById(R.id.recycler_view)) != null })
        // Ember Road lacks the magic tag, so it must not appear in the list.
        assertNull(walk.shown("Ember Road", walk.top.findViewById(R.id.recycler_view)))
    }

    @Test
    fun aTagPastOnePageListsEachBookOnceAndEnds() {
        val walk = AppWalk().start()
        assertTrue(walk.until { walk.shown("Bestsellers") != null })
        walk.tap(walk.shown("magic", walk.top.findViewById(R.id.ranking_fragment_list))!!)
        assertTrue(walk.until { walk.top is TagBookListActivity && walk.shown("The Salt Tower") != null })
        val list = walk.top.findViewById<RecyclerView>(R.id.recycler_view)
        // Expected rows are The Salt Tower and then The Lantern Book 40 down to 1, 41 in all; a
        // row repeated or lost where pages join fails the equality.
        assertEquals(listOf("The Salt Tower") + (40 downTo 1).map { "The Lantern Book $it" }, walk.rowsToEnd(list, R.id.search_item_book_name))
        assertTrue(walk.ended(list))
    }

    companion object {
        /** The server holds 40 more books, "The Lantern Book 1" to 40 (with the tag magic). */
        @BeforeClass
        @JvmStatic
        fun moreBooks() {
            // Set in @BeforeClass, so the property is in place before any test in the class starts
            // the app.
            System.setProperty("local.server.extra.books", "40")
        }
    }
}
