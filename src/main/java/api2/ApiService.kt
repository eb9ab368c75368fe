package api2

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.i_2

import ld.e_2

/**
 * Each call returns an Rx source that does nothing until subscribed; logout, deleteChapter and
 * deleteBook return nothing, so their outcome cannot be observed by the caller.
 */
interface ApiService {
    fun logout()

    fun getSettings(): q_2<String>

    fun getBookshelf(): i_2<List<BookDetail>>

    fun searchBooks(keyword: String): i_2<BookDetail>

    fun getBookDetail(
        bookId: Int,
        isRead: Boolean = true,
        sourceId: String? = null,
        sourceUrl: String? = null,
        extra: String? = null
    ): i_2<BookDetail>

    fun getChapterContent(
        bookId: Int,
        chapterId: Int
    ): i_2<ChapterContent>

    fun getChapterCount(
        bookId: Int,
        cacheKey: String
    ): i_2<Int>

    fun deleteChapter(chapterId: String)

    fun deleteBook(bookId: String)

    fun uploadReadingRecord(
        bookId: String,
        chapterId: Int,
        bookAuthor: String,
        bookCover: String,
        shouldAdd: Boolean?,
        record: String,
        lastUpdateTime: Int?,
        lastReadChapter: Int?,
    ): i_2<Boolean>

    fun getBookmarks(
        time: Int?
    ): e_2<List<String>>
}
