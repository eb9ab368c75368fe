/*
 * Keeps only the bookmarks whose chapterId matches the view model's current chapter id, which is
 * looked up again for each bookmark.
 */
package app.framework.common.ui.reader

import app.model.Bookmark

    class BookmarkFilterByChapter(
        private val fragment: ReaderFragment
    ) : Function1<List<Bookmark>, List<Bookmark>> {
        override fun invoke(bookmarks: List<Bookmark>): List<Bookmark> {
            return bookmarks.filter { it.chapterId == fragment.viewModel().currentChapter().id }
        }
    }
