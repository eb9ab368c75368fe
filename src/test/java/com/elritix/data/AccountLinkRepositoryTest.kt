/*
 * Signs in a guest against LocalServer, then links one site through UserDataRepository and unlinks
 * it again. The linked list is read after each step.
 */
package com.elritix.data

import android.app.Application
import com.elritix.common.network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountLinkRepositoryTest {

    /**
     * LocalServer.start() returns the port it listens on, which goes into the base URL.
     */
    private val store = CoreStore(RuntimeEnvironment.getApplication(), NetworkClient("http://127.0.0.1:${LocalServer.start()}/"))

    @After
    fun releaseStore() = store.disposables.clear()

    @Test
    fun aLinkedPlatformIsListedUntilItIsUnlinked() {
        AuthDataRepository(store).bindAccount(0L, "").blockingGet()
        val end = System.currentTimeMillis() + 5000
        // The store's user is set asynchronously after bindAccount returns, so this polls for up
        // to five seconds.
        while (store.user == null && System.currentTimeMillis() < end) Thread.sleep(10)
        val users = UserDataRepository(store)

        // buildUrl with an auth code is expected to link the site, and resolveUrl below to unlink
        // it.
        users.buildUrl("google-auth-code", "google").blockingAwait()
        assertEquals(listOf("google"), users.bindAccount().blockingGet().accounts.map { it.site })

        users.resolveUrl("google").blockingAwait()
        assertEquals(emptyList<String>(), users.bindAccount().blockingGet().accounts.map { it.site })
    }
}
