/*
 * Starts the app on a tall phone screen and waits for the home feed's Editor's picks section. It
 * then taps each featured section's More link in feed order and checks that the expected screen
 * opens and shows that section's books. Sections are paired with the expected list only by
 * position, so the order of More views found in the feed and the order of the expected list must
 * agree.
 */
package app.framework.common.ui.home.more

import android.view.View
import app.framework.common.ui.AppWalk
import app.framework.common.ui.home.discount.DiscountActivity
import app.framework.common.ui.home.recommend.SubRecommendActivity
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
class HomeMoreTest {

    @Test
    fun eachFeaturedSectionsMoreOpensItsListWithTheSectionsBooks() {
        val walk = AppWalk().start()
        assertTrue(walk.until { walk.shown("Editor's picks") != null })
        val main = walk.top
        val feed = main.findViewById<View>(R.id.home_page_list)
        val mores = ArrayList<View>()
        // The finder's lambda always returns false, so the search never stops early and every More
        // view in the feed is collected in traversal order.
        walk.find(feed) { if (it.id == R.id.store_item_title_more_view) mores += it; false }
        val expected = listOf(
            HomeMoreActivity::class.java to listOf("The Salt Tower", "The Clockmaker's Alibi"),
            SubRecommendActivity::class.java to listOf("Ember Road", "Letters to Harbour Street"),
            DiscountActivity::class.java to listOf("Letters to Harbour Street"),
        )
        // Equal counts matter because zip below would otherwise silently drop any section without
        // a partner.
        assertEquals(expected.size, mores.size)
        mores.zip(expected).forEach { (more, screen) ->
            more.performClick()
            assertTrue(walk.until { walk.top.javaClass == screen.first })
            // Titles are searched only inside the newest screen's decor view, so the same titles
            // still on the home feed underneath cannot satisfy the check.
            assertTrue(walk.until { screen.second.all { walk.shown(it, walk.top.window.decorView) != null } })
        }
    }
}
