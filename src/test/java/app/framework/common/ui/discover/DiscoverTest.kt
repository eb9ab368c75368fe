package app.framework.common.ui.discover

import app.framework.common.ui.AppWalk
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.SearchActivity
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class DiscoverTest {

    @Test
    fun serverChannelsBecomeTabsAFeaturedBookOpensTheReaderAndTheSearchBarSearch() {
        val walk = AppWalk().start()
        assertTrue(walk.until { walk.shown("Editor's picks") != null })
        assertNotNull(walk.shown("Fantasy"))
        assertNotNull(walk.shown("Romance"))

        walk.tap(walk.shown("The Salt Tower", walk.top.findViewById(R.id.home_page_list))!!)
        val read = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, read.component?.className)
        assertEquals(101, read.getIntExtra(ReaderActivity.BOOK_ID, 0))

        walk.top.findViewById<android.view.View>(R.id.bg_search).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }
}
