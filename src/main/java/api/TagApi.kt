/*
 * Declares tag queries: queryBookList returns one star-projected Single and observeBooks a
 * Flowable; the nullable filters accept null.
 */
package api

import io.reactivex.Flowable
import io.reactivex.Single

interface TagApi {
    fun queryBookList(
        tagId: String,
        filterType: Int,
        sortBy: Int,
        timeRange: Int?,
        ratingFilter: Int?
    ): Single<*>

    fun observeBooks(category: Int?): Flowable<*>
}
