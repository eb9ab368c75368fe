/*
 * Declares logout, searches by hot word, name, keyword and filter, author book paging, bookmark
 * fetching and chapter or book deletion on top of SearchRepository; results are RxJava Single or
 * Flowable streams of unchecked types, or Any.
 */
package api2

import io.reactivex.Flowable
import io.reactivex.Single

interface ApiService : SearchRepository {
    fun logout()

    fun searchHotWordNew(): Flowable<*>

    fun searchHotBook(): Any

    fun searchBookByName(bookName: String): Any

    /**
     * The defaults let a caller pass only a page number, and the String keyword parameter keeps
     * the two-argument overload below distinct.
     */
    fun searchFilter(
        pageNumber: Int,
        search: Boolean = true,
        galleryId: String? = null,
        sort: String? = null,
        select: String? = null
    ): Single<*>

    fun getAuthorOtherBook(
        page: Int,
        size: Int
    ): Single<*>

    fun searchFilter(
        page: Int,
        keyword: String
    ): Single<*>

    fun deleteChapter(keyword: String)

    fun deleteBook(keyword: String?)

    fun searchBook(
        keyword: String,
        pageNumber: Int,
        sort: String?,
        select: String?,
        search: Boolean?,
        galleryId: String?,
        minWords: Int?,
        maxWords: Int?,
    ): Single<*>

    fun getBookmarks(
        limit: Int?
    ): Single<List<String>>
}
