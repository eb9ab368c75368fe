package app.framework.common.ui.home

import android.app.Application
import com.elritix.common.network.NetworkClient
import com.elritix.data.CoreStore
import com.elritix.data.StoreDataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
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
        val states = refreshFeed("http://127.0.0.1:${LocalServer.start()}/")
        assertEquals(ResourceState.Refreshing, states.first().state)
        assertEquals(ResourceState.Success, states.last().state)
        assertEquals(listOf("Editor's picks", "New this week", "Completed", "Channels", "This week"), states.last().data!!.map { it.title })
    }

    @Test
    fun anUnreachableServerWithNothingCachedEndsInTheErrorState() {
        // A section never loaded, so no cached list can stand in for the failed request.
        val states = refreshFeed("http://127.0.0.1:9/", 77)
        assertEquals(ResourceState.Refreshing, states.first().state)
        assertTrue(states.last().state is ResourceState.Error)
    }
}
