/*
 * Runs two UI tests on the ranking tab against the local server, which the class setup enlarges
 * with 40 extra books through a system property. One test checks that the first title changes when
 * another rank type tab is tapped. The other scrolls the list to its end and compares every title
 * in order. This shows each book appears once and that the list reports it has ended.
 */
package app.framework.common.ui.ranking

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.AppWalk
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
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class RankingTest {

    @Test
    fun theRankingTabListsByReadsAndAnotherRankTypeByScore() {
        val walk = AppWalk().start()
        // Bestsellers on screen means the home tab has loaded, so the Ranking tab can be tapped.
        assertTrue(walk.until { walk.shown("Bestsellers") != null })
        walk.viewWithText("Ranking")!!.performClick()
        // Returns the first book title found under the ranking list, or null until the list and a
        // row exist, which the waits below tolerate.
        fun first() = walk.top.findViewById<View>(R.id.ranking_fragment_list)
            ?.let { list -> walk.find(list) { it.id == R.id.ranking_item_book_title } as? TextView }?.text?.toString()
        assertTrue(walk.until { first() == "The Clockmaker's Alibi" })

        // The tab is looked up inside the tab list only, so matching text elsewhere is not tapped.
        walk.tap(walk.shown("Critics' choice", walk.top.findViewById(R.id.ranking_tab_list))!!)
        assertTrue(walk.until { first() == "The Salt Tower" })
    }

    @Test
    fun aRankingPastOnePageListsEachBookOnceAndEnds() {
        val walk = AppWalk().start()
        assertTrue(walk.until { walk.shown("Bestsellers") != null })
        walk.viewWithText("Ranking")!!.performClick()
        assertTrue(walk.until { walk.shown("The Clockmaker's Alibi", walk.top.findViewById(R.id.ranking_fragment_list)) != null })
        val list = walk.top.findViewById<RecyclerView>(R.id.ranking_fragment_list)
        // The expected order is the four seeded books by reads, then the extra books from 40 down
        // to 1: 44 titles in all.
        assertEquals(listOf("The Clockmaker's Alibi", "The Salt Tower", "Letters to Harbour Street", "Ember Road") + (40 downTo 1).map { "The Lantern Book $it" },
            walk.rowsToEnd(list, R.id.ranking_item_book_title))
        assertTrue(walk.ended(list))
    }

    companion object {
        /** The server holds 40 more books, "The Lantern Book 1" to 40 (with fewer reads). */
        @BeforeClass
        @JvmStatic
        fun moreBooks() {
            // Set in @BeforeClass, before either test starts its walk.
            System.setProperty("local.server.extra.books", "40")
        }
    }
}
