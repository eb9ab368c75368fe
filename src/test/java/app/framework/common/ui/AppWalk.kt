/*
 * Drives the real app inside Robolectric as a user would. start launches it against LocalServer,
 * and until pumps the paused main looper and opens every activity the app asked to start. The view
 * helpers search all live window roots by resource entry name or shown text, then click, type,
 * tap, pull or drag. Every interaction helper relies on until to let the app react, so callers
 * wait with it rather than sleeping. The companion calls the same local server directly over HTTP
 * with the signed-in token.
 */
package app.framework.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.launcher.ActivityStack
import com.airbnb.epoxy.EpoxyControllerAdapter
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * A user's walk through the app for the tests: starts at the launcher, agrees to the privacy terms,
 * follows the activities the app starts and taps/types on the shown views.
 */
class AppWalk {

    /**
     * The Robolectric application, whose shadow records the activities the app starts; until
     * drains that record.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the activities opened through open; until also calls its close on every pass.
     */
    private val activities = ActivityStack()

    /**
     * Finishing activities are skipped, so after a screen calls finish the one beneath it becomes
     * top even while the finished one is still held.
     */
    val top: Activity get() = activities.last { !it.get().isFinishing }.get()

    /** The launcher start through the first-start privacy agreement to the main screen, once the guest is signed in. */
    fun start(): AppWalk {
        // Starts LocalServer before the launch intent, so it is running for anything the app
        // fetches while starting.
        LocalServer.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Resolves the launcher activity from the manifest; single() fails the walk unless exactly
        // one such activity exists.
        launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name)
        open(launch)
        // On a first start the privacy dialog appears; with the terms already agreed, the main
        // screen comes up directly. check throws IllegalStateException if neither happens within
        // 40 seconds.
        check(until { view("privacy_agree") != null || top.javaClass.simpleName == "MainActivity" })
        // Agree is tapped only when the dialog is there; a null view skips the tap.
        view("privacy_agree")?.performClick()
        // Requires the main screen, its Me tab button and a positive user id from
        // RepositoryProvider, which together mark the guest sign-in as done.
        check(until { top.javaClass.simpleName == "MainActivity" && view("main_nav_user") != null && RepositoryProvider.getUserId() > 0 })
        return this
    }

    /** [start], then the main screen's "Me" tab. */
    fun toMineTab(): AppWalk {
        start()
        click("main_nav_user")
        // Waits until the account header id shows a digit, meaning the profile has loaded. The
        // Boolean is ignored, so the walk continues either way after at most 40 seconds.
        until { text("account_center_header_id").any { it.isDigit() } }
        return this
    }

    /** [start], then the recommend tab's "Featured" feed, once its first section shows. */
    fun toFeatured(): AppWalk {
        start()
        // Throws IllegalStateException if the Editor's picks text is not shown within 40 seconds.
        check(until { shown("Editor's picks") != null })
        return this
    }

    /** From the mine tab, a guest's tap on [entry] (behind sign-in) → email code sign-in as [email] → back on the main screen. */
    fun signInByEmail(entry: String, email: String) {
        click(entry)
        click("login_email")
        type("edit_email", email)
        click("btn_continue")
        // Waits for the code field, which appears once the email step is accepted.
        until { view("edit_email_code") != null }
        // The code comes from LocalServer's inbox endpoint, not from the app.
        type("edit_email_code", mailedCode(email))
        click("btn_sign_in")
        // Done once the main screen is on top and the header nickname starts with "Reader". A
        // timeout is not reported here.
        until { top.javaClass.simpleName == "MainActivity" && text("account_center_header_nick").startsWith("Reader") }
    }

    fun open(intent: Intent) {
        // An explicit component wins. Otherwise the package manager resolves the intent, and !!
        // throws NullPointerException when nothing matches.
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        activities.open(Class.forName(name) as Class<out Activity>, intent)
    }

    /** Runs the main looper (background threads get real time) until [done], following started activities. */
    fun until(seconds: Int = 40, done: () -> Boolean): Boolean {
        // Wall-clock deadline in milliseconds; seconds 1 gives now plus 1000.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            // Runs every task now due on the paused main looper. Background threads are not
            // paused, so their results land here on a later pass.
            shadowOf(Looper.getMainLooper()).idle()
            // Drains the shadow application's queue of started activities and opens each in turn;
            // generateSequence stops at the first null.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { open(it) }
            activities.close()
            // A predicate that throws counts as false, so done may read views that do not exist
            // yet, such as view(id)!!.
            if (runCatching(done).getOrDefault(false)) return true
            // The deadline is checked after done, so a condition that holds on the last pass still
            // returns true.
            if (System.currentTimeMillis() > end) return false
            // Sleeps 50 ms of real time so background work can advance. With seconds 1 and a
            // predicate that is always false, as click uses, the app gets about one second.
            Thread.sleep(50)
        }
    }

    /**
     * Matches the resource entry name as written in layouts, for example "main_nav_user", among
     * shown views only.
     */
    fun view(id: String): View? = find { idName(it) == id }

    fun view(id: Int): View? = find { it.id == id }

    /** The shown view with [text], or its nearest clickable parent. */
    fun viewWithText(text: String): View? =
        shown(text)?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: v }

    /** The shown view showing [text], inside [root] when given. */
    fun shown(text: String, root: View? = null): View? {
        // Exact full-text match on TextViews, which include buttons and edit fields; partial
        // matches do not count.
        val p = { v: View -> (v as? TextView)?.text?.toString() == text }
        return if (root == null) find(p) else find(root, p)
    }

    /** Searches the shown windows, dialogs first. */
    fun find(p: (View) -> Boolean): View? {
        // Reads the platform's WindowManagerGlobal by reflection to get every attached root view,
        // including dialogs and popups, not only the top activity's.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // The most recently added roots are searched first, so a match in a dialog wins over a
        // match beneath it.
        return roots.reversed().firstNotNullOfOrNull { find(it, p) }
    }

    /**
     * Empty when the view is missing or is not a TextView, so callers can compare strings without
     * null checks.
     */
    fun text(id: String): String = (view(id) as? TextView)?.text?.toString().orEmpty()

    fun click(id: String) {
        until { view(id) != null }
        // !! throws if the view never appeared within until's 40 seconds.
        view(id)!!.performClick()
        // Gives the app one second to react to the click before the caller continues.
        until(1) { false }
    }

    fun type(id: String, text: String) {
        // Waits until the id names an EditText; if it never does, the cast below throws.
        until { view(id) is EditText }
        (view(id) as EditText).setText(text)
    }

    /**
     * Ids whose top byte is zero are skipped, such as those from View.generateViewId, because they
     * have no resource entry. For example, 0x7f0a0123 shifted right by 24 gives 0x7f and is looked
     * up, while 0x00000005 gives 0. A failed lookup also gives null.
     */
    private fun idName(v: View): String? =
        if (v.id == View.NO_ID || v.id ushr 24 == 0) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()

    /** Taps [v] as a finger would: the nearest view that takes taps gets it. */
    fun tap(v: View) {
        (generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: v).performClick()
    }

    /** A pull on [layout] to refresh: its spinner shows and the listener it holds runs, as a released pull does. */
    fun pull(layout: SwipeRefreshLayout) {
        // The spinner is shown first, so isRefreshing is true while the listener runs, and callers
        // then wait for it to turn false. The private mListener field is read by reflection; the
        // lookup throws if the field is missing, and the cast fails if no listener is set.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * A finger tap on the row of a list that holds [view] (lists take taps through touch listeners); with [hold]
     * the finger stays down for a long press, and with [dragTo] it then moves onto that row before it lifts.
     */
    fun tapRow(view: View, hold: Boolean = false, dragTo: View? = null) {
        // Climbs parents to the enclosing RecyclerView. For a view outside any list, the cast
        // throws ClassCastException once a parent is not a View.
        var list = view
        while (list !is RecyclerView) list = list.parent as View
        // The list's window position. Events are shifted by its negative, so coordinates become
        // list-local, as dispatchTouchEvent on the list expects.
        val from = IntArray(2).also { list.getLocationInWindow(it) }
        // Centre in window coordinates: a 200×100 view at (0, 300) gives (100, 350).
        fun centre(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { floatArrayOf(it[0] + v.width / 2f, it[1] + v.height / 2f) }
        val start = centre(view)
        // One down time is shared by every event of the gesture, so they form a single touch
        // sequence.
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, at: FloatArray) = list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at[0], at[1], 0)
            .apply { offsetLocation(-from[0].toFloat(), -from[1].toFloat()) })
        touch(MotionEvent.ACTION_DOWN, start)
        // Advances the looper clock past the long-press timeout plus 200 ms, so the long-press
        // callback fires before any move.
        if (hold || dragTo != null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
        var end = start
        if (dragTo != null) {
            val target = centre(dragTo)
            for (step in 1..10) {
                // Ten equal steps: from y 100 to 300 the moves land at 120, 140 … 300. The looper
                // is idled after each step so the list handles it.
                end = floatArrayOf(start[0] + (target[0] - start[0]) * step / 10, start[1] + (target[1] - start[1]) * step / 10)
                touch(MotionEvent.ACTION_MOVE, end)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // Lifts at the last move point, or where the finger went down if there was no drag.
        touch(MotionEvent.ACTION_UP, end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Scrolls [list] down, half its height at a time as a finger does, until it has stopped growing for a few seconds;
     * the text of the [nameId] view of each row (of [rowClass]) in the list's order.
     */
    fun rowsToEnd(list: RecyclerView, nameId: Int, rowClass: Class<*> = View::class.java): List<String> {
        // Keyed by adapter position, so a row seen on several passes overwrites its entry instead
        // of repeating, and the values come out in list order.
        val rows = sortedMapOf<Int, String>()
        // Starts at -1, so the first pass always counts as growth and sets grown.
        var count = -1
        var grown = 0L
        until(120) {
            // Only rows of rowClass are read, and rows without a nameId TextView are skipped.
            for (i in 0 until list.childCount) list.getChildAt(i).takeIf { rowClass.isInstance(it) }?.let { row ->
                row.findViewById<TextView>(nameId)?.let { rows[list.getChildAdapterPosition(row)] = it.text.toString() }
            }
            // Any change in item count, such as a newly loaded page, restarts the three-second
            // quiet period.
            if (list.adapter!!.itemCount != count) { count = list.adapter!!.itemCount; grown = System.currentTimeMillis() }
            list.scrollBy(0, list.height / 2)
            // True once the count has stayed unchanged for more than 3000 ms; until's 120-second
            // limit bounds the whole scroll.
            System.currentTimeMillis() - grown > 3000
        }
        return rows.values.toList()
    }

    /** Whether [list]'s last row is its end (the footer a list shows once nothing more loads). */
    fun ended(list: RecyclerView) = (list.adapter as EpoxyControllerAdapter).copyOfModels.last() is LoadMoreEndedItemModel

    /**
     * Depth-first search, parent before children, in child order. A view that is not shown prunes
     * its whole subtree.
     */
    fun find(v: View, p: (View) -> Boolean): View? {
        if (!v.isShown) return null
        if (p(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), p)?.let { return it }
        return null
    }

    companion object {
        /** The local server's answer to [path] under `v1/`, asked with the signed-in account's token. */
        fun serverGet(path: String): String = serverCall(path).inputStream.bufferedReader().readText()

        /** Posts [json] to the local server's [path] under `v1/` as the signed-in account. */
        fun serverPost(path: String, json: String) {
            val c = serverCall(path)
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(json.toByteArray()) }
            // Fails the test unless the server answered 200.
            assertEquals(200, c.responseCode)
        }

        /**
         * Opens a connection to LocalServer's v1 API; nothing is sent until a stream or the
         * response code is read.
         */
        private fun serverCall(path: String) =
            (URL("http://127.0.0.1:${LocalServer.port}/v1/$path").openConnection() as HttpURLConnection).apply {
                // Sends the stored token as the raw authorization header, with no scheme prefix.
                setRequestProperty("authorization", RepositoryProvider.store.token)
            }

        /** The code the local server mailed to [email], read from its inbox as the user would. */
        fun mailedCode(email: String): String =
            JSONObject(URL("http://127.0.0.1:${LocalServer.port}/v1/mail.inbox?email=$email").readText()).getString("code")
    }
}
