package app.framework.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.LocalServer
import java.net.URL

/**
 * A user's walk through the app for the account tests: starts at the launcher, agrees to the privacy
 * terms, follows the activities the app starts and taps/types on the shown views by id name.
 */
class AppWalk {

    private val app = RuntimeEnvironment.getApplication()
    private val activities = ArrayList<ActivityController<out Activity>>()

    val top: Activity get() = activities.last { !it.get().isFinishing }.get()

    /** The launcher start through the first-start privacy agreement to the main screen's "Me" tab. */
    fun toMineTab(): AppWalk {
        LocalServer.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name)
        open(launch)
        until { view("privacy_agree") != null || top.javaClass.simpleName == "MainActivity" }
        view("privacy_agree")?.performClick()
        until { top.javaClass.simpleName == "MainActivity" && view("main_nav_user") != null }
        click("main_nav_user")
        until { text("account_center_header_id").any { it.isDigit() } }
        return this
    }

    fun open(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        activities += Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup()
    }

    /** Runs the main looper (background threads get real time) until [done], following started activities. */
    fun until(seconds: Int = 40, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { open(it) }
            activities.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy() }
            activities.removeAll { it.get().isDestroyed }
            if (runCatching(done).getOrDefault(false)) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(50)
        }
    }

    fun view(id: String): View? = find { idName(it) == id }

    /** The shown view with [text], or its nearest clickable parent. */
    fun viewWithText(text: String): View? =
        find { (it as? TextView)?.text?.toString() == text }?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: v }

    /** Searches the shown windows, dialogs first. */
    private fun find(p: (View) -> Boolean): View? {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return roots.reversed().firstNotNullOfOrNull { find(it, p) }
    }

    fun text(id: String): String = (view(id) as? TextView)?.text?.toString().orEmpty()

    fun click(id: String) {
        until { view(id) != null }
        view(id)!!.performClick()
        until(1) { false }
    }

    fun type(id: String, text: String) {
        until { view(id) is EditText }
        (view(id) as EditText).setText(text)
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    private fun find(v: View, p: (View) -> Boolean): View? {
        if (!v.isShown) return null
        if (p(v)) return v
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) find(v.getChildAt(i), p)?.let { return it }
        return null
    }

    companion object {
        /** The code the local server mailed to [email], read from its inbox as the user would. */
        fun mailedCode(email: String): String =
            JSONObject(URL("http://127.0.0.1:${LocalServer.port}/v1/mail.inbox?email=$email").readText()).getString("code")
    }
}
