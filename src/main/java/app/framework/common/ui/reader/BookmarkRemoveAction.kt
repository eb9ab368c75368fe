/*
 * Deletes the bookmark at a list position through the view model, then removes its offset from the
 * page view's previous and next chapter selections.
 */
package app.framework.common.ui.reader

import group.deny.app.reader.ChapterSelection

import app.model.Bookmark

internal class BookmarkRemoveAction(
    private val fragment: ReaderFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // Throws if the position is out of range or the entry is not a Bookmark.
        val item = fragment.bookmarkAdapter.data[position] as Bookmark
        // 删除书签，并从已加载的前后章节中移除
        fragment.viewModel.deleteBookmark(item)
        fragment.requireBinding().pageView.run {
            fun remove(chapterInfo: ChapterSelection?) {
                // A selection is changed only when it exists and belongs to the bookmark's
                // chapter.
                if (chapterInfo != null && chapterInfo.chapterId == item.chapterId) {
                    chapterInfo.bookmarks.remove(item.offset)
                }
            }
            remove(getPreviousChapter())
            remove(getNextChapter())
        }
    }
}
