package app.framework.common.ui.ranking.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.function.FullVisibleChangeListener
import app.model.RankBook
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.VisibilityState

/**
 * Model of one ranked book, a BookRankingNewItem; book must be set before it is added. A tap on
 * the row passes the book and its position, a tap on a tag passes the tag, and becoming partly
 * visible or invisible is reported with the book id and position.
 */
class RankingItemModel : EpoxyModel<BookRankingNewItem>(), GeneratedModel<BookRankingNewItem> {
    private var book: RankBook? = null
    private var position = 0
    private var bookClickListener: ((RankBook, Int?) -> Unit)? = null
    private var textClickListener: ((String) -> Unit)? = null
    private var visibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    fun id(key: String): RankingItemModel {
        super.id(key)
        return this
    }

    fun book(book: RankBook): RankingItemModel {
        onMutation()
        this.book = book
        return this
    }

    fun position(position: Int): RankingItemModel {
        onMutation()
        this.position = position
        return this
    }

    fun bookClickListener(listener: ((RankBook, Int?) -> Unit)?): RankingItemModel {
        onMutation()
        bookClickListener = listener
        return this
    }

    fun textClickListener(listener: ((String) -> Unit)?): RankingItemModel {
        onMutation()
        textClickListener = listener
        return this
    }

    fun visibleChangeListener(listener: ((String, Boolean, Int) -> Unit)?): RankingItemModel {
        onMutation()
        visibleChangeListener = listener
        return this
    }

    override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (book == null) {
            throw IllegalStateException("A value is required for book")
        }
    }

    override fun buildView(parent: ViewGroup): View =
        BookRankingNewItem(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    override fun bind(view: BookRankingNewItem) {
        super.bind(view)
        view.book = book!!
        view.rank = position
        view.listener = bookClickListener
        view.mFlItemClick = textClickListener
        view.visibleChangeListener = visibleChangeListener?.let { listener ->
            FullVisibleChangeListener { bookId, visible, index -> listener(bookId, visible, index) }
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: BookRankingNewItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: BookRankingNewItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.bindData()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: BookRankingNewItem) {
        when (visibilityState) {
            VisibilityState.PARTIAL_IMPRESSION_VISIBLE ->
                view.visibleChangeListener?.invoke(view.book.id.toString(), true, view.rank)
            VisibilityState.PARTIAL_IMPRESSION_INVISIBLE ->
                view.visibleChangeListener?.invoke(view.book.id.toString(), false, view.rank)
        }
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun unbind(view: BookRankingNewItem) {
        super.unbind(view)
        view.listener = null
        view.mFlItemClick = null
        view.visibleChangeListener = null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RankingItemModel || !super.equals(other)) return false
        return book == other.book && position == other.position &&
            (bookClickListener == null) == (other.bookClickListener == null) &&
            (textClickListener == null) == (other.textClickListener == null) &&
            (visibleChangeListener == null) == (other.visibleChangeListener == null)
    }

    override fun hashCode(): Int = (super.hashCode() * 31 + (book?.hashCode() ?: 0)) * 31 + position
}
