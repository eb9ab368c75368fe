/*
 * Custom FrameLayout showing a book's completion status and an optional follow button. Callers set
 * book and lastPageBookInfo, then call updateStatus, which inflates the layout on first use and
 * fills it. Calling it before both are set throws, because they are lateinit.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.opomah.app.R
import app.ui.binding.AuthorFollowBinding
import app.model.Book
import app.model.LastPageBookInfo

class EndBookStatusItem(
    context: Context
) : FrameLayout(context, null, 0) {

    lateinit var lastPageBookInfo: LastPageBookInfo
    lateinit var book: Book
    var listener: (() -> Unit)? = null

    /**
     * Inflation is lazy and attaches to this view, so the layout is added once, on the first
     * updateStatus.
     */
    private val binding: AuthorFollowBinding by lazy {
        val binding = AuthorFollowBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding
    }

    fun updateStatus() {
        // A status of 2 selects the finished texts, and any other value selects the
        // to-be-continued texts.
        binding.status.text = context.getString(if (book.status == 2) {
            R.string.status_text_finished
        } else {
            R.string.status_text_to_be_continue
        })

        binding.statusDesc.text = context.getString(if (book.status == 2) {
            R.string.status_text_finished_desc
        } else {
            R.string.status_text_to_be_continue_desc
        })

        // The follow button is made visible only when showFollow is 1, and otherwise its
        // visibility is left untouched. A followed value of 1 picks the followed icon and text.
        if (lastPageBookInfo.showFollow == 1) {
            binding.followButton.visibility = View.VISIBLE
            binding.followIcon.setImageResource(
                if (lastPageBookInfo.followed == 1) {
                    R.drawable.ic_end_book_followed
                } else {
                    R.drawable.ic_end_book_follow
                }
            )
            binding.followText.text = context.getString(
                if (lastPageBookInfo.followed == 1) {
                    R.string.profile_followed
                } else {
                    R.string.profile_follow
                }
            )
            // listener is read at click time, so it may be set after updateStatus.
            binding.followButton.setOnClickListener { listener?.invoke() }
        }
    }

    companion object {
        const val DEFAULT_STATUS = 0
    }
}
