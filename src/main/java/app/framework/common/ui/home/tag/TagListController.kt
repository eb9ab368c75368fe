/*
 * Builds an Epoxy list of book items followed by at most one footer showing the load-more state.
 * The controller keeps its own copy of the books in totalBooks and rebuilds from it whenever the
 * books or a footer flag change.
 */
package app.framework.common.ui.home.tag

import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.function.BookActionCallback
import com.airbnb.epoxy.TypedEpoxyController
import app.model.Book

class TagListController : TypedEpoxyController<List<Book>>() {
    /**
     * Receives the clicked book's id as a string, with the other three arguments always null.
     */
    private var bookItemClickedListener: BookActionCallback<String, String?, String?, Int?, Unit>? = null

    fun setOnBookItemClickedListener(listener: BookActionCallback<String, String?, String?, Int?, Unit>) {
        bookItemClickedListener = listener
    }

    public var mFlItemClick: ((String, String) -> Unit?)? = null


    private val totalBooks = mutableListOf<Book>()
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false
    var showLoadMore: Boolean = false


    fun setBooks(books: List<Book>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }


    /**
     * Appending clears every footer flag before rebuilding, so the loading or failed footer
     * disappears once a page arrives. setBooks leaves the flags as they are.
     */
    fun addBooks(books: List<Book>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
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

    override fun buildModels(data: List<Book>) {
        data.forEach { book ->
            TagListItemModel()
                .id("bookMoreListItem ${book.id}")
                .withBook(book)
                .withListener {
                    bookItemClickedListener?.invoke(it.id.toString(), null, null, null)
                }
                .withFlItemClick { tag, sectionId ->
                    mFlItemClick?.invoke(tag, sectionId)
                }
                .also { add(it) }
        }
        // The show methods set one flag without clearing the others, so the order of these checks
        // decides the footer. Ended wins over failed, and failed wins over loading; for example,
        // calling showLoadMore and then showLoadMoreFailed shows the failed footer.
        if (showLoadMoreEnded) {
            LoadMoreEndedItemModel().id("loadMoreEnded").also { add(it) }
        } else if (showLoadMoreFailed) {
            LoadMoreFailedItemModel().id("loadMoreFailed").also { add(it) }
        } else if (showLoadMore) {
            LoadMoreViewItemModel().id("loadMoreView").also { add(it) }
        }
    }

    companion object {
        const val TAG = "TagListController"
    }
}
