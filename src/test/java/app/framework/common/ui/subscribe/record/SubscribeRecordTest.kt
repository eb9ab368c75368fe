/*
 * Checks that chapters unlocked in one batch appear in the unlock records, right down to the
 * batch's own log. After an email sign-in, the setup calls the API directly: an order, its
 * validation, then a batch unlock of two chapters of book 101. The UI then goes to the library,
 * More, Unlocked, the book's record, the chapter's record and finally the batch log.
 */
package app.framework.common.ui.subscribe.record

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import com.opomah.app.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class SubscribeRecordTest {

    @Test
    fun unlockedChaptersShowInTheRecordsDownToTheBatch() {
        val walk = AppWalk().toMineTab()
        // Unlock records are for registered accounts: the guest signs in by email first.
        walk.signInByEmail("message", "records@example.com")
        val api = RepositoryProvider.store.network.api
        // The test's own top-up of 100 coins, then a batch unlock of two chapters with them.
        api.createOrder("5001", "google", 1, null, 0, "google", "US", null, null).blockingGet()
        api.validateGoogleOrder(mapOf("product_id" to "5001", "purchase_token" to "test-purchase")).blockingGet()
        // blockingGet makes each call finish before the next one, and before the UI reads the
        // records.
        RepositoryProvider.createBookRepository().subscribeChapters(101, intArrayOf(10103, 10104)).blockingGet()

        // The library's more menu: Unlocked.
        walk.click("main_nav_bookshelf")
        walk.until { walk.viewWithText("More") != null }
        walk.viewWithText("More")!!.performClick()
        walk.click("lib_my_unlocked")
        assertTrue(walk.until { walk.shown("The Salt Tower") != null })
        // The record's detail view sits two parents above the title text and is tapped with tapRow
        // rather than clicked.
        walk.tapRow((walk.shown("The Salt Tower")!!.parent.parent as android.view.View).findViewById(R.id.item_subscribe_record_detail))
        assertTrue(walk.until { walk.top is ChapterSubscribeActivity && walk.shown("The Tide Room") != null })
        // The first chapter record found is tapped. Both chapters were unlocked in the one call,
        // so either one leads to that batch's log.
        walk.find { it.id == R.id.item_chapter_record_detail }!!.let { walk.tapRow(it) }
        assertTrue(walk.until { walk.top is BatchSubscribeLogActivity && walk.shown("The Word") != null })
        assertNotNull(walk.shown("The Word"))
    }
}
