package app.framework.common.ui.home.channel

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.AppWalk
import app.framework.common.ui.bookdetail.BookDetailActivity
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

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ChannelRecommendTest {

    private val walk = AppWalk()

    @Test
    fun aChannelInTheFeaturedChannelsBlockOpensThatChannelsBooks() {
        tapRow(featuredShowing(R.id.channel_name, "Romance"))
        assertTrue(walk.until { walk.top is ChannelRecommendActivity && shown(walk.top.window.decorView, 0, "Letters to Harbour Street") != null })
        assertEquals("Romance", walk.top.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(shown(walk.top.window.decorView, 0, "The Salt Tower") == null)
    }

    @Test
    fun aFeaturedBannerOpensItsLink() {
        generateSequence(featuredShowing(R.id.store_item_book_topic_name, "The Clockmaker's case")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(walk.until { walk.top is BookDetailActivity && shown(walk.top.window.decorView, 0, "The Clockmaker's Alibi") != null })
    }

    /** From the launcher to the recommend tab's "Featured" feed, scrolled until its view [id] shows [text]. */
    private fun featuredShowing(id: Int, text: String): View {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        launch.setClassName(app, app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name)
        walk.open(launch)
        walk.until { walk.view("privacy_agree") != null || walk.top.javaClass.simpleName == "MainActivity" }
        walk.view("privacy_agree")?.performClick()
        assertTrue(walk.until { walk.viewWithText("Editor's picks") != null })
        val feed = walk.top.findViewById<RecyclerView>(R.id.home_page_list)
        var found: View? = null
        assertTrue(walk.until { found = shown(feed, id, text); if (found == null) feed.scrollBy(0, 300); found != null })
        return found!!
    }

    private fun shown(v: View, id: Int, text: String): View? {
        if (!v.isShown) return null
        if ((id == 0 || v.id == id) && (v as? TextView)?.text?.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) shown(v.getChildAt(i), id, text)?.let { return it }
        return null
    }

    /** A finger tap on the row of the list holding [view] (the channel list takes taps through a touch listener). */
    private fun tapRow(view: View) {
        var list = view
        while (list !is RecyclerView) list = list.parent as View
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val from = IntArray(2).also { list.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, it, (at[0] - from[0] + view.width / 2).toFloat(), (at[1] - from[1] + view.height / 2).toFloat(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
