package app.framework.common.ui.download

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.LocalServer

/**
 * Walks the program as a user does: the launcher, the privacy agreement of a first start, the main
 * screen once the guest account is registered; then follows the activities the app starts.
 */
class FromStart {
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<out Activity>>()

    val top: Activity get() = controllers.last { !it.get().isFinishing }.get()

    fun main(): Activity {
        LocalServer.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        open(launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name))
        return settle { top.javaClass.simpleName == "MainActivity" && RepositoryProvider.getUserId() > 0 }
    }

    /** Idles the main looper while background work runs, until [done] or 20 s. */
    fun settle(done: () -> Boolean): Activity {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find { it.id != View.NO_ID && it.id ushr 24 != 0 && it.resources.getResourceEntryName(it.id) == "privacy_agree" }?.performClick()
            shadowOf(app).nextStartedActivity?.let { open(it) }
            controllers.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy() }
            controllers.removeAll { it.get().isDestroyed }
            if (done()) break
            Thread.sleep(50)
        }
        return top
    }

    /** The first shown view in the top windows (dialogs first) that matches [p]. */
    fun find(p: (View) -> Boolean): View? {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun walk(v: View): View? {
            if (!v.isShown) return null
            if (p(v)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return roots.reversed().firstNotNullOfOrNull { walk(it) }
    }

    fun text(text: String) = find { (it as? TextView)?.text?.toString() == text }

    /** A finger tap on the row of a list that holds [view] (lists take taps through touch listeners). */
    fun tapRow(view: View) {
        var list = view
        while (list !is RecyclerView) list = list.parent as View
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val from = IntArray(2).also { list.getLocationInWindow(it) }
        val x = (at[0] + view.width / 2).toFloat()
        val y = (at[1] + view.height / 2).toFloat()
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0).apply { offsetLocation(-from[0].toFloat(), -from[1].toFloat()) })
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        controllers += Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup()
    }
}
