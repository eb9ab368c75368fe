/*
 * Declares two single-shot RxJava lookups: filter options, and one page of tagged books.
 */
package api2

import app.model.Book
import app.model.Pagination
import app.model.SearchFilter
import io.reactivex.Single

/**
 * Tag book lists: the filter options and one page of the books carrying a tag.
 */
interface SearchRepository {
    /**
     * Only page and the search flag are non-null.
     */
    fun searchBookWithDirectForm(page: Int, search: Boolean, tag: String?, sort: String?, source: String?): Single<SearchFilter>

    /**
     * q and page are required; every other filter is nullable.
     */
    fun uploadReadingRecord(
        q: String,
        page: Int,
        sort: String?,
        source: String?,
        searchTag: Boolean?,
        categoryId: String?,
        bookLength: Int?,
        orderBy: Int?,
    ): Single<Pagination<Book>>
}
