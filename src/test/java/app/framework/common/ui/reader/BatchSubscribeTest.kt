/*
 * Starts the app and tops up 100 coins by calling the server API directly. It then shows
 * BatchSubscribeFragment for book 103 at chapter 10301 on the main activity and taps the bulk
 * unlock button. Once the dialog closes, it compares the server's combined coin and premium
 * balance with the earlier total. It also reads the unlocked chapter ids from the local subscribe
 * table.
 */
package app.framework.common.ui.reader

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class BatchSubscribeTest {

    @Test
    fun aBatchUnlockDebitsTheBalanceAndRecordsTheChapters() {
        val walk = AppWalk().start()
        val main = walk.top as FragmentActivity
        val api = RepositoryProvider.store.network.api
        // The test's own top-up of 100 coins.
        api.createOrder("5001", "google", 1, null, 0, "google", "US", null, null).blockingGet()
        api.validateGoogleOrder(mapOf("product_id" to "5001", "purchase_token" to "batch-purchase")).blockingGet()
        // Coins and premium are summed because the unlock may draw from either.
        val before = RepositoryProvider.createUserRepository().getUserInfo().blockingGet().let { it.coin + it.premium }

        // The arguments name the book and the current chapter; the chapters after it are the ones
        // unlocked.
        BatchSubscribeFragment().apply { arguments = bundleOf("book_id" to 103, "book_name" to "The Clockmaker's Alibi", "chapter_id" to 10301, "type" to 0) }
            .show(main.supportFragmentManager, "batch")
        assertTrue(walk.until { walk.shown("Unlock") != null })
        walk.find { it.id == R.id.bulk_unlock_button }!!.performClick()
        // The fragment leaving the manager under its tag marks the unlock as finished.
        assertTrue(walk.until { main.supportFragmentManager.findFragmentByTag("batch") == null })

        // The three paid chapters after the current one, at 25 each.
        assertEquals(before - 75, api.getUserInfo().blockingGet().let { it.coin + it.premium })
        // blockingFirst takes the table's current rows; sorting makes the check independent of row
        // order.
        assertEquals(listOf(10302, 10303, 10304), RepositoryProvider.store.database.databaseHolder.database.subscribeDao()
            .observeSubscribeIds(RepositoryProvider.getUserId(), 103).blockingFirst().map { it.chapterId }.sorted())
    }
}
