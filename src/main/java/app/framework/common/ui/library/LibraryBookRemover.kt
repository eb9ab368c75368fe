package app.framework.common.ui.library

class LibraryBookRemover(
  val viewModel: LibraryViewModel,
  val bookIds: Set<Number>,
  val removeFromStorage: Boolean,
) : pd.a_2 {
  override fun run() {
    // The cast is unchecked, so every element must be an Int. All ids are removed first; the
    // per-id calls run only when removeFromStorage is set.
    viewModel.repository.removeBooks(bookIds as Set<Int>)
    for (bookId in bookIds as Collection<Int>) {
        if (removeFromStorage) {
            val bookApi = viewModel.bookApi
            bookApi.markRead(bookId)
            bookApi.startDownload(bookId)
        }
    }
  }
}
