/*
 * Keeps only bookmarks whose book_id equals the current reading record's id, reading that id again
 * for each bookmark.
 */
package app.framework.common.ui.reader_group

import app.model.Bookmark

class CurrentBookBookmarkFilter(private val fragment: WelvaNoFragment) :
    (List<Bookmark>) -> List<Bookmark> {
    override fun invoke(bookmarks: List<Bookmark>): List<Bookmark> {
        return bookmarks.filter {
            it.book_id == fragment.getReaderViewModel().readingRecord().id
        }
    }
}
