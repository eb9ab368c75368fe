/*
 * Tests genre listing at two levels. GenreController is fed a genre list alone under a plain
 * Application. Under MatrixApplication, the full app's Fantasy banner opens GenreMoreActivity and
 * the whole list is read to its end. The companion sets a system property before the class runs,
 * so the local server holds forty extra Fantasy books, more than one page.
 */
package app.framework.common.ui.genre

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.MatrixApplication
import app.framework.common.ui.AppWalk
import app.framework.common.ui.genre.more.GenreMoreActivity
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenreControllerTest {

    @Test
    fun eachGroupTitleRowMapsToItsGroupForTheTopSelection() {
        val controller = GenreController()
        controller.setData(
            NewGenreList(
                listOf(
                    NewGenreGroup(listOf(NewGenreItem(1, "Romance"), NewGenreItem(2, "Fantasy")), "Female"),
                    NewGenreGroup(listOf(NewGenreItem(3, "Action")), "Male"),
                )
            )
        )
        // Two group title rows plus three genre rows make five rows.
        assertEquals(5, controller.adapter.itemCount)
        // Female's title sits at 0, its two genres at 1 and 2, and Male's title at 3; each title
        // position maps to its group index.
        assertEquals(mapOf(0 to 0, 3 to 1), controller.topMap2)
        assertEquals(listOf(0, 3), controller.groupPositions)
    }

    @Test
    @Config(application = MatrixApplication::class, qualifiers = "w411dp-h891dp")
    @LooperMode(LooperMode.Mode.PAUSED)
    fun aGenrePastOnePageListsEachBookOnceAndEnds() {
        val walk = AppWalk()
        val feed = walk.toFeatured().top.findViewById<RecyclerView>(R.id.home_page_list)
        var banner: View? = null
        // The banner may lie below the visible rows, so each poll that misses scrolls the feed 300
        // pixels further.
        assertTrue(walk.until { banner = walk.shown("Fantasy shelf", feed); if (banner == null) feed.scrollBy(0, 300); banner != null })
        walk.tap(banner!!)
        assertTrue(walk.until { walk.top is GenreMoreActivity && walk.shown("The Salt Tower") != null })
        val list = walk.top.findViewById<RecyclerView>(R.id.genre_list_list)
        // The two seeded books lead, then the extra books from 40 down to 1, each listed once.
        assertEquals(listOf("The Salt Tower", "Ember Road") + (40 downTo 1).map { "The Lantern Book $it" }, walk.rowsToEnd(list, R.id.genre_item_book_name))
        assertTrue(walk.ended(list))
    }

    companion object {
        /** The server holds 40 more books, "The Lantern Book 1" to 40 (in Fantasy). */
        @BeforeClass
        @JvmStatic
        fun moreBooks() {
            // Set in @BeforeClass, so it is in place before any test of this class starts the app
            // and its server.
            System.setProperty("local.server.extra.books", "40")
        }
    }
}
