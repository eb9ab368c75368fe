package app.framework.common.ui.message

import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The messages page lists the server's welcome notice with its unread mark and badge; its menu marks it
 * read, then deletes it, after which the server's list is empty.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class NotificationTest {

    @Test
    fun listMarkReadAndDelete() {
        val app = AppWalk().start()
        NotificationActivity.Launcher.start(app.top, 2)
        assertTrue(app.until { app.shown("Welcome") != null && app.view(R.id.item_message_hint) != null && app.view(R.id.tv_system_unread) != null })

        app.view(R.id.action_more)!!.performClick()
        assertTrue(app.until { app.view(R.id.message_menu_more_read) != null })
        app.view(R.id.message_menu_more_read)!!.performClick()
        assertTrue(app.until { app.view(R.id.item_message_hint) == null })

        app.view(R.id.action_more)!!.performClick()
        assertTrue(app.until { app.view(R.id.message_menu_more_delete) != null })
        app.view(R.id.message_menu_more_delete)!!.performClick()
        assertTrue(app.until { app.shown("There is nothing") != null && app.view(R.id.tv_system_unread) == null })
    }
}
