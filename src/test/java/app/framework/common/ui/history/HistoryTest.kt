package app.framework.common.ui.history

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

/** The Library's History button opens the reading history, empty for a new account. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class HistoryTest {

    @Test
    fun historyButtonOfLibraryOpensEmptyHistory() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name)
        var top: Activity = open(launch)
        waitFor {
            find(top.window.decorView) { it.isShown && it.id == R.id.privacy_agree }?.performClick()
            shadowOf(app).nextStartedActivity?.let { top = open(it) }
            top.javaClass.simpleName == "MainActivity" && find(top.window.decorView) { it.id == R.id.main_nav_bookshelf } != null
        }
        top.findViewById<View>(R.id.main_nav_bookshelf).performClick()
        waitFor { find(top.window.decorView) { it.isShown && (it as? TextView)?.text == "History" } != null }
        find(top.window.decorView) { it.isShown && (it as? TextView)?.text == "History" }!!.performClick()
        val history = open(shadowOf(app).nextStartedActivity)
        assertEquals("HistoryActivity", history.javaClass.simpleName)

        // Nothing has been read on this new account yet.
        waitFor { history.findViewById<View>(R.id.state_empty_view)?.isShown == true }
    }

    private fun open(intent: Intent): Activity {
        val name = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup().get()
    }

    private fun find(v: View, p: (View) -> Boolean): View? {
        if (p(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), p)?.let { return it }
        return null
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
