package app.framework.common.ui.reader

import group.deny.app.reader.ChapterLoadResult

/**
 * Lambda (ChapterLoadResult) -> Unit: prepare pages when new chapter ready.
 */
internal class ChapterReadyPrepare(
    private val fragment: ReaderFragment,
) : (ChapterLoadResult) -> Unit {

    /**
     * Pages are laid out against the fragment's current page layout, so this must run after that
     * layout is available for the chapter to paginate correctly.
     */
    override fun invoke(loadResult: ChapterLoadResult) {
        loadResult.chapter.preparePages(fragment.pageLayout())
    }
}
