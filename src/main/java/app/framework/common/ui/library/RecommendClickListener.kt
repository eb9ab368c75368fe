/*
 * Builds the click handler for one recommended book at a given position. It stores a pager info on
 * the fragment listing every book of the recommendation and registers that info under the
 * recommend id. It then opens the reader for the tapped book and reports the click with the
 * position as both indexes.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.WeakListenerRegistry
import app.framework.common.ui.reader.ReaderActivity
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.ExclusiveBookItem
import app.model.Recommend
import group.deny.app.analytics.SensorsAnalyticsEvents

internal fun RecommendClickListener(
    fragment: LibraryFragment,
    index: Int
): (Book, Recommend) -> Unit = { book, recommend ->
    fragment.viewPagerInfo = BookDetailViewPagerInfo(
        bookId = book.id.toString(),
        exclusiveBookItem = recommend.books.map {
            // A book with no image, or no vertical image, gets an empty string as its cover.
            ExclusiveBookItem(
                it.image?.vert.orEmpty(),
                recommendBookId = it.id
            )
        }
    )
    WeakListenerRegistry.register(
        recommend.id.toString(),
        fragment.viewPagerInfo
    )
    ReaderActivity.ReaderLauncher.start(
        fragment.requireContext(),
        book.id,
        sourceTab = "library"
    )
    SensorsAnalyticsEvents.trackItemClickWithDefaults(
        index,
        index,
        recommend.id.toString(),
        sourceTab = "library",
        sourceId = book.id.toString()
    )
}
