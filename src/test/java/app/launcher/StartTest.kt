/*
 * One end-to-end test starts the local server and follows the app by hand from its launcher
 * screen. Robolectric records each started activity instead of opening it. So each loop pass idles
 * the main looper, clicks the privacy agreement if it is showing, and builds the next recorded
 * activity as the new top. The first loop ends on the main screen with seed titles visible; the
 * second ends on the book detail screen after a deferred link is stored. Both give up after
 * fifteen seconds of wall time.
 */
package app.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.opomah.app.R
import org.json.JSONObject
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
import java.io.File

/**
 * The launcher start, through the privacy agreement of a first start, reaches the main screen on its
 * recommend tab, showing books the local server serves.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {

    @Test
    fun launcherReachesRecommendTabWithServerBooks() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless the manifest declares exactly one launcher activity for
        // this package; its name then makes the intent explicit.
        launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name)
        var top: Activity = open(launch)
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !(top.javaClass.simpleName == "MainActivity" && shownTitles(top).isNotEmpty())) {
            shadowOf(Looper.getMainLooper()).idle()
            // A first start asks for the privacy agreement before the main screen opens.
            find(top.window.decorView) { it.isShown && it.id == R.id.privacy_agree }?.performClick()
            // nextStartedActivity removes and returns the oldest recorded start, or null when none
            // is pending, so each pass follows at most one new screen.
            shadowOf(app).nextStartedActivity?.let { top = open(it) }
            // Sleeping between idles gives work on other threads, such as requests to the local
            // server, real time to finish before the next check.
            Thread.sleep(50)
        }
        assertEquals("MainActivity", top.javaClass.simpleName)
        val nav = find(top.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        // selectedItemId is a resource id, so its entry name is what gets compared.
        assertEquals("main_nav_recommend", top.resources.getResourceEntryName(nav.selectedItemId))
        assertTrue(shownTitles(top).isNotEmpty())

        // Firebase stores the install's deferred link a while after the first start; its book opens.
        app.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit()
            .putString("deeplink", "opomah://navigator/novel/detail/101").commit()
        val linkEnd = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < linkEnd && top.javaClass.simpleName != "BookDetailActivity") {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { top = open(it) }
            Thread.sleep(50)
        }
        assertEquals("BookDetailActivity", top.javaClass.simpleName)
    }

    private fun open(intent: Intent): Activity {
        // An explicit intent names its class. An implicit one is resolved through the package
        // manager, and no match fails the test at the !!.
        val name = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup().get()
    }

    private fun shownTitles(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // isShown is false when the view or any ancestor is hidden, so a hidden subtree is
            // skipped whole.
            if (!v.isShown) return
            (v as? TextView)?.text?.toString()?.let { if (it in SEED_TITLES) out += it }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun find(v: View, p: (View) -> Boolean): View? {
        if (p(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), p)?.let { return it }
        return null
    }

    private companion object {
        // The names of the books in stubs/server/seed.json, which the home feed serves.
        val SEED_TITLES: Set<String> by lazy {
            // The path is relative to the test's working directory; lazy reads the file once, on
            // first use.
            val books = JSONObject(File("../stubs/server/seed.json").readText()).getJSONArray("books")
            (0 until books.length()).map { books.getJSONObject(it).getString("name") }.toSet()
        }
    }
}
