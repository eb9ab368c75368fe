package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.CommentItemBinding
import com.opomah.app.R
import domain.Comment
import app.function.FullVisibleChangeListener

class DetailCommentItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    /**
     * The layout is inflated and added on the first access to binding.
     */
    private val binding: CommentItemBinding by lazy {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_book_detail_comment,
            this,
            false)
        addView(view)
        CommentItemBinding.bind(view)
    }
    /**
     * comment must be assigned before it is read, or lateinit throws.
     */
    lateinit var comment: Comment
    /**
     * This starts as null until a caller sets it.
     */
    var listener: FullVisibleChangeListener<View,Comment, Int, Unit>? = null

    fun setIndex(position: Int) {

    }

}
