package api

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.i_2

/**
 * Tag book lists; the time and rating filters may be null.
 */
interface TagApi {
    fun queryBookList(
        tagId: String,
        filterType: Int,
        sortBy: Int,
        timeRange: Int?,
        ratingFilter: Int?
    ): i_2<*>

    fun observeBooks(category: Int?): q_2<*>
}
