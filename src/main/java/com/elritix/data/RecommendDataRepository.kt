/*
 * Builds the recommendation streams, several filling a missing section from the cached one and
 * passing network results through SingleErrorResolver before mapping. Two methods wrap cache-first
 * sources in buffered Flowables; initBookLibrary chains fetch, filter, load and save into a
 * Completable.
 */
package com.elritix.data

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RecommendDataRepository(val sources: CoreStore) {

    // 推荐缓存有效期：半小时
    val cacheTtlMs: Long = TimeUnit.MINUTES.toMillis(30)
    private val updateInterval: Long = TimeUnit.SECONDS.toMillis(0)

    fun getBookStoreMore(
        id: String,
        sortFlag: Int?,
    ) = (sortFlag ?: sources.cache.getSection())
        .let { sources.network.api.getBooksByTag(id, it) }
        .compose(SingleErrorResolver())
        .map(BookStoreMoreMapper::invoke)

    /**
     * No subscribeOn here, so the cache read and network subscription run on the subscribing
     * thread.
     */
    fun getNewGenre(source: Int?) = source.let {
        it ?: sources.cache.getSection()
    }.let { Flowable.create(NewGenreOnSubscribe(this, it), BackpressureStrategy.BUFFER) }
        .map(NewGenreMapper::invoke)

    fun getRecommend(
        source: String?,
        mode: Int?,
        limit: Int?,
    ) = source.let { sources.network.api.getRecommendHistories(it.orEmpty(), (if (mode != null) mode else sources.cache.getSection()), limit) }
        .compose(SingleErrorResolver())
        .map(RecommendMapper::invoke)

    fun getEndPageBooks(
        page: Int,
        size: Int,
        sex: Int?,
        section: Int?,
    ) = sources.network.api.getBookInfo("book_end", page, size, sex, section)
        .map(EndPageBooksDecoder::invoke)
        .compose(SingleErrorResolver())
        .map(EndPageBooksMapper::invoke)

    fun getBookHotList(source: Int, limit: Int?) = source.let { sources.network.api.getBookHotList(it, limit) }
        .compose(SingleErrorResolver())
        .map(BookHotListMapper::invoke)

    fun getRecommendWithCache(
        appPage: String,
        section: Int?,
        limit: Int?,
    ) = appPage.let {
        Flowable.create(
            RecommendCacheOnSubscribe(section, this@RecommendDataRepository, it, limit),
            BackpressureStrategy.BUFFER,
        )
            .subscribeOn(Schedulers.io())
            .map(RecommendWithCacheMapper::invoke)
    }

    fun initBookLibrary() = sources.cache.getSection()
        .let { sources.network.api.getRecommendHistories("init_bookshelf", it, null) }
        .filter(BookLibraryHasBooksFilter::invoke)
        .map(BookLibraryIdsMapper::invoke)
        .flatMapSingle(BookLibraryFetcher(this)::invoke)
        .doOnSuccess(BookLibrarySaver(this)::invoke)
        .ignoreElement()
}
