package app.framework.common.ui.reader

import group.deny.app.analytics.Analytics

    /**
     * Handler for book in library state
     * Adds the book to the library when it is not there yet and auto record is on
     */
    class BookInLibHandler(
        private val fragment: ReaderFragment
    ) : Function1<Boolean, Unit> {

        /**
         * Only adds when the book is not yet in the library and auto record is enabled; otherwise
         * nothing happens.
         */
        override fun invoke(value: Boolean) {
            val isInLib = value
            if (!isInLib && fragment.autoRecord.value) {
                fragment.viewModel().addToLibrary()
                Analytics.trackBookmark(
                    chapterId = "${fragment.currentChapterId()}",
                    bookId = fragment.viewModel().currentBook()?.bookId?.toString() ?: "0",
                    dialog_click = false,
                    parent_id = "6"
                )
            }
        }
    }
