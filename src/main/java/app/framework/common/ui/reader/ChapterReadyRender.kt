/*
 * Renders a chapter that has finished loading into the reader view and places it by the load
 * result's direction: 0 makes it the current chapter, -1 the previous and 1 the next. It binds the
 * chapter to the fragment's page layout. When unlock info is present, it builds an unlock drawable
 * and may log an unlock exposure. It also updates the fragment's flags pendingChapterId,
 * firstLoad, loadingChapter and chapterLoaded, and it hides the loading indicator at the end for
 * every direction.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.reader.drawable.ChapterUnlockDrawable
import extensions.findIndex
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.reader.ChapterLoadResult
import tasks.ViewTask

/**
 * Lambda (ChapterLoadResult) -> Unit: render page when chapter ready. Handles drawable, analytics, page setup by direction.
 */
internal class ChapterReadyRender(
    private val fragment: ReaderFragment,
) : (ChapterLoadResult) -> Unit {

    override fun invoke(loadResult: ChapterLoadResult) {
        val page = loadResult.chapter
        page.bindLayout(fragment.pageLayout())
        val drawable = loadResult.unlockInfo
        // unlockInfo is null for chapters without unlock data; then no drawable is built and null
        // is passed on to showChapter.
        if (drawable != null) {
            drawable.unlockDrawable = ChapterUnlockDrawable(
                fragment.requireContext(),
                fragment.pageLayout(),
                drawable.coins,
                drawable.bonus,
                drawable.originalPrice,
                drawable.discount,
                drawable.price,
                drawable.autoSubscribe,
                drawable.batchSubscribe,
                drawable.vipState,
                drawable.trackExposure
            )
            // Exposure is logged only when the chapter is locked and the unlock info asks for
            // exposure tracking.
            if (page.locked && drawable.trackExposure) {
                val bookId = fragment.bookId().toString()
                val chapterId = loadResult.chapterId
                val chapterIdStr = chapterId.toString()
                val bookCode = fragment.viewModel().chapterDetail?.chapterCode ?: 0
                val chapterList = fragment.viewModel().catalogState.getValue()?.data
                // This is -1 when the catalog is not loaded or has no entry with this id, which
                // makes isFreePkg false.
                val chapterIndex = chapterList?.findIndex { chapter -> chapter.id == chapterId } ?: -1
                // First locked chapter: locked itself and either the first one or preceded by an unlocked one
                val isFreePkg = chapterList != null && chapterIndex >= 0 &&
                    chapterList[chapterIndex].lockStatus == 1 &&
                    (chapterIndex == 0 || chapterList[chapterIndex - 1].lockStatus == 0)
                // The discount flag is true whenever price differs from originalPrice, for example
                // a price of 30 against an originalPrice of 50.
                SensorsAnalytics.trackUnlockExposure(
                    bookId, chapterIdStr, bookCode, isFreePkg,
                    drawable.price, drawable.price != drawable.originalPrice, "0"
                )
            }
        }
        fragment.mStateHelper.showContent()
        val position = loadResult.position
        fragment.chapterLoaded = true
        val direction = loadResult.direction
        val hasMore = loadResult.turnPage
        val binding = fragment.mBinding
        when (direction) {
            0 -> {
                fragment.pendingChapterId = 0
                // Only the first load of a pending chapter at position 0 takes the else branch;
                // that branch passes -1 as the position and clears firstLoad, so later loads use
                // the real position.
                if (!page.isPending || position != 0L || !fragment.firstLoad) {
                    binding.readerView.showChapter(page, drawable, position)
                } else {
                    fragment.firstLoad = false
                    fragment.mBinding.readerView.showChapter(page, drawable, -1L)
                }
                fragment.loadingChapter = false
                // Reading time resumes only once the current chapter is shown; side chapters do
                // not touch the timer.
                fragment.readTimer.resume()
            }
            -1 -> {
                binding.readerView.previousChapter = page
                // Side chapters are sized to the reader view's page area so that their pages match
                // the current chapter.
                page.resize(binding.readerView.pageWidth.toInt(), binding.readerView.pageHeight)
                if (page.isPending) {
                    // A pending previous chapter gets a deferred ViewTask on the reader view with
                    // code 11.
                    page.pendingAction = ViewTask(binding.readerView, 11)
                }
                // turnPage decides whether the neighbouring pages are rebuilt and refreshed right
                // away.
                if (hasMore) {
                    binding.readerView.buildPreviousPages()
                    binding.readerView.refreshPrevious()
                }
            }
            1 -> {
                binding.readerView.nextChapter = page
                page.resize(binding.readerView.pageWidth.toInt(), binding.readerView.pageHeight)
                if (hasMore) {
                    binding.readerView.buildNextPages()
                    binding.readerView.refreshNext()
                }
            }
        }
        fragment.showLoading(false)
    }
}
