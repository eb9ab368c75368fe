/*
 * Registers a guest through AuthDataRepository.bindAccount(0L, "") against LocalServer. It then
 * checks where the user lands: the database row, the store's user, and the server's answer for the
 * stored token. A second test swaps in a bad token and checks that the failing call clears both
 * the row and the user.
 */
package com.elritix.data

import android.app.Application
import com.elritix.common.network.NetworkClient
import com.elritix.common.transform.transform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthDataRepositoryTest {

    private val store = CoreStore(RuntimeEnvironment.getApplication(), NetworkClient("http://127.0.0.1:${LocalServer.start()}/"))

    @After
    fun releaseStore() = store.disposables.clear()

    /**
     * The store's user is filled asynchronously after bindAccount, so this waits up to five
     * seconds and then leaves the assertions to fail.
     */
    private fun awaitSignedIn() {
        val end = System.currentTimeMillis() + 5000
        while (store.user == null && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    @Test
    fun guestRegistrationStoresTheSignedInUserWithItsToken() {
        val user = AuthDataRepository(store).bindAccount(0L, "").blockingGet()
        val saved = store.database.getUser()!!
        assertEquals(user.id, saved.uid)
        assertEquals(0, saved.lastLoginType)
        awaitSignedIn()
        assertEquals(user.id, store.user?.id)
        // The token saved at registration must be accepted by the server and resolve to the same
        // id.
        assertEquals(user.id, store.network.api.getUserInfo().transform().blockingGet().id)
    }

    @Test
    fun anExpiredSessionSignsTheUserOut() {
        AuthDataRepository(store).bindAccount(0L, "").blockingGet()
        awaitSignedIn()
        // The server rejects this token, so the next request fails and its error goes through
        // transform.
        store.network.setToken("expired")
        // test().await() holds the error instead of throwing, which lets the sign-out side effects
        // be asserted after it.
        store.network.api.getUserInfo().transform().test().await()
        assertNull(store.database.getUser())
        assertNull(store.user)
    }
}
