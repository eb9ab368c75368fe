/*
 * Builds an FCMService, hands it a notification-style RemoteMessage, and reads back the intent
 * behind the posted notification's tap. A click action that names a registered screen resolves to
 * that screen, and one that matches nothing resolves to the launcher. A message carrying a
 * deeplink extra opens the matching book detail when the tap intent is launched in the running
 * app.
 */
package group.deny.google

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import app.framework.common.ui.AppWalk
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message becomes a notification whose tap opens the screen its click action names. */
@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call posts a new notification and returns the saved intent behind the last one.
     */
    private fun tap(clickAction: String, deeplink: String? = null): Intent {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        // The bundle keys follow the Firebase message format, and the click action and optional
        // deeplink come from the arguments.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "New chapter")
            putString("gcm.notification.body", "Chapter 3 is out")
            putString("gcm.notification.click_action", clickAction)
            deeplink?.let { putString("deeplink", it) }
        }))
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.last()
        // The title from the message becomes the notification's content title.
        assertEquals("New chapter", shadowOf(notification).contentTitle)
        return shadowOf(notification.contentIntent).savedIntent
    }

    /**
     * The activity that the package manager resolves for the tap intent is the screen the
     * notification opens.
     */
    private fun tappedScreen(clickAction: String): String =
        app.packageManager.resolveActivity(tap(clickAction), 0)!!.activityInfo.name

    @Test
    fun messageTapOpensItsClickAction() {
        assertEquals(MainActivity::class.java.name, tappedScreen("open.page.HOME"))
    }

    @Test
    fun messageTapOpensItsDeepLink() {
        // This test needs the app running, because the deep link is followed by opening the tap
        // intent inside the walk.
        val walk = AppWalk().start()
        walk.open(tap("open.page.HOME", "opomah://navigator/novel/detail/101"))
        assertTrue(walk.until { walk.top is BookDetailActivity })
        // The book id 101 is the last path segment of the opened activity's data.
        assertEquals(101, walk.top.intent.data!!.lastPathSegment!!.toInt())
    }

    @Test
    fun unknownClickActionFallsBackToTheLauncher() {
        // With no activity registered for the action, the tap still resolves to SplashActivity.
        assertEquals(SplashActivity::class.java.name, tappedScreen("no.such.ACTION"))
    }
}
