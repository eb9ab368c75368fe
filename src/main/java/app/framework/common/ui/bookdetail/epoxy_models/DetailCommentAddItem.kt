/*
 * A container view for the add-a-comment layout, with a score info object and a callback that its
 * users set.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.BookDetailCommentBinding
import com.opomah.app.R
import app.model.BookDetailScoreInfo

class DetailCommentAddItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    /**
     * Lazy, so the layout is inflated and attached only when binding is first read.
     */
    private val binding: BookDetailCommentBinding by lazy {
        val view: View = LayoutInflater.from(context).inflate(R.layout.detail_add_a_comment,
            this,
            false)
        addView(view)
        BookDetailCommentBinding.bind(view)
    }

    lateinit var bookDetailScoreInfo: BookDetailScoreInfo
    var listener:(() -> Unit)? = null
}
