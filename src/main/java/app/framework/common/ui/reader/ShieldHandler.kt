/*
 * Reloads every chapter held by the reader view whose id appears in the shielded list. The current
 * chapter is reloaded through loadChapter with loading shown and its id kept as pendingChapterId.
 * The previous and next chapters are reloaded with -1 and 1.
 */
package app.framework.common.ui.reader

/**
 * Lambda consumer for shielded chapter ids.
 */
internal class ShieldHandler(
    private val fragment: ReaderFragment,
) : (List<Int>) -> Unit {

    override fun invoke(shieldChapterIds: List<Int>) {
        // A null current chapter gives a null id, which a list of Int never contains, so nothing
        // is reloaded in that case.
        if (shieldChapterIds.contains(fragment.mBinding.readerView.currentChapter?.chapterId)) {
            fragment.showLoading(true)
            // The id comes from the view model's current chapter, not from the reader view.
            fragment.pendingChapterId = fragment.viewModel().currentChapter().id
            fragment.viewModel().loadChapter(0L, fragment.pendingChapterId, false)
        }
        if (shieldChapterIds.contains(fragment.mBinding.readerView.previousChapter?.chapterId)) {
            fragment.viewModel().reloadChapter(fragment.mBinding.readerView.previousChapter!!.chapterId, -1)
        }
        if (shieldChapterIds.contains(fragment.mBinding.readerView.nextChapter?.chapterId)) {
            fragment.viewModel().reloadChapter(fragment.mBinding.readerView.nextChapter!!.chapterId, 1)
        }
    }
}
