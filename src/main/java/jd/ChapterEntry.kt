package jd

/** A chapter's laid-out text, page by page. */
sealed class ChapterEntry {
    /**
     * The page at index: its lines, where it starts in the chapter text, the height left below its
     * last line and the top of the next line.
     */
    class Page(
        val index: Int,
        val lines: List<ChapterLine>,
        val startIndex: Int,
        val remainingHeight: Float,
        val bottom: Float
    ) : ChapterEntry()
}
