/*
 * Robolectric tests of comments against LocalServer. The first drives one comment through its
 * whole life across the comments screen and the detail page, reopening screens with openComments.
 * The second seeds 20 comments and one like over HTTP, then scrolls to the end footer. The third
 * rebuilds CommentActivity with Robolectric and checks that the recreated screen still holds one
 * fragment. openComments and fragment both expect each CommentActivity to hold exactly one
 * fragment.
 */
package app.framework.common.ui.comment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.AppWalk
import app.framework.common.ui.bookdetail.DetailWalk
import app.framework.common.ui.comment.dialog.CommentReportDialog
import com.opomah.app.R
import domain.Comment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * From the detail page's "All comments" row a guest rates the book and writes a comment; the detail
 * page then shows it and likes it, and the comments screen lists it with that like from the server,
 * takes the like back, reports it and deletes it. More comments than a page (15) page from the first
 * to the last once.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CommentTest {

    /**
     * The exact text used both to write the comment and to find its row later.
     */
    private val text = "The door of salt stayed with me."

    @Test
    fun commentIsWrittenShownLikedReportedAndDeleted() {
        val walk = DetailWalk()
        var comments = openComments(walk)
        // Opens the writing dialog as a child of the comments fragment; it is then found by its
        // tag.
        comments.findViewById<View>(R.id.add_comment).performClick()
        walk.until { fragment(comments).childFragmentManager.findFragmentByTag("CommentDialogFragment") != null }
        val dialog = (fragment(comments).childFragmentManager.findFragmentByTag("CommentDialogFragment") as DialogFragment).requireDialog()
        // Sets a 4.0 rating directly on the bar, without touch.
        dialog.findViewById<RatingBar>(R.id.story_development_rating).rating = 4f
        dialog.findViewById<EditText>(R.id.comment_edit_input).setText(text)
        dialog.findViewById<View>(R.id.comment_edit_submit).performClick()
        // The dialog closing marks the submit as done.
        walk.until { !dialog.isShowing }

        // Finishes the comments screen and reopens book 101's detail page so it loads again with
        // the new comment.
        comments.finish()
        walk.open(101)
        // show stops at the first laid-out comment content view, which must hold the new text.
        walk.until { (walk.show(R.id.comment_item_content) as TextView).text.toString() == text }
        walk.show(R.id.comment_item_like_num).performClick()
        walk.until { (walk.show(R.id.comment_item_like_num) as TextView).text == "1" }

        comments = openComments(walk)
        val list = comments.findViewById<RecyclerView>(R.id.comment_list)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.comment_item_content)?.text?.toString() == text } }
        walk.until { row()?.findViewById<TextView>(R.id.comment_item_like_num)?.text == "1" }
        row()!!.findViewById<View>(R.id.comment_item_like_num).performClick()
        // After the like is taken back, the count shows an empty string, not "0".
        walk.until { row()!!.findViewById<TextView>(R.id.comment_item_like_num).text == "" }

        row()!!.findViewById<View>(R.id.comment_report).performClick()
        walk.until { fragment(comments).childFragmentManager.fragments.any { it is CommentReportDialog } }
        val report = fragment(comments).childFragmentManager.fragments.filterIsInstance<CommentReportDialog>().single()
        // Picks the second report reason.
        report.binding.root.findViewById<RadioButton>(R.id.comment_report_type2).isChecked = true
        report.binding.btnReport.performClick()
        walk.until { ShadowToast.getTextOfLatestToast() == "Report received" }

        row()!!.findViewById<View>(R.id.comment_delete).performClick()
        walk.until { fragment(comments).childFragmentManager.findFragmentByTag("DeleteCommentDialog") != null }
        // AppWalk finds the dialog's "positive" button in any window and clicks it.
        walk.walk.click("positive")
        // Done once no laid-out row holds the deleted text.
        walk.until { row() == null }
    }

    @Test
    fun allCommentsPageFromFirstToLastOnce() {
        val walk = DetailWalk()
        // Twenty comments is more than the 15-row page, so at least two pages must load.
        val sent = (1..20).map { "Comment number $it about paging" }
        sent.forEach { AppWalk.serverPost("comment.save", JSONObject().put("book_id", 101).put("content", it).toString()) }
        // The last one liked leads the likes order, so a page asked in another order repeats or skips rows.
        val last = JSONObject(AppWalk.serverGet("comment.list?book_id=101&sort=1&offset=19&limit=1")).getJSONArray("data").getJSONObject(0)
        AppWalk.serverPost("comment.vote", JSONObject().put("comment_id", last.getInt("id")).toString())
        val list = openComments(walk).findViewById<RecyclerView>(R.id.comment_list)
        // Each pass jumps to the last item, which lets the next page load, until "No more data"
        // shows inside the list.
        walk.until { list.scrollToPosition(list.adapter!!.itemCount - 1); walk.walk.shown("No more data", list) != null }
        // Sorting ignores order, but a repeated or skipped row still makes the lists differ. Every
        // adapter item must be a Comment, and book 101 must have no other comments.
        assertEquals(sent.sorted(), (list.adapter as CommentListAdapter).data.map { (it as Comment).content }.sorted())
    }

    @Test
    fun aRecreatedCommentsScreenShowsOneList() {
        // Only starts the app, leaving a signed-in guest; the comments screen is then built
        // directly.
        AppWalk().start()
        // The intent the detail page's "All comments" row builds; recreated as on a rotation.
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("book_id", "101")
        // setup runs create, start and resume; recreate then destroys and rebuilds the activity as
        // a configuration change does.
        val comments = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().recreate().get()
        // A restored fragment plus a newly added one would make two.
        assertEquals(1, comments.supportFragmentManager.fragments.size)
    }

    private fun openComments(walk: DetailWalk): CommentActivity {
        // Waits until the detail activity is on top again, for example after the comments screen
        // has finished.
        walk.until { walk.walk.top === walk.detail }
        // tapRow clicks the row that holds the hint view.
        walk.tapRow(R.id.hint)
        walk.until { walk.walk.top is CommentActivity }
        val comments = walk.walk.top as CommentActivity
        // Waits until the header shows the book name, which marks the screen as loaded.
        walk.until { comments.findViewById<TextView>(R.id.book_name).text == "The Salt Tower" }
        return comments
    }

    /**
     * single() fails unless the activity holds exactly one fragment.
     */
    private fun fragment(activity: CommentActivity) = activity.supportFragmentManager.fragments.single()
}
