package com.elritix.data

import api.CommentApi
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RecommendDataRepository(val sources: CoreStore) : CommentApi {

    // 推荐缓存有效期：半小时
    val cacheTtlMs: Long = TimeUnit.MINUTES.toMillis(30)
    private val updateInterval: Long = TimeUnit.SECONDS.toMillis(0)

    override fun getBookStoreMore(
        id: String,
        sortFlag: Int?,
    ) = (sortFlag ?: sources.cache.getSection())
        .let { sources.network.api.getBooksByTag(id, it) }
        .compose(ExceptionTransform.transformer())
        .map(BookStoreMoreMapper)

    /**
     * A null source falls back to the cached section. Buffering lets both the cached and the
     * network model reach NewGenreMapper.
     */
    override fun getNewGenre(source: Int?) = source.let {
        it ?: sources.cache.getSection()
    }.let { Flowable.create(NewGenreOnSubscribe(this, it), BackpressureStrategy.BUFFER) }
        .map(NewGenreMapper)

    /**
     * A null mode falls back to the cached section; source is passed on even when null.
     */
    override fun getRecommend(
        source: String?,
        mode: Int?,
        limit: Int?,
    ) = source.let { sources.network.api.getRecommendHistories(it, (if (mode != null) mode else sources.cache.getSection()), limit) }
        .compose(ExceptionTransform.transformer())
        .map(RecommendMapper)

    /**
     * ExceptionTransform comes after EndPageBooksMapper, so errors thrown by that mapper also pass
     * through it.
     */
    override fun getEndPageBooks(
        page: Int,
        size: Int,
        sex: Int?,
        section: Int?,
    ) = sources.network.api.getBookInfo("book_end", page, size, sex, section)
        .map(EndPageBooksMapper)
        .compose(ExceptionTransform.transformer())
        .map(EndPageBooksCompleteMapper)

    override fun getBookHotList(source: Int, limit: Int?) = source.let { sources.network.api.getBookHotList(it, limit) }
        .compose(ExceptionTransform.transformer())
        .map(BookHotListMapper)

    /**
     * Freshness is judged against this class's 30-minute cacheTtlMs, which
     * RecommendCacheOnSubscribe reads through owner.
     */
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
            .map(RecommendCacheMapper)
    }

    /**
     * Completes without further steps when InitBookLibraryMapper filters the response out; the
     * success step runs only after flatMapSingle yields.
     */
    fun initBookLibrary() = sources.cache.getSection()
        .let { sources.network.api.getRecommendHistories("init_bookshelf", it, null) }
        .filter(InitBookLibraryMapper)
        .map(InitBookLibraryFunction)
        .flatMapSingle(InitBookLibraryFlatMap(this))
        .doOnSuccess(InitBookLibrarySuccess(this))
        .ignoreElement()
}
