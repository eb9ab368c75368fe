/*
 * Fills one comment row on the book detail page from comment. It shows the nickname, relative
 * time, HTML content, like count, a delete button and a reply marker. comment must be set, and
 * setIndex called, before bind. Taps on the like count, report or delete views all go to listener.
 * The listener receives the tapped view, the comment and the row index.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.util.AppUtils
import app.ui.binding.CommentItemBinding
import com.opomah.app.R
import domain.Comment
import app.function.FullVisibleChangeListener

class DetailCommentItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    private val binding: CommentItemBinding by lazy {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_book_detail_comment,
            this,
            false)
        addView(view)
        CommentItemBinding.bind(view)
    }
    lateinit var comment: Comment
    var listener: FullVisibleChangeListener<View,Comment, Int, Unit>? = null

    /**
     * The row position passed back to listener, so the receiver can tell which row was tapped.
     */
    private var index = 0

    fun setIndex(position: Int) {
        index = position
    }

    /** Shows [comment] as the comments screen's rows do; like, report and delete taps go to [listener]. */
    fun bind() {
        val root = binding.root
        // A comment the user has liked never shows fewer than one like. For example, liked with a
        // count of 0 shows 1.
        val likes = if (comment.isLiked() && comment.likeCount < 1) 1 else comment.likeCount
        root.findViewById<TextView>(R.id.comment_item_name).text = comment.nickname.ifBlank { context.getString(R.string.app_default_user_name) }
        // createTime is multiplied by 1000, which treats it as seconds and passes milliseconds on.
        root.findViewById<TextView>(R.id.comment_item_time).text = AppUtils.formatRelativeTime(context, comment.createTime * 1000L)
        root.findViewById<TextView>(R.id.comment_item_content).text = Html.fromHtml(comment.content)
        root.findViewById<TextView>(R.id.comment_item_like_num).apply {
            // A count of zero or less shows an empty label instead of "0".
            text = if (likes <= 0) "" else likes.toString()
            // Selected while a vote is still in progress as well as once the comment is liked.
            isSelected = comment.isLiked() || comment.isVoting
        }
        root.findViewById<View>(R.id.comment_delete).visibility =
            if (comment.userId == RepositoryProvider.getUserId()) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.comment_item_replay).visibility = if (comment.replies.isNullOrEmpty()) View.GONE else View.VISIBLE
        // All three views share one handler, and the listener tells them apart by the view it
        // receives. comment and index are read when the click happens, not when bind runs.
        for (id in intArrayOf(R.id.comment_item_like_num, R.id.comment_report, R.id.comment_delete)) {
            root.findViewById<View>(id).setOnClickListener { listener?.invoke(it, comment, index) }
        }
    }

}
