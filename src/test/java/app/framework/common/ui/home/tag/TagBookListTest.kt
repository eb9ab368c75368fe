package app.framework.common.ui.home.tag

import app.framework.common.ui.home.StoreWalk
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
        val walk = StoreWalk().start("Bestsellers")
        walk.click("magic", within = R.id.ranking_fragment_list)
        assertEquals("magic", walk.follow().data?.getQueryParameter("keyword"))
        assertEquals(TagBookListActivity::class.java, walk.top.javaClass)
        assertTrue(walk.until { walk.find("The Salt Tower", R.id.recycler_view) != null })
        assertNull(walk.find("Ember Road", R.id.recycler_view))
    }
}
