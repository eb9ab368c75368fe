/*
 * Maps a list of bookmarks to their chapter ids, keeping input order and duplicates.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark

class BookmarkChapterIdMapper : (List<Bookmark>) -> List<Int> {
    override fun invoke(bookmarks: List<Bookmark>): List<Int> {
        return bookmarks.map { it.chapter_id }.toList()
    }
}
