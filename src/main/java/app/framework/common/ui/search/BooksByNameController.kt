/*
 * Builds the list of book search results, one item per book plus a trailing footer when there are
 * any, each tagged with the search text. setCurData records that text, allows items, then passes
 * the list on. clearData blanks the list. Item clicks go to an optional listener and are dropped
 * when none is set.
 */
package app.framework.common.ui.search

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import com.airbnb.epoxy.TypedEpoxyController
import app.model.Book

class BooksByNameController : TypedEpoxyController<List<Book>>() {

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    private fun onItemClicked(type: Int, v: Any? = null, p: String? = null) {
        epoxyOnItemClickListener?.let {
            it.onClick(type, v, p)
        }
    }

    /**
     * While true, buildModels emits nothing whatever list it gets; starting true keeps the list
     * empty until the first setCurData.
     */
    private var clearData = true
    private var bookName = ""

    override fun buildModels(data: List<Book>?) {
        if (!clearData) {
            data?.forEachIndexed { index, book ->
                searchBookByNameItem {
                    id("searchBookByNameItem ${book.id}")
                    book(book)
                    bookName(this@BooksByNameController.bookName)
                    onClickListener {
                        // Type 1 tells the listener a book was chosen; its name goes in v, to be
                        // searched, and p stays null.
                        onItemClicked(1, it.name, null)
                    }
                }
            }
            // A null or empty result gets no footer, so an empty search shows nothing.
            if (!data.isNullOrEmpty()) {
                searchBookFooterItem {
                    id("searchBookFooterItem")
                    bookName(this@BooksByNameController.bookName)
                }
            }
        }

    }

    fun clearData() {
        clearData = true
        setData(emptyList())
    }

    fun setCurData(bookName: String, data: List<Book>) {
        // The flag and name must be set before setData, which rebuilds the models that read them.
        clearData = false
        this.bookName = bookName
        setData(data)
    }

    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }
}
