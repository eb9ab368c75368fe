/*
 * Epoxy model for the cover header, built in code rather than from a layout. The chained setters
 * store the book and the tap listener, bind hands both to a new DetailCoverHeaderItem and asks it
 * to draw, and equals and hashCode look only at the book, so a new listener alone is no change for
 * Epoxy's diffing.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.ViewGroup
import app.model.Book
import com.airbnb.epoxy.EpoxyModel

/** Model of the cover header ([DetailCoverHeaderItem]) of the detail page. */
class BookInfoEpoxyModel_ : EpoxyModel<DetailCoverHeaderItem>() {
    private var book: Book? = null
    private var listener: (() -> Unit)? = null

    fun useDefaultId() = apply { id("bookInfo") }

    /**
     * onMutation comes first so Epoxy can catch changes made after the model was added to a
     * controller.
     */
    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun listener(listener: () -> Unit) = apply { onMutation(); this.listener = listener }

    fun spanSize(callback: SpanSizeOverrideCallback) = apply { spanSizeOverride(callback) }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = DetailCoverHeaderItem(parent.context)

    override fun bind(view: DetailCoverHeaderItem) {
        book?.let { view.book = it }
        view.listener = listener
        view.bindBook()
    }

    override fun equals(other: Any?) = other is BookInfoEpoxyModel_ && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + (book?.hashCode() ?: 0)
}
