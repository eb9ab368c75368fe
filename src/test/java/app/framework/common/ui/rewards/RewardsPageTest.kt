/*
 * Drives the rewards page from the mine tab using AppWalk, which finds views by their id names.
 * Each reward is measured as the change in premium, read from the user repository over the
 * network. Checking in expects +5 and the first day selected. Claiming the add-a-book task expects
 * +3. Opening a book's share dialog expects +2, granted asynchronously.
 */
package app.framework.common.ui.rewards

import androidx.appcompat.widget.Toolbar
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.bookdetail.BookDetailActivity
import com.opomah.app.R
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The rewards page the mine tab's "Earn rewards" opens: today's check-in, the claim of a reached task; a share finishes its task by itself. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class RewardsPageTest {

    @Test
    fun checkingInMarksTodayAndGrantsItsPremium() {
        val walk = AppWalk().toMineTab()
        walk.click("earn_rewards")
        // This wait's result is not asserted; the next line fails if the view never appeared.
        walk.until { walk.view("day_one_iv") != null }
        assertTrue(walk.view("tv_day_one_rewards_count")!!.isEnabled)
        // Read only after the page has loaded, so the difference counts just the check-in.
        val before = premium()

        walk.click("check_in_btn_parent")
        assertTrue(walk.until { walk.view("success_title_reward") != null })
        assertEquals("+5", (walk.view("success_title_reward") as TextView).text.toString())
        assertTrue(walk.until { walk.view("day_one_iv")?.isSelected == true })
        assertEquals(before + 5, premium())
    }

    @Test
    fun aReachedTaskIsClaimed() {
        val walk = AppWalk().toMineTab()
        // The first start's bookshelf offers books; adding them reaches the "add a book" task.
        walk.click("main_nav_bookshelf")
        walk.click("btn_add_library")
        // Waits for the add button to go away, which shows the books were added. The result is
        // unchecked.
        walk.until { walk.view("btn_add_library") == null }
        walk.click("main_nav_user")
        walk.click("earn_rewards")
        // The claim label comes from the resource, so the text match follows the app's strings.
        val claim = walk.top.getString(R.string.mission_daily_claim)
        walk.until { walk.viewWithText(claim) != null }
        val before = premium()
        // Clicks the first view showing that label.
        walk.viewWithText(claim)!!.performClick()
        assertTrue(walk.until { walk.view("mission_daily_button_image") != null })
        assertEquals(before + 3, premium())
    }

    @Test
    fun sharingABookFinishesTheShareTask() {
        val walk = AppWalk().toMineTab()
        val before = premium()
        BookDetailActivity.start(walk.top, "101", "other")
        walk.until { walk.top is BookDetailActivity && walk.view("toolbar") != null }
        // Fires the share menu item by id, without opening the menu.
        walk.top.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.book_detail_share, 0)
        // Opening the share dialog queues FinishBenefitsWorker, which finishes the share task.
        assertTrue(walk.until { walk.view("btn_others") != null })
        // Polled, because the premium rises only after the background worker finishes.
        assertTrue(walk.until { premium() == before + 2 })
    }

    /**
     * A blocking network read on every call, including each poll inside until.
     */
    private fun premium() = RepositoryProvider.createUserRepository().getUserInfo().blockingGet().premium
}
