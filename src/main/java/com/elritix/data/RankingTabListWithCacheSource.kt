/*
 * Emits ranking tabs from the local cache first. It then loads them from the network only when the
 * cache is stale or empty, and hands a fresh result to RankingTabCacheWriter along with the
 * emitter. The cached JSON and its timestamp live in the string cache, under keys built from the
 * language and the tab id.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import java.io.IOException

class RankingTabListWithCacheSource(
    val tabId: Int?,
    val repository: RankDataRepository,
) : io.reactivex.FlowableOnSubscribe<RankingTabListModel> {

    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<RankingTabListModel>) {
        // A null tabId falls back to the cache's current section, and that id is then used for
        // both the cache key and the request.
        val tabId = tabId ?: repository.sources.cache.getSection()
        val cache = repository.sources.cache
        val prefix = cache.getLanguage()
        val local = "$prefix:rank_tab:$tabId".let { key ->
            val value = cache.getString(key, "")
            // A blank entry yields timestamp 0 and an empty model, and 0 never counts as today, so
            // the network is queried. A value that parses to null also becomes an empty model.
            if (value.isBlank()) {
                0L to RankingTabListModel()
            } else {
                val time = cache.getLong("$prefix:$key:time")
                val parsed = RankingTabListModelJsonAdapter(
                    repository.sources.cache.client.serializer
                ).fromJson(value)
                    ?: RankingTabListModel()
                time to parsed
            }
        }
        val (lastTime, localData) = local
        // Cached tabs are emitted first; a fresh, non-empty cache skips the request.
        if (localData.data.isNotEmpty()) emitter.onNext(localData)
        // Example: if cacheTtlMs is 600000 and a non-empty cache was written at 10:00 today,
        // requests are skipped until 10:10. After that, or on any later day, the request goes out.
        if (DateUtils.isToday(lastTime) && lastTime + repository.cacheTtlMs >= System.currentTimeMillis() && !localData.data.isNullOrEmpty()) {
            return emitter.onComplete()
        }
        val request = repository.sources.network.api.listRankingTab(tabId)
            .compose(SingleErrorResolver())
        val loaded = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            request,
            DispatchConsumer(0) { result -> RankingTabCacheWriter(repository, tabId, emitter)(result as RankingTabListModel) }
        )
        // On failure, an empty cache turns into onError. Otherwise the stream completes, and the
        // cached tabs already emitted stand as its result.
        val handled = io.reactivex.internal.operators.single.SingleDoOnError(
            loaded,
            DispatchConsumer(4) { error ->
                if (localData.data.isEmpty()) emitter.onError(error as Throwable) else emitter.onComplete()
            }
        )
        // Errors have already been routed to the emitter, so alwaysTrue turns them into completion
        // here. The disposable is set on the emitter, so cancelling the Flowable disposes the
        // request.
        emitter.setDisposable(io.reactivex.internal.operators.completable.CompletableOnErrorComplete(
            io.reactivex.internal.operators.completable.CompletableFromSingle(handled), io.reactivex.internal.functions.Functions.alwaysTrue()
        ).subscribe())
    }
}
