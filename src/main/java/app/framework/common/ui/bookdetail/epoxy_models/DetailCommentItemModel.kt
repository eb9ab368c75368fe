/*
 * Epoxy model for one comment row. The id comes from the comment id, the view is a
 * DetailCommentItem built in code that spans the full grid width, and equality rests on a snapshot
 * of the comment, its voting flag and its index taken when the model is created.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.function.FullVisibleChangeListener
import com.airbnb.epoxy.EpoxyModel
import domain.Comment

/** Programmatic-view model for one comment row of the detail list, keyed by the comment id. */
class DetailCommentItemModel(
    private val comment: Comment,
    private val index: Int,
    private val listener: FullVisibleChangeListener<View, Comment, Int, Unit>
) : EpoxyModel<DetailCommentItem>() {

    init {
        id("detailCommentItem", comment.id.toLong())
    }

    override fun getDefaultLayout(): Int = 0

    override fun getViewType(): Int = 0

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the width and takes the height of
     * its content.
     */
    override fun buildView(parent: ViewGroup): View =
        DetailCommentItem(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(-1, -2) }

    override fun bind(view: DetailCommentItem) {
        view.comment = comment
        view.setIndex(index)
        view.listener = listener
        view.bind()
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    /** What the row shows, taken when the model is built: the comment is changed in place by a like. */
    private val shown = listOf(comment.copy(), comment.isVoting, index)

    override fun equals(other: Any?): Boolean = other is DetailCommentItemModel && super.equals(other) && other.shown == shown

    override fun hashCode(): Int = 31 * super.hashCode() + shown.hashCode()
}
