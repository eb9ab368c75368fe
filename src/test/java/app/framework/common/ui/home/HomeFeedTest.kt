/*
 * Tests the home feed in two ways. refreshFeed builds a new store on the given server and collects
 * every state the chain emits, so the first and last states can be checked. The UI tests run the
 * full app: one reads the Featured feed's You may like rows to their end, the other reads
 * HomeFragment's view model after idling. The companion adds forty books to the local server
 * before the class runs.
 */
package app.framework.common.ui.home

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.MatrixApplication
import app.framework.common.ui.AppWalk
import app.framework.common.ui.home.epoxy_models.BookLikeItem
import com.elritix.common.network.NetworkClient
import com.elritix.data.CoreStore
import com.elritix.data.StoreDataRepository
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import resource.ResourceState
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedTest {

    // The "Featured" feed as HomeViewModel.requestHomeData(refresh = true) builds it.
    private fun refreshFeed(baseUrl: String, section: Int? = null) =
        StoreDataRepository(CoreStore(RuntimeEnvironment.getApplication(), NetworkClient(baseUrl)))
            .observeRecommend(section, true, 0)
            .map(HomeDataSuccessMapper)
            .onErrorReturn(HomeDataErrorMapper)
            .startWith(InitialHomeDataPublisher(true))
            .toList().blockingGet()

    @Test
    fun aRefreshKeepsTheContentThenShowsTheServersSections() {
        // Refreshing comes first from the startWith value; Success comes last from the mapped
        // response.
        val states = refreshFeed("http://127.0.0.1:${LocalServer.start()}/")
        assertEquals(ResourceState.Refreshing, states.first().state)
        assertEquals(ResourceState.Success, states.last().state)
        // The sections must arrive in this order.
        assertEquals(listOf("Editor's picks", "New this week", "Completed", "Channels", "This week"), states.last().data!!.map { it.title })
    }

    @Test
    fun aSecondRefreshWithinFiveMinutesShowsTheSectionsAgain() {
        val baseUrl = "http://127.0.0.1:${LocalServer.start()}/"
        // The first refresh runs right before the second, so the second falls within five minutes
        // and must still end in Success with the same sections.
        refreshFeed(baseUrl)
        val states = refreshFeed(baseUrl)
        assertEquals(ResourceState.Success, states.last().state)
        assertEquals(listOf("Editor's picks", "New this week", "Completed", "Channels", "This week"), states.last().data!!.map { it.title })
    }

    @Test
    fun anUnreachableServerWithNothingCachedEndsInTheErrorState() {
        // A section never loaded, so no cached list can stand in for the failed request.
        val states = refreshFeed("http://127.0.0.1:9/", 77)
        assertEquals(ResourceState.Refreshing, states.first().state)
        // The failed request reaches onErrorReturn, which supplies the final Error state.
        assertTrue(states.last().state is ResourceState.Error)
    }

    @Test
    @Config(application = MatrixApplication::class, qualifiers = "w411dp-h891dp")
    @LooperMode(LooperMode.Mode.PAUSED)
    fun youMayLikePastOnePageListsEachBookOnceAndEnds() {
        val walk = AppWalk().toFeatured()
        val feed = walk.top.findViewById<RecyclerView>(R.id.home_page_list)
        // The four seeded books come first, then the forty extra ones in ascending order. Only
        // rows of BookLikeItem are read.
        assertEquals(listOf("The Salt Tower", "The Clockmaker's Alibi", "Letters to Harbour Street", "Ember Road") + (1..40).map { "The Lantern Book $it" },
            walk.rowsToEnd(feed, R.id.store_item_book_name, BookLikeItem::class.java))
        assertTrue(walk.ended(feed))
    }

    @Test
    @Config(application = MatrixApplication::class, qualifiers = "w411dp-h891dp")
    @LooperMode(LooperMode.Mode.PAUSED)
    fun theLoadedFeedStaysTheStateANewViewGets() {
        val walk = AppWalk().toFeatured()
        // Recurses through child fragment managers, so a HomeFragment nested at any depth is
        // found.
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val home = fragments((walk.top as FragmentActivity).supportFragmentManager).filterIsInstance<HomeFragment>().first()
        // A condition that never holds makes until run its full span of 3, letting the loaded feed
        // sit for a while.
        walk.until(3) { false }
        // The subject's current value must still be Success, since that value is what a newly
        // created view receives.
        assertEquals(ResourceState.Success, home.mViewModel.homeDataSubject.value!!.state)
    }

    companion object {
        /** The server holds 40 more books, "The Lantern Book 1" to 40 (in the Featured channel). */
        @BeforeClass
        @JvmStatic
        fun moreBooks() {
            // Set in @BeforeClass, so it is in place before any test of this class starts the
            // server.
            System.setProperty("local.server.extra.books", "40")
        }
    }
}
