/*
 * Gives the name match row model builder setters and value equality, plus a collector function
 * that builds one and adds it.
 */
package app.framework.common.ui.search

import app.model.Book
import com.airbnb.epoxy.ModelCollector
import com.opomah.app.R

/** Model of a name match row ([SearchBookByNameItem]), inflated from search_item. */
class SearchBookByNameItem_ : SearchBookByNameItem() {

    override fun getDefaultLayout() = R.layout.search_item

    /**
     * Each setter calls onMutation first, which Epoxy uses to reject changes to a model already
     * added to a controller.
     */
    fun book(book: Book) = apply { onMutation(); this.book = book }

    fun bookName(bookName: String) = apply { onMutation(); this.bookName = bookName }

    fun onClickListener(listener: (Book) -> Unit) = apply { onMutation(); onBookClick = listener }

    /**
     * The click listener is left out, so a row that differs only by its listener isn't rebound.
     */
    override fun equals(other: Any?) =
        other is SearchBookByNameItem_ && super.equals(other) && book == other.book && bookName == other.bookName

    override fun hashCode() = 31 * (31 * super.hashCode() + book.hashCode()) + bookName.hashCode()
}

inline fun ModelCollector.searchBookByNameItem(modelInitializer: SearchBookByNameItem_.() -> Unit) {
    add(SearchBookByNameItem_().apply { modelInitializer() })
}
