package app.framework.common.ui.ranking

import android.view.View
import android.widget.TextView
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
class RankingTest {

    @Test
    fun theRankingTabListsByReadsAndAnotherRankTypeByScore() {
        val walk = AppWalk().start()
        assertTrue(walk.until { walk.shown("Bestsellers") != null })
        walk.viewWithText("Ranking")!!.performClick()
        fun first() = walk.top.findViewById<View>(R.id.ranking_fragment_list)
            ?.let { list -> walk.find(list) { it.id == R.id.ranking_item_book_title } as? TextView }?.text?.toString()
        assertTrue(walk.until { first() == "The Clockmaker's Alibi" })

        walk.tap(walk.shown("Critics' choice", walk.top.findViewById(R.id.ranking_tab_list))!!)
        assertTrue(walk.until { first() == "The Salt Tower" })
    }
}
