/*
 * A function object that inflates the comment title layout into a DetailCommentTitleItem, attaches
 * it and returns its binding. Each invoke inflates and adds one more copy of the layout.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DetailCommentBinding
import com.opomah.app.R
import kotlin.jvm.functions.Function0

internal class DetailCommentTitleItemBinding(
    val context: Context,
    val item: DetailCommentTitleItem,
) : Function0<DetailCommentBinding> {
    override fun invoke(): DetailCommentBinding {
        // attachToRoot is false, so the view is added explicitly on the next line.
        val view: View = LayoutInflater.from(context).inflate(R.layout.book_detail_item_comment_title,
            item,
            false)
        item.addView(view)
        return DetailCommentBinding.bind(view)
    }
}
