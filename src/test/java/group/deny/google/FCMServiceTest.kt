package group.deny.google

import android.app.NotificationManager
import android.os.Bundle
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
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

    private fun tappedScreen(clickAction: String): String {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "New chapter")
            putString("gcm.notification.body", "Chapter 3 is out")
            putString("gcm.notification.click_action", clickAction)
        }))
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New chapter", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        return app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name
    }

    @Test
    fun messageTapOpensItsClickAction() {
        assertEquals(MainActivity::class.java.name, tappedScreen("open.page.HOME"))
    }

    @Test
    fun unknownClickActionFallsBackToTheLauncher() {
        assertEquals(SplashActivity::class.java.name, tappedScreen("no.such.ACTION"))
    }
}
