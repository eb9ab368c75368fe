/*
 * Rx Action that deletes the given ids from the bookshelf repository. When removeFromStorage is
 * set, it also clears each book's cache and deletes its downloaded copy.
 */
package app.framework.common.ui.library

class LibraryBookRemover(
  val viewModel: LibraryViewModel,
  val bookIds: Set<Number>,
  val removeFromStorage: Boolean,
) : io.reactivex.functions.Action {
  override fun run() {
    viewModel.bookShelfRepository.deleteBooks(bookIds as Set<Int>)
    for (bookId in bookIds as Collection<Int>) {
        if (removeFromStorage) {
            val bookApi = viewModel.bookRepository
            bookApi.clearBookCache(bookId)
            bookApi.deleteDownloadBook(bookId)
        }
    }
  }
}
