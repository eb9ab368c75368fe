package app.framework.common.ui.discover

import android.content.Intent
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
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class DiscoverTopBarTest {

    @Test
    fun checkInOpensTheRewardsAndMessagesAskAGuestToSignIn() {
        val walk = AppWalk()
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name)
        walk.open(launch)
        walk.until { walk.view("privacy_agree") != null || walk.top.javaClass.simpleName == "MainActivity" }
        walk.view("privacy_agree")?.performClick()
        assertTrue(walk.until { walk.viewWithText("Editor's picks") != null })
        val main = walk.top

        walk.view("img_main_sign")!!.performClick()
        assertEquals(RewardsActivity::class.java.name, app.packageManager.resolveActivity(shadowOf(app).nextStartedActivity, 0)?.activityInfo?.name)
        main.findViewById<android.view.View>(com.opomah.app.R.id.img_main_message).performClick()
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertEquals("home", login.getStringExtra("source_page"))
    }
}
