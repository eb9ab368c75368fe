/*
 * Runs the data repositories against a locally started server through one shared CoreStore.
 * Discover channels are fetched once, and an identical answer then comes back through a client
 * that cannot reach anything. A book added to the default library is wiped from the local shelf
 * and then pulled back from the cloud shelf. The shelf test logs in first and puts that user and
 * token on the store before any shelf call.
 */
package com.elritix.data

import android.app.Application
import app.model.UserInfo
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.model.AuthUuidModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreAndShelfRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * LocalServer.start() supplies the port, so every test in this class talks to the same server
     * through this one store.
     */
    private val store = CoreStore(context, NetworkClient("http://127.0.0.1:${LocalServer.start()}/"))

    @Test
    fun channelsComeFromTheServerAndThenFromTheCache() {
        val fetched = StoreDataRepository(store).getDiscoverChannels(true).blockingGet()
        assertEquals(listOf("Fantasy", "Romance"), fetched.channels.map { it.name })

        // Nothing listens on port 9, so only the cached list can answer.
        val offline = CoreStore(context, NetworkClient("http://127.0.0.1:9/"))
        // The flag differs from the first call; with nothing reachable, an equal result can only
        // come from what the first call cached.
        assertEquals(fetched, StoreDataRepository(offline).getDiscoverChannels(false).blockingGet())
    }

    @Test
    fun aBookAddedToTheLibraryComesBackFromTheCloudShelf() {
        // A fresh random UUID makes each run log in as a new identity.
        val auth = store.network.api.loginWithUuid(AuthUuidModel(UUID.randomUUID().toString())).blockingGet()
        store.user = UserInfo(id = auth.user.id)
        store.network.setToken(auth.token)
        val shelf = BookShelfDataRepository(store)

        shelf.addToDefaultLibrary(102).blockingAwait()
        // observeBookState gives 1 while the book is on the shelf and 0 once the local shelf is
        // cleared.
        assertEquals(1, shelf.observeBookState(102).blockingFirst())

        shelf.clearBookShelf()
        assertEquals(0, shelf.observeBookState(102).blockingFirst())

        // The shelf can only hold 102 again if the earlier add reached the cloud shelf.
        shelf.pullCloudBookShelf(0, null).blockingAwait()
        assertEquals(listOf(102), shelf.getBookShelf().blockingFirst().map { it.bookId })
    }
}
