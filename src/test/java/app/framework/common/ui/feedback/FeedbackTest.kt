package app.framework.common.ui.feedback

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.AppWalk
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackAdapter
import com.opomah.app.R
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * My feedback: a new feedback is written on the submit page (too short a text is refused there), the
 * server keeps it, the list shows it as the submit page closes and its row opens the detail page.
 * More feedbacks than a page (15) load as the list's end comes on screen, and the list then ends.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class FeedbackTest {

    @Test
    fun submitFeedbackThenOpenItFromTheList() {
        val app = AppWalk().start()
        val list = Intent(app.top, UserFeedBackActivity::class.java)
        app.open(list)
        assertTrue(app.until { app.shown("There is nothing") != null })
        app.view(R.id.feed_header_text)!!.performClick()
        assertTrue(app.until { app.top is SubmitFeedBackActivity && app.view(R.id.feed_back_submit) != null })

        val input = app.view(R.id.feed_back_edit_input) as EditText
        input.setText("short")
        app.view(R.id.feed_back_submit)!!.performClick()
        assertEquals(app.top.getString(R.string.feed_back_limit_characters), ShadowToast.getTextOfLatestToast())

        input.setText("The chapter list does not scroll to the end.")
        app.view(R.id.feed_back_submit)!!.performClick()
        assertTrue(app.until { app.top is UserFeedBackActivity && app.shown("The chapter list does not scroll to the end.") != null })
        app.tap(app.shown("The chapter list does not scroll to the end.")!!)
        assertTrue(app.until { app.top is FeedBackDetailActivity && app.shown("The chapter list does not scroll to the end.") != null })
        assertTrue(app.view(R.id.feed_reply_submit) != null)
    }

    @Test
    fun myFeedbackLoadsTheNextPageThenEnds() {
        val app = AppWalk().start()
        val sent = (1..17).map { "Feedback number $it about paging" }
        sent.forEach { AppWalk.serverPost("feedback.add", JSONObject().put("feed_content", it).toString()) }
        app.open(Intent(app.top, UserFeedBackActivity::class.java))
        assertTrue(app.until { app.shown(sent[0]) != null })
        val list = app.view(R.id.user_feed_list) as RecyclerView
        assertTrue(app.until { list.scrollToPosition(list.adapter!!.itemCount - 1); app.shown("No more data", list) != null })
        // The class's tests share one guest, so rows of the other test may lead the list.
        assertEquals(sent, (list.adapter as UserFeedBackAdapter).data.map { it.content }.filter { it in sent })
    }

    @Test
    fun myFeedbackThatFailedToLoadLoadsOnRetry() {
        val app = AppWalk().start()
        // The list's request fails while the page opens, then the server answers it again.
        val server = System.getProperties()["stubs.server.LocalServer.instance"] as HttpServer
        server.createContext("/v1/feedback.my_feedback_list") { it.sendResponseHeaders(503, -1); it.close() }
        app.open(Intent(app.top, UserFeedBackActivity::class.java))
        assertTrue(app.until { app.view(R.id.state_error_retry) != null })
        server.removeContext("/v1/feedback.my_feedback_list")
        app.view(R.id.state_error_retry)!!.performClick()
        // The class's tests share one guest, so the answer is its list or, before any feedback, the empty state.
        assertTrue(app.until { app.view(R.id.state_error_retry) == null && (app.shown("There is nothing") != null || app.view(R.id.user_feed_list) != null) })
    }
}
