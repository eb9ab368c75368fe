/*
 * Exposes ranking data: tab lists through a cache-aware Flowable source on the IO scheduler, and
 * book pages through a single network call.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RankDataRepository(val sources: CoreStore) {

    // 排行榜缓存有效期：6小时
    val cacheTtlMs: Long = TimeUnit.HOURS.toMillis(6)

    fun listRankingTabWithCache(gender: Int?) =
        Flowable.create(RankingTabListWithCacheSource(gender, this), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map(RankingTabListMapper::invoke)

    fun listRankingBook(
        rankId: String,
        offset: Int,
        limit: Int,
        gender: Int?,
        section: Int?
    ) = sources.network.api.getRankBooks(
        gender,
        rankId,
        section ?: sources.cache.getSection(),
        offset,
        limit
    ).compose(SingleErrorResolver())
        .map(RankingBookListMapper::invoke)
}
