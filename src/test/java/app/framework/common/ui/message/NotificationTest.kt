package app.framework.common.ui.message

import app.framework.common.ui.StartedApp
import com.opomah.app.R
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
        val app = StartedApp()
        NotificationActivity.Launcher.start(app.top, 2)
        app.settle { app.text("Welcome") != null && app.id(R.id.item_message_hint) != null && app.id(R.id.tv_system_unread) != null }

        app.id(R.id.action_more)!!.performClick()
        app.settle { app.id(R.id.message_menu_more_read) != null }
        app.id(R.id.message_menu_more_read)!!.performClick()
        app.settle { app.id(R.id.item_message_hint) == null }

        app.id(R.id.action_more)!!.performClick()
        app.settle { app.id(R.id.message_menu_more_delete) != null }
        app.id(R.id.message_menu_more_delete)!!.performClick()
        app.settle { app.text("There is nothing") != null && app.id(R.id.tv_system_unread) == null }
    }
}
