package app.framework.common.ui.comment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import com.opomah.app.R
import group.deny.app.data.worker.WorkEnqueuer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

/** A guest rates the book and writes a comment on the comments screen; reopened, the screen lists it from the server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CommentTest {

    @Test
    fun ratedCommentIsPostedAndListed() {
        LocalServer.start()
        WorkEnqueuer.enqueueUuidLoginWorker()
        waitFor { RepositoryProvider.getUserId() > 0 }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = Intent(caller, CommentActivity::class.java).putExtra("book_id", "101")
        val activity = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.book_name).text == "The Salt Tower" }

        activity.findViewById<View>(R.id.add_comment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.single()
        val dialog = (fragment.childFragmentManager.findFragmentByTag("CommentDialogFragment") as DialogFragment).requireDialog()
        dialog.findViewById<RatingBar>(R.id.story_development_rating).rating = 4f
        dialog.findViewById<EditText>(R.id.comment_edit_input).setText("The door of salt stayed with me.")
        dialog.findViewById<View>(R.id.comment_edit_submit).performClick()

        waitFor { !dialog.isShowing }
        val reopened = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        val list = reopened.findViewById<RecyclerView>(R.id.comment_list)
        waitFor { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.comment_item_content)?.text?.toString() == "The door of salt stayed with me." } }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
