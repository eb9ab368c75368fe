/*
 * Opens the Fantasy genre page from its banner on the Featured feed. It checks that the book list
 * follows the filter panel: the default order, the order after choosing Newest, and the empty
 * state after choosing Completed. The panel is opened and submitted by view name each time.
 * titles() reads the names of the books laid out in the list at that moment.
 */
package app.framework.common.ui.genre.more

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class GenreMoreTest {

    /**
     * A new walk is made for each test instance; titles() reads this walk's top activity.
     */
    private val walk = AppWalk()

    @Test
    fun theFeaturedGenreBannerListsThatGenresBooksByTheChosenFilters() {
        val feed = walk.toFeatured().top.findViewById<RecyclerView>(R.id.home_page_list)
        var banner: View? = null
        assertTrue(walk.until { banner = walk.shown("Fantasy shelf", feed); if (banner == null) feed.scrollBy(0, 300); banner != null })
        walk.tap(banner!!)
        assertTrue(walk.until { walk.top is GenreMoreActivity && titles() == listOf("The Salt Tower", "Ember Road") })

        walk.click("search_filter")
        assertTrue(walk.until { walk.shown("Newest") != null })
        walk.tap(walk.shown("Newest")!!)
        walk.click("filter_submit")
        // After Newest, Ember Road must come before The Salt Tower.
        assertTrue(walk.until { titles() == listOf("Ember Road", "The Salt Tower") })

        // No Fantasy book is completed: the page shows its empty state.
        walk.click("search_filter")
        // The search starts from the window's root view, so the option is found wherever the panel
        // sits.
        walk.tap(walk.shown("Completed", walk.top.window.decorView)!!)
        walk.click("filter_submit")
        assertTrue(walk.until { titles().isEmpty() && walk.shown("There is nothing", walk.top.window.decorView) != null })
    }

    private fun titles(): List<String> {
        val names = ArrayList<String>()
        // The predicate always returns false, so find visits every view in the list while the
        // lambda collects each book name it passes.
        walk.find(walk.top.findViewById(R.id.genre_list_list)) { if (it.id == R.id.genre_item_book_name) names += (it as TextView).text.toString(); false }
        return names
    }
}
