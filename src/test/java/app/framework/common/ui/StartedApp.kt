package app.framework.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * The app as a user starts it: the launcher, the privacy agreement of a first start, then the main screen
 * once the guest login has registered the device with the local server. Started activities are followed.
 */
class StartedApp {
    private val app = RuntimeEnvironment.getApplication()
    val activities = ArrayList<Activity>()
    val top: Activity get() = activities.last { !it.isFinishing }

    init {
        LocalServer.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name)
        open(launch)
        settle { find { it.isShown && it.id == R.id.privacy_agree }?.performClick(); top.javaClass.simpleName == "MainActivity" && RepositoryProvider.getUserId() > 0 }
    }

    fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        activities += Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup().get()
    }

    /** Idles the main looper, follows started activities and gives background threads real time until [done]. */
    fun settle(seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { open(it) }
            if (done()) return
            assertTrue("timed out on ${top.javaClass.simpleName}", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    fun find(p: (View) -> Boolean): View? = find(top.window.decorView, p)

    fun text(s: String): TextView? = find { it.isShown && it is TextView && it.text.toString() == s } as TextView?

    fun id(id: Int): View? = find { it.isShown && it.id == id }

    /** Taps [v] as a finger would: the nearest view that handles clicks gets it. */
    fun click(v: View) {
        var target: View? = v
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        (target ?: v).performClick()
    }

    private fun find(v: View, p: (View) -> Boolean): View? {
        if (p(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), p)?.let { return it }
        return null
    }
}
