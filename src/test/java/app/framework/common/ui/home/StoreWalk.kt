package app.framework.common.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.opomah.app.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * Walks the program as a user does, for the store screens' tests: the launcher, the privacy
 * agreement of a first start, then taps on what the screens show; started activities are opened
 * only when a test follows them.
 */
class StoreWalk {
    private val app = RuntimeEnvironment.getApplication()
    lateinit var top: Activity

    /** From the launcher to the main screen, until [text] shows on it. */
    fun start(text: String): StoreWalk {
        LocalServer.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name)
        top = open(launch)
        until {
            find { it.id == R.id.privacy_agree }?.performClick()
            shadowOf(app).peekNextStartedActivity()?.let { follow() }
            top.javaClass.simpleName == "MainActivity" && find(text) != null
        }
        return this
    }

    /** Idles the main looper, giving background work real time, until [done] holds or 30 s pass. */
    fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Opens the activity the app started last and returns the intent it was started with. */
    fun follow(): Intent {
        val intent = shadowOf(app).nextStartedActivity!!
        top = open(intent)
        return intent
    }

    fun open(intent: Intent): Activity {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup().get()
    }

    /** Taps the view showing [text] (or the nearest parent that takes taps). */
    fun click(text: String, within: Int = 0) {
        var v: View? = (if (within == 0) find(text) else find(text, within))!!
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    fun find(text: String): View? = find { (it as? TextView)?.text?.toString() == text }

    /** The shown view with [text] inside the view [id] of the top activity. */
    fun find(text: String, id: Int): View? =
        top.findViewById<View>(id)?.let { root -> find(root) { (it as? TextView)?.text?.toString() == text } }

    /** Shown views of every window (dialogs included), the topmost window first. */
    fun find(p: (View) -> Boolean): View? {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        for (root in (field.get(global) as List<View>).reversed()) find(root, p)?.let { return it }
        return null
    }

    fun find(v: View, p: (View) -> Boolean): View? {
        if (!v.isShown) return null
        if (p(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), p)?.let { return it }
        return null
    }
}
