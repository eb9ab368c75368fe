/*
 * Runs the whole app inside a test. start brings up the local server, finds the launcher activity
 * and opens it, then settles and dumps the screen; it repeats the settle and dump after each
 * configured step. open resolves an intent to an activity class and either hands the intent to a
 * running singleTask activity or pushes a new one onto the ActivityStack. settle moves the paused
 * main looper along with real time and feeds every activity the app started back into open. dump
 * prints the view tree of all shown windows and saves a PNG of them.
 */
package app.launcher

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The program's start under Robolectric (README: `mvn -B test -Pstart`).
 *
 * Starts the local server from stubs/, launches the manifest's launcher activity through the real
 * Application, follows the activities the app starts, lets the main looper and background work run,
 * then prints the visible views and saves a PNG of the screen. Optional steps, separated by `;`, in
 * the system property `steps`: `click:<id name or visible text>` (a tap where no view from it up takes
 * clicks), `type:<id name>=<text>` (the field takes focus first, as a tap gives it), `ime:<id name>`
 * (the keyboard's action key on that field), `back` (to the top window), `up` (the toolbar's back arrow),
 * `scroll:<id name>=<pixels>` (scrolls that view down, or up when negative), `refresh:<id name>` (a pull on
 * that SwipeRefreshLayout: its spinner shows and its listener runs), `wait:<seconds>`; the screen
 * is printed and saved again after each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {

    /**
     * Output folder for the screenshots, taken from the launcher.out property and created at
     * start.
     */
    private val out = File(System.getProperty("launcher.out", "target/launcher"))
    /**
     * Every followed activity, bottom to top; open, settle, close and top all work on this one
     * list.
     */
    private val activities = ActivityStack()

    @Test
    fun start() {
        out.mkdirs()
        // LocalServer.start returns the port the server listens on.
        println("== local server on port ${LocalServer.start()}")
        val app = RuntimeEnvironment.getApplication()
        // The launcher entry is found by MAIN plus LAUNCHER within this package, and the first
        // match is used.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()
        // Without a launcher activity the run ends with a message rather than a failure.
        if (info == null) {
            println("== no launcher activity in the build yet")
            return
        }
        launch.setClassName(app, info.activityInfo.name)
        open(launch)
        // The first settle lasts for the settle property, 8 seconds unless set; each later step
        // gets 3 seconds.
        settle(System.getProperty("settle", "8").toDouble())
        dump(0)
        // Steps come from the steps property, split on ';', trimmed, with empty entries dropped;
        // for example, 'click:a; ;back' runs two steps.
        System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
            .forEachIndexed { i, step ->
                println("== step ${i + 1}: $step")
                perform(step)
                settle(3.0)
                // Screen 0 is the start, and step i saves screen-i.png.
                dump(i + 1)
            }
    }

    /**
     * The single entry point for every intent, whether the run or the app started it. Each
     * decision is printed, so the log shows the run's path.
     */
    private fun open(intent: Intent) {
        val app = RuntimeEnvironment.getApplication()
        // An explicit component wins; otherwise the package manager picks the activity for the
        // implicit intent.
        val resolved = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        // An intent that no activity resolves is reported and dropped.
        if (resolved == null) {
            println("== no activity handles $intent")
            return
        }
        // A singleTask activity already running takes the intent in onNewIntent, and the ones above it close.
        val running = activities.lastOrNull { it.get().javaClass.name == resolved }
        // Only a running activity of the same class whose launch mode is singleTask receives the
        // intent; any other launch mode starts a new instance.
        if (running != null && app.packageManager.getActivityInfo(ComponentName(app, resolved), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            println("== new intent for $resolved")
            // Every activity above the running one is finished; an empty result means the running
            // one is already on top.
            val above = activities.drop(activities.indexOf(running) + 1).onEach { it.get().finish() }
            // If it is on top, it gets pause, newIntent and resume directly. If others sit above
            // it, close tears them down and hands the intent to it before it resumes.
            if (above.isEmpty()) running.pause().newIntent(intent).resume() else activities.close { it.newIntent(intent) }
            return
        }
        println("== start $resolved ${intent.extras?.keySet() ?: ""}")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(resolved) as Class<out Activity>
        activities.open(cls, intent)
    }

    /**
     * Runs the main looper with its clock moving along with the real time waited (delayed posts and
     * animations finish) while background threads get real time; follows started activities.
     */
    private fun settle(seconds: Double) {
        val app = RuntimeEnvironment.getApplication()
        // The deadline is in wall time, so 3.0 seconds gives 3000 ms.
        val end = System.currentTimeMillis() + (seconds * 1000).toLong()
        var last = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            val now = System.currentTimeMillis()
            // The looper's clock advances by exactly the real time since the last pass, the 50 ms
            // sleep plus the work done, so delays and animations finish at their real pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            // Drains every recorded start, because one pass may start several activities, and
            // opens each in order.
            var next = shadowOf(app).nextStartedActivity
            while (next != null) {
                open(next)
                next = shadowOf(app).nextStartedActivity
            }
            // Activities that finished during this pass are closed after the new starts are
            // opened.
            activities.close()
            // The sleep gives other threads real time to post back to the main looper.
            Thread.sleep(50)
        }
    }

    /**
     * The highest activity that is not finishing, or null when no activity is followed.
     */
    private fun top(): Activity? = activities.lastOrNull { !it.get().isFinishing }?.get()

    /**
     * Reads WindowManagerGlobal's private mViews list by reflection to get every window root,
     * dialogs and popups included, in the order they were added. Only roots that are shown and
     * have a width are kept.
     */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(global) as List<View>).filter { it.isShown && it.width > 0 }
    }

    /**
     * Prints each root's tree, then draws all roots into one bitmap sized by the widest and the
     * tallest root.
     */
    private fun dump(n: Int) {
        val activity = top()
        println("== screen $n: ${activity?.javaClass?.name}")
        val roots = roots()
        roots.forEach { print(it, 1) }
        // Returns when no window is shown, so no file is written for this screen.
        val w = roots.maxOfOrNull { it.width } ?: return
        val h = roots.maxOfOrNull { it.height } ?: return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (root in roots) {
            // Each window where its gravity and offsets put it on the screen, over its dim as a device draws it.
            val lp = root.layoutParams as? WindowManager.LayoutParams
            // A root without window layout params is drawn at the top-left corner.
            val at = Rect(0, 0, root.width, root.height)
            // Gravity.apply places the root's size inside the full screen with its x and y offsets
            // and writes the result into at. For example, a 600x400 root with CENTER gravity on a
            // 1000x2000 screen lands at 200,800 to 800,1200.
            if (lp != null) Gravity.apply(lp.gravity, root.width, root.height, Rect(0, 0, w, h), lp.x, lp.y, at)
            // The dim is painted over everything drawn so far, before the dimming window itself; a
            // dimAmount of 0.6 gives alpha 153.
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File(out, "screen-$n.png")
        // The quality value of 100 is ignored for PNG, which is lossless.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${file.absolutePath}")
    }

    /**
     * Prints one line per visible view, indented two spaces per level: its class, its id name, its
     * quoted text with newlines flattened, its size, a RecyclerView's item count, and 'refreshing'
     * for a SwipeRefreshLayout that is spinning. A view that is invisible or gone is left out
     * along with its children.
     */
    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = idName(view)
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
            (text?.let { " \"${it.replace('\n', ' ')}\"" } ?: "") + " [${view.width}x${view.height}]" + ((view as? androidx.recyclerview.widget.RecyclerView)?.adapter?.let { " items=" + it.itemCount } ?: "") +
            ((view as? SwipeRefreshLayout)?.takeIf { it.isRefreshing }?.let { " refreshing" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    /**
     * An id whose top byte is 0 was generated at run time rather than defined as a resource, so it
     * gets no name; a lookup that still fails yields null.
     */
    private fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /**
     * Searches the windows from the top one down, so a dialog's view wins over an activity's view
     * with the same key.
     */
    private fun find(key: String, onScreen: Boolean = false): View? {
        for (root in roots().reversed()) {
            val found = find(root, key, onScreen)
            if (found != null) return found
        }
        return null
    }

    /** With [onScreen], only a view that shows some of itself on the screen (a pager's page beside the one shown does not). */
    private fun find(view: View, key: String, onScreen: Boolean = false): View? {
        // A hidden view is skipped along with its whole subtree.
        if (!view.isShown || onScreen && !view.getGlobalVisibleRect(Rect())) return null
        // Matches either the id name or the view's exact full text.
        if (idName(view) == key || (view as? TextView)?.text?.toString() == key) return view
        // Searches depth first in child order and returns the first match.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), key, onScreen)?.let { return it }
        return null
    }

    /** A finger's tap on the middle of [view], for views that act on touches rather than clicks. */
    private fun tap(view: View) {
        // Uses window coordinates, which is what the root view takes, and aims at the view's
        // centre.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        // Down and up share one timestamp, so the pair reads as a tap and not as a long press.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    /**
     * A Toolbar with a navigation icon answers for its whole subtree: its child ImageButton that
     * holds that very drawable instance, or null.
     */
    private fun upButton(view: View): View? {
        if (!view.isShown) return null
        if (view is androidx.appcompat.widget.Toolbar && view.navigationIcon != null)
            return (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { it is android.widget.ImageButton && it.drawable === view.navigationIcon }
        if (view is ViewGroup) for (i in 0 until view.childCount) upButton(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Runs one step. When its target is not found, a message is printed and the run goes on.
     */
    private fun perform(step: String) {
        // Splits only at the first colon, so 'type:name=a:b' gives the verb type and the argument
        // 'name=a:b'. A step without a colon gets an empty argument.
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            "click" -> find(arg)?.let { v ->
                var target: View? = v
                // Climbs from the found view to the nearest ancestor that has a click listener,
                // since matched text often sits inside the row that handles the click.
                while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
                // If no ancestor has a listener, or the one found is disabled, the step falls back
                // to a touch tap on the found view.
                target?.takeIf { it.isEnabled }?.performClick() ?: tap(v)
            } ?: println("== nothing to click: $arg")
            "type" -> {
                // Splits only at the first '=', so the typed text may itself contain '='.
                val (key, text) = arg.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                (find(key) as? EditText)?.apply { requestFocus(); setText(text); setSelection(text.length) }
                    ?: println("== no field: $key")
            }
            "ime" -> (find(arg) as? EditText)?.let { field ->
                field.onEditorAction((field.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != 0 } ?: EditorInfo.IME_ACTION_DONE)
            } ?: println("== no field: $arg")
            // The back key goes to the top window, so an open dialog or popup takes it first.
            "back" -> roots().lastOrNull()?.let { root ->
                for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) root.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
            }
            // The toolbar's back arrow on the top window.
            "up" -> roots().reversed().firstNotNullOfOrNull { upButton(it) }?.performClick() ?: println("== no back arrow")
            "scroll" -> {
                // When no amount is given, the view scrolls by 0.
                val (key, dy) = arg.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "0" } }
                find(key)?.scrollBy(0, dy.toInt()) ?: println("== nothing to scroll: $key")
            }
            // A pull to refresh: the layout shows its spinner and runs the listener it holds, as a released pull does.
            "refresh" -> (find(arg, onScreen = true) as? SwipeRefreshLayout)?.let { layout ->
                layout.isRefreshing = true
                (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as? SwipeRefreshLayout.OnRefreshListener)?.onRefresh()
            } ?: println("== nothing to refresh: $arg")
            "wait" -> settle(arg.toDouble())
            else -> println("== unknown step: $step")
        }
    }
}

/**
 * The activities followed, bottom to top, opened and closed as Android does (Robolectric only records starts and
 * finishes): the one beneath a new one pauses, and stops once the new one shows; when the top one finishes it
 * pauses, the one beneath restarts, takes the results it asked for and resumes, then the finished ones go.
 * The tests' AppWalk follows activities with it too.
 */
class ActivityStack : ArrayList<ActivityController<out Activity>>() {
    /** An activity started for a result → the one that asked and its request intent. */
    private val requests = HashMap<Activity, Pair<Activity, Intent>>()

    /**
     * Pauses the current top activity and checks whether it started this exact intent for a
     * result. It then builds the new activity through its full setup, and only afterwards stops
     * the one beneath.
     */
    fun open(cls: Class<out Activity>, intent: Intent) {
        val beneath = lastOrNull()?.pause()
        // Drains the for-result starts of the activity beneath until it reaches this very intent
        // object. A negative request code marks a plain start, so no result is routed back for it.
        val asked = beneath?.let { b -> generateSequence { shadowOf(b.get()).nextStartedActivityForResult }.firstOrNull { it.intent === intent }?.takeIf { it.requestCode >= 0 }?.let { b.get() to intent } }
        // The result route is keyed by the new activity instance, so close can find it when that
        // activity finishes.
        add(Robolectric.buildActivity(cls, intent).setup().also { c -> asked?.let { requests[c.get()] = it } })
        beneath?.stop()
    }

    /** Closes the finished ones; the one coming back also takes [arrive] (a new intent) before it resumes. */
    fun close(arrive: (ActivityController<out Activity>) -> Unit = {}) {
        // Acts only when the top activity is finishing; finishing activities lower down are just
        // destroyed below, with no lifecycle steps replayed.
        val top = lastOrNull()?.takeIf { it.get().isFinishing }
        if (top != null) {
            top.pause()
            // The nearest live activity comes back in this order: restart, results, arrive, then
            // resume.
            lastOrNull { !it.get().isFinishing }?.let { beneath ->
                beneath.restart()
                // Each finishing activity's request is removed, and its result is delivered only
                // if the activity now returning asked for it. For example, if A starts B for a
                // result and B finishes, A receives B's result code and intent before it resumes.
                for (done in filter { it.get().isFinishing }) requests.remove(done.get())?.takeIf { it.first === beneath.get() }
                    ?.let { shadowOf(beneath.get()).receiveResult(it.second, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) }
                arrive(beneath)
                beneath.resume()
            }
            // The finished top activity stops only after the one beneath has resumed.
            top.stop()
        }
        // Every finishing activity is destroyed, and destroyed ones are then removed from the
        // list; when nothing is finishing, close changes nothing.
        filter { it.get().isFinishing }.forEach { it.destroy() }
        removeAll { it.get().isDestroyed }
    }
}
