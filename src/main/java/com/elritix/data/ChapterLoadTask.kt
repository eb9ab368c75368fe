/*
 * Builds, when called, a Single that loads one chapter of a book, using the local cache where it
 * can and the network otherwise. The cached chapter is used only if it exists and either freeOnly
 * is false or its status is not 1. A cached entry whose content is null still goes to the network.
 * kind 0 yields the chapter-detail result and any other kind yields a ChapterUnlock. Both kinds
 * run a success handler on network responses before mapping them.
 */
package com.elritix.data

import app.model.ChapterUnlock
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.Callable
import mapper.ActOperationMapper

class ChapterLoadTask(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val freeOnly: Boolean,
    val autoBuy: Boolean,
    val useCache: Boolean,
    val notifyOnSuccess: Boolean, val kind: Int
) : Callable<Single<*>> {
    @Throws(IOException::class)
    override fun call(): Single<*> = when (kind) {
        0 -> {
            val dataSource = repository.dataSource
            // The cache lookup result is nullable, and null is what sends the load straight to the
            // network fetch.
            dataSource.cache.getChapter(bookId, chapterId).let { cache ->
                val handleSuccess = ChapterDetailNewHandleSuccess(
                    notifyOnSuccess, repository, bookId
                )
                dataSource.network.let { remote ->
                    when {
                        // For example, with freeOnly true and a cached status of 1, the cache is
                        // skipped and the chapter is fetched again, even if its content is stored.
                        cache != null && (!freeOnly || cache.status != 1) -> when {
                            // The stored entry has no body, so it is refetched. The handler runs
                            // in doOnSuccess, before the reload mapper, so it sees the raw network
                            // model.
                            cache.content == null -> remote.fetchChapterDetail(
                                bookId, chapterId, autoBuy, useCache
                            ).doOnSuccess { handleSuccess(it) }
                                .map(ChapterDetailNewReloadMapper)
                            else -> Single.just(cache).map(ChapterDetailNewStep5)
                        }
                        else -> remote.fetchChapterDetail(bookId, chapterId, autoBuy, useCache)
                            .doOnSuccess { handleSuccess(it) }
                            .map(ChapterDetailNewRemoteMapper)
                    }
                }
            }
        }

        else -> {

            val dataSource = repository.dataSource

            // This uses the same cache-or-network decision as kind 0; only the handler and the
            // mappers differ.
            dataSource.cache.getChapter(bookId, chapterId).let { cache ->
                val handleSuccess = TryUnlockChapterHandleSuccess(
                    notifyOnSuccess, repository, bookId
                )
                dataSource.network.let { remote ->
                    when {
                        cache != null && (!freeOnly || cache.status != 1) -> when {
                            // When content is present, the cached chapter is wrapped in a
                            // ChapterUnlock with true first and zero, empty or null values
                            // elsewhere, and no network call is made.
                            cache.content == null -> remote.fetchChapterDetail(
                                bookId, chapterId, autoBuy, useCache
                            ).doOnSuccess(handleSuccess)
                                .map(TryUnlockChapterReloadMapper)
                            else -> Single.just(
                                ChapterUnlock(
                                    true,
                                    0,
                                    "",
                                    ActOperationMapper.toChapterDetail(cache),
                                    null,
                                    false,
                                    0,
                                    null
                                )
                            )
                        }
                        else -> remote.fetchChapterDetail(bookId, chapterId, autoBuy, useCache)
                            .doOnSuccess(handleSuccess)
                            .map(TryUnlockChapterRemoteMapper)
                    }
                }
            }
        }
    }

}
