package api

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.i_2
import ld.s_2

/**
 * Channel and category listings with optional filters.
 */
interface ChannelApi {
    fun getChannelBooks(type: String, chapterId: Int?): i_2<*>
    fun getBooksByFilter(categoryId: Int, sort: Int?, filter: String?, page: Int?): i_2<*>
    fun getFilteredPage(
        channel: Int,
        level: Int?,
        keyword: String?,
        category: Int?
    ): i_2<*>

    companion object {
        // Sort is always null; bit 8 clears filter to "" and bit 4 drops page to null, e.g. mask
        // 12 does both.
        fun getBooksByFilterDefault(categoryId: Int, mask: Int, api: ChannelApi, page: Int?, filter: String?): s_2<*> = api.getBooksByFilter(categoryId, null, if (mask and 8 != 0) "" else filter, if (mask and 4 != 0) null else page)
    }

    fun getCategoryBooks(categoryId: Int, page: Int?): i_2<*>
    fun observeRecommend(offset: Int?, sort: Boolean, durationMs: Int): q_2<*>
    fun getBookCount(categoryId: Int, level: Int): i_2<*>
    fun observeRanking(type: String, page: Int?, isBoy: Boolean): q_2<*>
}
