/*
 * Runs against the local server: a guest is signed in through the login worker and a server order
 * is created for product 5002. A purchase tied to that order is then placed in
 * LocalBillingClient's owned list. Finally the main activity is launched, and the test waits for
 * that list to drain before checking the balance. RepositoryProvider and LocalBillingClient are
 * global, so the test and its polling helper share them across tests.
 */
package app.framework.common.ui.main

import android.content.Intent
import android.os.Looper
import app.framework.common.injection.RepositoryProvider
import group.deny.app.data.worker.WorkEnqueuer
import com.android.billingclient.api.LocalBillingClient
import com.android.billingclient.api.Purchase
import com.elritix.data.PurchaseDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

/** A store purchase the app never finished is verified by the server, credited and consumed when the main screen starts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class RestoreBillsTest {

    /**
     * Owned purchases sit in a shared list on LocalBillingClient, so each test empties it to keep
     * one test's purchase out of the next.
     */
    @After
    fun clearStore() = LocalBillingClient.ownedPurchases.clear()

    @Test
    fun anUnfinishedPurchaseIsCreditedAtStart() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The guest sign-in the app runs at start for a device without a session.
        WorkEnqueuer.enqueueUuidLoginWorker()
        // Order creation needs a signed-in user, so the test waits for a positive user id before
        // going on.
        until { RepositoryProvider.getUserId() > 0 }
        val order = PurchaseDataRepository(RepositoryProvider.store).createOrder("5002", "googleplay", 1, null, "", "", null, null).blockingGet()
        LocalBillingClient.ownedPurchases += Purchase(
            """{"productId":"5002","purchaseToken":"start-${order.id}","purchaseState":1,"obfuscatedAccountId":"${order.id}"}""", "")

        // Starting the main activity with the home intent is what runs the restore; setup() drives
        // it through create, start and resume.
        Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME").setPackage(app.packageName)).setup()
        until { LocalBillingClient.ownedPurchases.isEmpty() }
        // A new guest has no coins, so 500 is exactly the credit for product 5002.
        assertEquals(500, RepositoryProvider.createUserRepository().getUserInfo().blockingGet().coin)
    }

    /**
     * Polls check for up to 20 seconds, idling the paused main looper and sleeping 50 ms between
     * tries so posted UI work and background threads both advance. It returns quietly on timeout,
     * leaving the next assertion to fail.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
