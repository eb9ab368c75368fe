/*
 * Handles a chapter load event by applying the chapter to the read layout, showing content,
 * syncing payment balance and inserting the chapter into the reader. It keeps the fragment's
 * shared mPaymentData balance in step with the chapter's balance and unlock hint. indexFrom
 * chooses where the chapter goes. mNeedLoadMore is reset after every event, even one without a
 * chapter.
 */
package app.framework.common.ui.reader_group

import com.welvano.app.model.WelvaNoItem
import loader.ChapterLoadEvent
import payment.Balance2

class ChapterReadyObserver(private val fragment: WelvaNoFragment) : (ChapterLoadEvent) -> Unit {
    override fun invoke(chapterLoadEvent: ChapterLoadEvent) {
        val chapter = chapterLoadEvent.chapterItem
        if (chapter is PaymentItem) {
            // Retain info is requested only while no amount is known, so later paid chapters do
            // not fetch it again.
            val amount = fragment.mRetainViewModel.retainInfo?.amount
            if (amount == null) {
                fragment.mRetainViewModel.getRetainInfo()
            }
        }
        chapter?.apply(fragment.getReadLayout())
        fragment.mStateHelper.showContent()
        val indexFrom = chapterLoadEvent.indexFrom
        chapter?.indexAt()
        val paymentData = fragment.mPaymentData
        if (chapter != null) {
            if (chapter is PaymentItem) {
                val balance2 = paymentData.balance
                // The first balance seen builds the shared Balance2 from the unlock hint, with a
                // missing coin or premium counted as 0.
                if (balance2 == null) {
                    paymentData.balance = chapter.unlockHint.run {
                        Balance2(
                            type, chapter.balance?.coin ?: 0, chapter.balance?.premium ?: 0,
                            dedicatedPremium, realPrice,
                            originalPrice
                        )
                    }
                } else {
                    // update reports whether anything changed, and only then is the chapter's own
                    // payment balance updated too.
                    if (balance2.update(chapter.balance, chapter.unlockHint)) {
                        chapter.paymentData?.balance?.update(chapter.balance, chapter.unlockHint)
                    }
                }
                // A PaymentItem without payment data gets a copy of the shared data, and one that
                // already has it keeps its own.
                if (chapter.paymentData == null) {
                    chapter.paymentData = paymentData.copy()
                }
            } else if (chapter is BookShelfUpdateTask) {
                val balance2 = paymentData.balance
                if (balance2 == null) {
                    paymentData.balance = chapter.unlockHint.run {
                        Balance2(
                            type, chapter.balance?.coin ?: 0, chapter.balance?.premium ?: 0,
                            dedicatedPremium, realPrice,
                            originalPrice
                        )
                    }
                } else {
                    balance2.update(chapter.balance, chapter.unlockHint)
                }
            }
            fragment.mChapterLoaded = true
            // A value of -1 adds the chapter at the current position, 0 adds it at the start at
            // indexAt, and 1 adds it at the end. Any other value inserts nothing, though
            // mChapterLoaded is already set.
            when (indexFrom) {
                -1 -> {
                    fragment.mBinding.mReader.addChapterToCurrent(
                        chapter,
                        chapterLoadEvent.direction
                    )
                }
                0 -> {
                    fragment.mStartIndex = 0
                    fragment.mBinding.mReader.addChapterToStart(chapter, chapterLoadEvent.indexAt)
                    // Only a non-WelvaNoItem chapter clears isRG and notifies the relative
                    // reader helper.
                    if (chapter !is WelvaNoItem) {
                        fragment.isRG = false
                        fragment.mRelativeWelvaNoHelper.onChapterLoaded(indexFrom)
                    }
                }
                1 -> {
                    fragment.mBinding.mReader.addChapterToEnd(
                        chapter,
                        chapterLoadEvent.direction
                    )
                }
            }
        }
        fragment.mNeedLoadMore = false
    }
}
