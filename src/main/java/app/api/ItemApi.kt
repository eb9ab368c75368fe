package app.api

import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.i_2

/**
 * Every method returns a star-projected type, so callers must cast the emitted value themselves.
 */
interface ItemApi {
    fun fetchList(
        page: Int,
        title: String,
        size: Int,
        id: Int,
        sort: Int,
    ): i_2<*>

    fun fetchPage(
        page: Int,
        size: Int,
        seriesId: Int,
        articleId: Int?,
        taskId: Int?,
        isTakeAStarGame: Int?,
    ): i_2<*>

    fun fetchFlag(
        page: Int,
        err: Boolean,
    ): i_2<*>

    fun fetchItem(walletId: Int): i_2<*>
    fun fetchSubscribed(walletId: Int, linkId: Int?, reward: Int?, sort: Int?): SingleSubscribeOn<*>
}
