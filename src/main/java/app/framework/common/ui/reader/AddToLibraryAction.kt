/*
 * Run as a no-argument callback, this adds the open book to the bookshelf through the reader's
 * view model and then logs an analytics event.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.Analytics

class AddToLibraryAction(private val fragment: ReaderFragment) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            viewModel.addToBookshelf()
            // If getBookInfo() returns null, the second argument becomes the string "null".
            Analytics.logEvent(bookId.toString(), viewModel.getBookInfo()?.id.toString(), true, "0")
        }
    }
}
