/*
 * Keeps the books of every page loaded so far and renders them as Epoxy models, with at most one
 * footer after them. Each public mutator first changes the book list or a footer flag and then
 * calls setData with the same list. That call makes Epoxy run buildModels again. Book clicks are
 * passed to a listener that the owner registers.
 */
package app.framework.common.ui.home.discount

import app.framework.common.ui.home.epoxy_models.loadMoreEnded
import app.framework.common.ui.home.epoxy_models.loadMoreFailed
import app.framework.common.ui.home.epoxy_models.loadMoreView
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.more.bookMoreListItem
import com.airbnb.epoxy.TypedEpoxyController
import app.model.Book

class DiscountController: TypedEpoxyController<List<Book>>() {
    companion object {
        const val TAG = "DiscountController"
    }

    /**
     * Receives only the book id from the rows built here; the other three arguments are always
     * null.
     */
    private var bookItemClickedListener: ((
        bookId: String,
        adInfo: String?,
        discountId: String?,
        bookPosition: Int?
    ) -> Unit)? = null

    /**
     * This one list instance is passed to setData on every change, so it holds the first page
     * followed by each appended page.
     */
    private val totalBooks = mutableListOf<Book>()
    /**
     * This is the only public flag. setBooks does not clear it, but addBooks and
     * resetLoadMoreState do.
     */
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    fun setOnBookItemClickedListener(
        bookItemClickedListener: ((
            bookId: String,
            adInfo: String?,
            discountId: String?,
            bookPosition: Int?
        ) -> Unit)?
    ) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    /**
     * Replaces every page, as after a refresh; the ended and failed footers are cleared, the
     * loading flag is left as it was.
     */
    fun setBooks(books: List<Book>) {
        totalBooks.clear()
        showLoadMoreEnded = false
        showLoadMoreFailed = false
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    /**
     * Appends a page and clears all three flags, so after the rebuild the footer is gone.
     */
    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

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

    fun hasBooks() = totalBooks.isNotEmpty()

    /**
     * This only clears the flags and does not rebuild. A later setData call is needed before the
     * change shows on screen.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    override fun buildModels(data: List<Book>) {
        data.forEachIndexed { index, book ->
            bookMoreListItem {
                // The id is tied to the book id, so a row keeps its identity between rebuilds as
                // pages are added.
                id("bookMoreListItem ${book.id}")
                book(book)
                // Both indexes are the position in the whole list of loaded books, not within one
                // page. For example, the first book of the second 20-book page gets 20.
                sensorData(ItemSensorData(
                    bookId = book.id.toString(),
                    indexInGroup = index,
                    indexInPage = index
                ))
                listener { book, _ ->
                        bookItemClickedListener?.invoke(
                            book.id.toString(),
                            null,
                            null,
                            null
                        )
                }
            }
        }

        // At most one footer is drawn. Ended wins over failed, and failed wins over loading. For
        // example, after showLoadMore and then showLoadMoreFailed, both flags are true and the
        // failed footer is shown.
        if(showLoadMoreEnded) {
            loadMoreEnded { id("loadMoreEnded") }
        } else if(showLoadMoreFailed) {
            loadMoreFailed { id("loadMoreFailed") }
        } else if (showLoadMore) {
            loadMoreView { id("loadMoreView") }
        }
    }
}
