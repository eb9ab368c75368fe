/*
 * At a chapter end, stores the current chapter id on the fragment and shows the chapter_end ad. It
 * then refreshes the page view so it draws again.
 */
package app.framework.common.ui.reader_group

import group.deny.ad.admob.AdDelegateFragment

class ChapterEndAction(
    private val fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.chapterId = fragment.readerViewModel().currentChapter().chapterId
        AdDelegateFragment.showAd(fragment.adDelegate(), "chapter_end")
        fragment.mBinding.readerPageView.refresh()
    }
}
