/*
 * Opens the mine tab as a guest through AppWalk and checks the header text against the app's
 * string resources and the server user id. It then taps three entries in turn. After each tap it
 * waits for the expected activity on top, then finishes that activity to get back to MainActivity.
 */
package app.framework.common.ui.mine

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.RewardsActivity
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class MineTest {

    @Test
    fun theMineTabGreetsTheGuestAndItsEntriesOpenTheirScreens() {
        val walk = AppWalk().toMineTab()
        val app = RuntimeEnvironment.getApplication()
        // A guest's id and balance show, its nickname doesn't (only registered accounts get theirs).
        assertEquals(app.getString(R.string.mine_user_id, RepositoryProvider.getUserId().toString()), walk.text("account_center_header_id"))
        assertEquals(app.getString(R.string.mine_welcome), walk.text("account_center_header_nick"))
        // A new guest has made no top-up, so the coin value reads 0.
        assertEquals("0", walk.text("nCoinsValue"))

        walk.click("help_center")
        assertTrue(walk.until { walk.top is FeedBackActivity })
        // Finishing the top activity brings MainActivity back, which the next wait checks by class
        // name.
        walk.top.finish()
        // The server's motion menu entries route by their deep links.
        assertTrue(walk.until { walk.top.javaClass.simpleName == "MainActivity" && walk.viewWithText("Rewards") != null })
        // The Rewards entry has no fixed view id to click, so it is found by its text.
        walk.viewWithText("Rewards")!!.performClick()
        assertTrue(walk.until { walk.top is RewardsActivity })
        walk.top.finish()
        // Entries behind a login send the guest to the login screen.
        assertTrue(walk.until { walk.top.javaClass.simpleName == "MainActivity" })
        // The activity entry needs a login, so for a guest it must open LoginActivity.
        walk.click("activity")
        assertTrue(walk.until { walk.top is LoginActivity })
    }
}
