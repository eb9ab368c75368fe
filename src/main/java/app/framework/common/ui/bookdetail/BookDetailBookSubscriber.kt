/*
 * Takes each loaded book, stores it on the fragment and hands it to the controller, logging a
 * detail view the first time.
 */
package app.framework.common.ui.bookdetail

import group.deny.app.analytics.SensorsAnalyticsEvents
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.ExclusiveBookItem

internal class BookDetailBookSubscriber(
    private val fragment: BookDetailFragment
) : (Book) -> Unit {
    override fun invoke(it: Book) {
        // A null bookInfo means this is the first book delivered, so the view event is logged
        // once, before the field is set below.
        if (fragment.bookInfo == null) {
            //埋点上报
            SensorsAnalyticsEvents.trackViewBookDetails(
                fragment.sourcePage,
                fragment.bookId,
                it.bookType.toString(),
                false
            )
        }
        fragment.bookInfo = it
        // Without a recommendation id or rank type, the top pager gets a single entry built from
        // this book's vertical cover, or an empty string if there is none.
        if (fragment.recommendId == 0 && fragment.rankType.isBlank()) {
            fragment.controller.setTopBooks(
                BookDetailViewPagerInfo(
                    fragment.bookId,
                    listOf(ExclusiveBookItem(it.image?.vert ?: "", it.id))
                )
            )
        }
        fragment.stateHelper.showContent()
        fragment.controller.setBook(it)
    }
}
