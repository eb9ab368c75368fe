/*
 * Reports a chapter unlock to analytics: first credits spent for the book, then an unlock-content
 * event.
 */
package app.framework.common.ui.reader_group

import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import payment.ChapterUnlockedEvent

class ChapterUnlockedTracker : (ChapterUnlockedEvent) -> Unit {
    override fun invoke(it: ChapterUnlockedEvent) {
        MarketingEventLogger.trackCreditsSpent(it.bookId)
        val chaterDetail = it.chapter
        // isFirstLocked holds when the chapter has vip 1 and either has no previous chapter or its
        // previous chapter has vip 0. isLastChapter holds when there is no next chapter.
        SensorsAnalyticsEvents.trackUnlockContent(
            bookId = it.bookId,
            isFirstLocked = chaterDetail.vip == 1 &&
                (chaterDetail.prevChapter == null || chaterDetail.prevChapter?.vip == 0),
            isLastChapter = chaterDetail.nextChapter == null,
            chapterCode = chaterDetail.chapterCode, chapterId = chaterDetail.id.toString(),
            price = it.price
        )
    }
}
