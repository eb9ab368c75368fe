/*
 * Robolectric tests that drive the app through AppWalk against the local stub server. They check
 * that the server's channels appear as home tabs, that a featured book opens the reader and that
 * the search bar opens search. They also check that a pull-to-refresh on the featured tab or a
 * channel tab ends without repeating rows, and that a channel tab whose first load failed loads
 * through its retry button.
 */
package app.framework.common.ui.discover

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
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
import stubs.server.LocalServer

/**
 * With the main looper paused, posted work runs only as the walk advances it, so every check after
 * an action goes through walk.until.
 */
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

        // The search is limited to the home list, so the same title shown elsewhere on screen is
        // not the one tapped.
        walk.tap(walk.shown("The Salt Tower", walk.top.findViewById(R.id.home_page_list))!!)
        // nextStartedActivity takes the oldest intent not yet read, so the reader's intent is
        // consumed before the search bar's intent below.
        val read = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, read.component?.className)
        assertEquals(101, read.getIntExtra(ReaderActivity.BOOK_ID, 0))

        walk.top.findViewById<android.view.View>(R.id.bg_search).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    // The pager's page on screen: its pull-to-refresh layout and the list in it.
    private fun AppWalk.page() = find { it is SwipeRefreshLayout && it.getGlobalVisibleRect(Rect()) } as SwipeRefreshLayout
    /**
     * This counts the adapter's items, including rows off screen, not the views laid out.
     */
    private fun SwipeRefreshLayout.rows() = findViewById<RecyclerView>(R.id.home_page_list).adapter!!.itemCount

    @Test
    fun aPullOnFeaturedEndsWithTheServersSectionsOnce() {
        val walk = AppWalk().toFeatured()
        val rows = walk.page().rows()
        walk.pull(walk.page())
        assertTrue(walk.until(10) { !walk.page().isRefreshing })
        // An equal count after the refresh means the sections were replaced, not appended.
        assertEquals(rows, walk.page().rows())
        assertNotNull(walk.shown("Editor's picks", walk.page()))
    }

    @Test
    fun aPullOnAChannelTabEndsAndASecondOneShowsNoRowTwice() {
        val walk = AppWalk().toFeatured()
        // The featured page is kept so that the channel page can be told apart by identity once
        // the tab changes.
        val featured = walk.page()
        walk.tap(walk.shown("Fantasy")!!)
        assertTrue(walk.until { walk.page() !== featured && walk.shown("Ember Road", walk.page()) != null })
        walk.pull(walk.page())
        // The first pull must also end with the channel's "You may also like" section shown before
        // the rows are counted.
        assertTrue(walk.until(10) { !walk.page().isRefreshing && walk.shown("You may also like", walk.page()) != null })
        val rows = walk.page().rows()
        walk.pull(walk.page())
        assertTrue(walk.until(10) { !walk.page().isRefreshing })
        assertEquals(rows, walk.page().rows())
    }

    @Test
    fun aChannelTabWhoseFirstLoadFailedLoadsOnRetry() {
        // As on a fresh install, no list an earlier walk of the class cached stands in for the channel's.
        runCatching { MMKV.defaultMMKV().clearAll() }
        val walk = AppWalk().toFeatured()
        // The server is away while a tab beyond the preloaded neighbour first loads, and back (from the
        // same seed) for the retry.
        (System.getProperties().remove("stubs.server.LocalServer.instance") as HttpServer).stop(0)
        walk.tap(walk.shown("Romance")!!)
        // The retry view is looked up anew on each call and only while visible, so an error view
        // on an off-screen page is not tapped.
        val retry = { walk.find { it.id == R.id.state_error_retry && it.getGlobalVisibleRect(Rect()) } }
        assertTrue(walk.until { retry() != null })
        LocalServer.start()
        walk.tap(retry()!!)
        assertTrue(walk.until { walk.shown("Letters to Harbour Street", walk.page()) != null })
    }
}
