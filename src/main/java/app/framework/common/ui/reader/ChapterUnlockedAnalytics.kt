/*
 * Reports a chapter unlock to two analytics services: AppEvents gets the book id, and
 * SensorsAnalytics gets the book id, two chapter flags, the chapter code, the fragment id and the
 * unlock type.
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.AppEvents
import group.deny.app.analytics.SensorsAnalytics
import unlock.ChapterUnlockEvent

/**
 * Lambda (ChapterUnlockEvent) -> Unit: analytics when chapter unlocked.
 */
internal class ChapterUnlockedAnalytics(
    private val fragment: ReaderFragment,
) : (ChapterUnlockEvent) -> Unit {

    override fun invoke(event: ChapterUnlockEvent) {
        AppEvents.logChapterUnlock(event.bookId)
        val bookId = event.bookId
        val detail = event.chapter
        // This is true for a VIP chapter (vip 1) that has no previous chapter or whose previous
        // chapter is not VIP (vip 0).
        val chapterIsVip = detail.vip == 1 && (detail.prevChapter == null || detail.prevChapter?.vip == 0)
        SensorsAnalytics.trackChapterUnlock(
            bookId, chapterIsVip,
            detail.nextChapter == null,
            detail.chapterCode,
            fragment.id.toString(),
            event.unlockType
        )
    }
}
