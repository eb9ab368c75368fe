/*
 * Builds the Epoxy list of search results from an accumulated book list and appends at most one
 * footer, chosen from flags. Every state change calls setData with the same totalBooks list to
 * trigger a rebuild. addBooks appends a page, while setBooks replaces all books.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.home.epoxy_models.loadMoreEnded
import app.framework.common.ui.home.epoxy_models.loadMoreFailed
import app.framework.common.ui.home.epoxy_models.loadMoreView

import com.airbnb.epoxy.TypedEpoxyController

import app.model.Book

class SearchResultController : TypedEpoxyController<List<Book>>() {
    companion object {
        const val TAG = "SearchResultController"

    }

    private val totalBooks = mutableListOf<Book>()
    var bookItemClickedListener: ((String, Int) -> Unit)? = null
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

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

    override fun buildModels(data: List<Book>) {
        var index = 0

        for (book in data) {

            searchResultItem {
                id("searchResultItem ${book.id}")
                item(book)
                // Zero-based position of the book in data.
                index(index++)
                // Forwards the book id as a string together with the clicked position.
                listener { clickedBook, position ->
                    bookItemClickedListener?.invoke(clickedBook.id.toString(), position)
                }
                mFlListener { tag, section ->
                    mFlItemClick?.invoke(tag, section)
                }
            }

        }

        when {
            // Priority is ended, then failed, then loading, so with showLoadMoreEnded and
            // showLoadMore both true only the ended footer appears.
            showLoadMoreEnded -> {
                loadMoreEnded {
                    id("LoadMoreEnded")
                }
            }
            showLoadMoreFailed -> {
                loadMoreFailed {
                    id("loadMoreFailed")
                }
            }
            showLoadMore -> {
                loadMoreView {
                    id("loadMoreView")
                }
            }
        }
    }

    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        // Clears all footer flags, so after a page arrives no footer shows until a show method is
        // called again.
        resetLoadMoreState()
        setData(totalBooks)
    }

    /**
     * Unlike addBooks, this leaves the footer flags as they were.
     */
    fun setBooks(books: List<Book>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    var mFlItemClick: ((String, String) -> Unit)? = null
}
