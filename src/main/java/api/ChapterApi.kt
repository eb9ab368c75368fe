package api

import io.reactivex.internal.operators.single.i_2

/**
 * Chapter and book lookups keyed by the integer book id; each returns a Single.
 */
interface ChapterApi {
    fun fetchChapterList(bookId: Int): i_2<*>
    fun fetchBookInfo(bookId: Int): i_2<*>
    fun fetchBookPage(bookId: Int, page: Int): i_2<*>
    fun fetchBookTags(bookId: Int): i_2<*>
    /**
     * Paged listing where offset counts items skipped and limit caps the page size.
     */
    fun fetchRecentBooks(
        limit: Int,
        offset: Int,
        type: Int
    ): i_2<*>
}
