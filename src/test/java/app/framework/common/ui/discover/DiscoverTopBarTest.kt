/*
 * Checks the two icons on the Featured screen's top bar. The check-in icon must start the rewards
 * screen. The message icon, tapped by a guest, must start the login screen with the home page
 * named as its source. Started activities are taken one at a time from the Robolectric shadow
 * application's queue.
 */
package app.framework.common.ui.discover

import app.framework.common.ui.AppWalk
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.RewardsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class DiscoverTopBarTest {

    @Test
    fun checkInOpensTheRewardsAndMessagesAskAGuestToSignIn() {
        val walk = AppWalk().toFeatured()
        val app = RuntimeEnvironment.getApplication()
        val main = walk.top

        walk.view("img_main_sign")!!.performClick()
        // The started intent is resolved through the package manager, so the check holds however
        // the intent names its target.
        assertEquals(RewardsActivity::class.java.name, app.packageManager.resolveActivity(shadowOf(app).nextStartedActivity, 0)?.activityInfo?.name)
        main.findViewById<android.view.View>(com.opomah.app.R.id.img_main_message).performClick()
        // Each nextStartedActivity call takes the next intent from the queue, so this is the one
        // the message click started.
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals("home", login.getStringExtra("source_page"))
    }
}
