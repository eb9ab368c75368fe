/*
 * Robolectric test that signs a guest in by email from the mine tab and opens the activity center.
 * It checks that three events arrive from LocalServer, then taps the first row and inspects the
 * intent the app fires.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.AppWalk
import com.opomah.app.R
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

/** The activity center the mine tab opens lists the events the local server runs for the user; a tapped event opens its page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ActivityCenterTest {

    @Test
    fun theMineTabListsTheServerEventsAndOpensOne() {
        val walk = AppWalk().toMineTab()
        // The activity center is for registered accounts: the guest signs in by email first.
        walk.signInByEmail("activity", "events@example.com")

        walk.click("activity")
        // Waits for the activity center to be on top with at least one laid-out row; a missing
        // list counts as zero rows.
        assertTrue(walk.until { walk.top is ActivityCenterActivity && (walk.view(R.id.actcenter_list) as? RecyclerView)?.childCount ?: 0 > 0 })
        val list = walk.view(R.id.actcenter_list) as RecyclerView
        // Counts the adapter's data rather than laid-out rows, so rows off screen still count.
        assertEquals(3, (list.adapter as ActivityCenterAdapter).data.size)

        walk.tapRow(list.getChildAt(0))
        // The walk does not open this page; the intent is read straight from the shadow
        // application's queue.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the host, path and the start of a query are checked, not the query's contents.
        assertTrue(opened.dataString!!.startsWith("http://127.0.0.1:${LocalServer.port}/h5/task_1?"))
    }
}
