/*
 * Computes a new sort value for the entry at index so it lands beside the entry at otherIndex,
 * then saves it with updateReadProgress. The list is the folder's books when folderName is a known
 * folder, and the shown books otherwise.
 */
package app.framework.common.ui.library

import io.reactivex.functions.Action as DeferredTask

class ReadPositionRunnable(
    private val viewModel: LibraryViewModel,
    private val folderName: String,
    private val index: Int,
    private val otherIndex: Int,
) : DeferredTask {
    override fun run() {

        // A known folder must have an entry in folderBooks or the !! throws, and both indexes must
        // be valid in the chosen list.
        val entities =
            when {
                viewModel.folderNamesSet.contains(folderName) -> {
                    viewModel.folderBooks[folderName]!!
                }

                else -> {
                    viewModel.shownBooks
                }
            }
        val bookShelf = entities[index].bookShelf
        val bookshelves = entities.map { it.bookShelf }

        val readProgress: Float = when {
            bookshelves.isEmpty() -> 0f
            else -> {
                val indexOpt = bookshelves[index]
                val otherOpt = bookshelves[otherIndex]
                // When the target's bookType is 1, the moved entry keeps its own sortIndex.
                if (otherOpt.bookType == 1) {
                    indexOpt.sortIndex.toFloat()
                } else {
                    var progress = indexOpt.sortIndex.toFloat()
                    // computeTop means the moved entry has the larger sortIndex. With values
                    // [5,3,2], moving 5 onto 3 gives (3+2)/2 = 2.5. Moving 1 onto 3 with 5 before
                    // it gives (3+5)/2 = 4.
                    val computeTop = indexOpt.sortIndex.toFloat() > otherOpt.sortIndex.toFloat()
                    // Average the progress of the matching entry with its neighbour on the moving side
                    run loop@{
                        // The first entry whose bookId and chapterId match is used. If none
                        // matches, the moved entry's own sortIndex is kept.
                        bookshelves.forEachIndexed { i, currentBookShelf ->
                            if (currentBookShelf.bookId == otherOpt.bookId && currentBookShelf.chapterId == otherOpt.chapterId) {
                                progress = if (computeTop) {
                                    if (i == bookshelves.size - 1) {
                                        bookshelves.last().sortIndex.toFloat() / 2
                                    } else {
                                        (currentBookShelf.sortIndex.toFloat() + bookshelves[i + 1].sortIndex.toFloat()) / 2
                                    }
                                } else {
                                    if (i == 0) {
                                        otherOpt.sortIndex.toFloat() + 1
                                    } else {
                                        (currentBookShelf.sortIndex.toFloat() + bookshelves[i - 1].sortIndex.toFloat()) / 2
                                    }
                                }
                                return@loop
                            }
                        }
                    }
                    progress
                }
            }
        }
        // The last argument is true only when the moved entry's chapterPosition is positive.
        viewModel.bookShelfRepository.updateReadProgress(
            readProgress,
            bookShelf.key,
            folderName,
            bookShelf.chapterPosition > 0,
        )

    }
}
