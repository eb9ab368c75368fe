/*
 * Publishes suggestions for a typed name, headed by a placeholder book carrying that name.
 */
package app.framework.common.ui.search.result

import app.model.Book

class SearchBookNameResultHandler(
    private val bookName: String,
    private val viewModel: SearchViewModel
) : (List<Book>) -> Unit {

    override fun invoke(list: List<Book>) {
        val temp = list.toMutableList()
        temp.add(
            0,
            Book(0, 11, bookName, "", "", "", "", "", 0, 0, "", "", null, 0.0f, "0", 0)
        )
        // distinctBy keeps the first book per name, so hits equal to the typed name lose to the
        // placeholder.
        val filter =
            temp.distinctBy { it.name }.filterIndexed { index, book->
                !(index != 0 && book.name == bookName)
            }.toMutableList()
        if (filter.size > 5) {
            filter.removeLast()
        }
        viewModel.bookNameSubject.onNext(Pair(bookName, filter))
    }
}
