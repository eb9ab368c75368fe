package app.framework.common.ui.home.tag

import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
        walk.tap(walk.shown("magic", walk.top.findViewById(R.id.ranking_fragment_list))!!)
        assertTrue(walk.until { walk.top is TagBookListActivity })
        assertEquals("magic", walk.top.intent.data?.getQueryParameter("keyword"))
        assertTrue(walk.until { walk.shown("The Salt Tower", walk.top.findViewById(R.id.recycler_view)) != null })
        assertNull(walk.shown("Ember Road", walk.top.findViewById(R.id.recycler_view)))
    }
}
