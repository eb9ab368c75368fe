/*
 * Drives an Epoxy list of genre books followed by at most one paging footer. totalBooks
 * accumulates pages: setBooks replaces the list, addBooks appends to it and clears the footer
 * flags, and each show call sets one flag and rebuilds from the same list. A row click forwards
 * the book id as a string to the BookActionCallback, and a tag click goes to mFlItemClick.
 */
package app.framework.common.ui.genre.more

import app.function.BookActionCallback
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import com.airbnb.epoxy.TypedEpoxyController
import app.model.Book

class GenreMoreController : TypedEpoxyController<List<Book>>() {

    private var bookItemClickedListener: BookActionCallback<String, String?, String?, Int?, Unit>? = null
    var mFlItemClick: ((tagName: String, type: String) -> Unit)? = null

    /**
     * The same mutable list is passed to setData every time, and buildModels reads from it.
     */
    private val totalBooks = mutableListOf<Book>()
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    fun setOnBookItemClickedListener(bookItemClickedListener: BookActionCallback<String, String?, String?, Int?, Unit>?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    fun setBooks(books: List<Book>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        // Clearing the flags on append removes the loading footer once a page arrives.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    /**
     * The show calls never clear one another; only resetLoadMoreState, directly or through
     * addBooks, turns the flags off.
     */
    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    /**
     * Does not rebuild the models; the change shows on the next setData call.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    override fun buildModels(data: List<Book>) {
        // Each model id includes the book id, so Epoxy can diff rows across rebuilds.
        data.forEachIndexed { _, book ->
            BookGenreListItemModel()
                .id("bookGenreListItem ${book.id}")
                .book(book)
                .listener {
                    // Only the book id is passed; the other three arguments are always null.
                    bookItemClickedListener?.invoke(it.id.toString(), null, null, null)
                }.flItemClick { tag, section ->
                    mFlItemClick?.invoke(tag, section)
                }.addTo(this)
        }
        // Ended takes priority over failed, and failed over loading, so only one footer appears.
        // For example, after showLoadMore and then showLoadMoreFailed, the failed footer shows.
        if (showLoadMoreEnded) {
            LoadMoreEndedItemModel()
                .withLoadMoreEndedId()
                .addTo(this)
        } else if (showLoadMoreFailed) {
            LoadMoreFailedItemModel()
                .withLoadMoreFailedId()
                .addTo(this)
        } else if (showLoadMore) {
            LoadMoreViewItemModel()
                .withLoadMoreViewId()
                .addTo(this)
        }
    }

    companion object {
        const val TAG = "DiscountController"
    }
}
