/*
 * Replaces the current chapter's selected ids with the given positions, then refreshes the reader
 * view without fade, scroll or deleteInfo.
 */
package app.framework.common.ui.reader

    class BookmarkChapterUpdater(
        private val fragment: ReaderFragment
    ) : Function1<List<Int>, Unit> {
        override fun invoke(positions: List<Int>) {
            val chapterSelection = fragment.mBinding.readerView.currentChapter
            chapterSelection.selectedIds.clear()
            chapterSelection.selectedIds.addAll(positions)
            fragment.mBinding.readerView.refresh(
                animFade = false,
                scroll = false,
                deleteInfo = false
            )
        }
    }
