package app.framework.common.ui.activitycenter

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import group.deny.app.data.worker.WorkEnqueuer
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

/** The activity center the mine tab opens lists the events the local server runs for the user. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ActivityCenterTest {

    @Test
    fun listsTheServerEvents() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The guest sign-in the app runs at start for a device without a session.
        WorkEnqueuer.enqueueUuidLoginWorker()
        until { RepositoryProvider.getUserId() > 0 }
        val page = Robolectric.buildActivity(ActivityCenterActivity::class.java, Intent(app, ActivityCenterActivity::class.java)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.actcenter_list)
        until { list.childCount > 0 }
        assertEquals(3, (list.adapter as ActivityCenterAdapter).data.size)
    }

    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
