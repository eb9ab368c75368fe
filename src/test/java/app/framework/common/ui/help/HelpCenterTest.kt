/*
 * Opens FeedBackActivity on a started app. It reads the URL its WebView last loaded from the
 * Robolectric shadow and fetches that URL directly to check the page body. It then taps the mine
 * entry and waits for the login screen.
 */
package app.framework.common.ui.help

import android.content.Intent
import android.webkit.WebView
import app.framework.common.ui.AppWalk
import app.framework.common.ui.login.LoginActivity
import com.opomah.app.R
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The help center shows the local server's help page; its feedback entry asks a guest to log in first. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class HelpCenterTest {

    @Test
    fun helpPageAndFeedbackNeedsLogin() {
        val app = AppWalk().start()
        app.open(Intent(app.top, FeedBackActivity::class.java))
        assertTrue(app.until { app.view(R.id.web_view) != null })
        val loaded = shadowOf(app.view(R.id.web_view) as WebView).lastLoadedUrl
        // URL.readText makes a real request to the local server and returns the page body.
        assertTrue(URL(loaded).readText().contains("helpCenter"))

        app.view(R.id.feedback_action_mine)!!.performClick()
        assertTrue(app.until { app.top is LoginActivity })
    }
}
