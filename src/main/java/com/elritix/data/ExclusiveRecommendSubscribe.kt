/*
 * Streams the exclusive recommendation list for a channel and category, reading the cache first
 * and then the network. The cached JSON and its save time come from keys scoped by language,
 * category, channel and user. A non-empty cache is emitted at once unless a refresh is requested.
 * If the cache was saved today and is still within the allowed duration, the flow completes
 * without a request; otherwise the API result goes to the success handler and any error to the
 * fallback handler, and both handlers receive the emitter.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import java.io.IOException

class ExclusiveRecommendSubscribe(
    val categoryId: Int?,
    val repository: StoreDataRepository,
    val channelId: String,
    val refresh: Boolean
) : io.reactivex.FlowableOnSubscribe<List<StoreRecommendModel>> {

    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<List<StoreRecommendModel>>) {
        val store = repository.coreStore
        val cid = categoryId ?: store.cache.getSection()
        val cacheClient = store.cache
        val userId = store.userId().toString()
        val prefix = cacheClient.getLanguage()
        val json = cacheClient.getString("$prefix:exclusive_recommend_${cid}_${channelId}_$userId", "")
        val cache: Pair<Long, List<StoreRecommendModel>?> = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val list = cacheClient.client.serializer
                .adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                )
                .fromJson(json)
            Pair(cacheClient.getLong("$prefix:exclusive_recommend_time${cid}_${channelId}_$userId"), list)
        }
        val cacheTime = cache.first
        val cacheData = cache.second

        // An empty cache is treated like a missing one: nothing is emitted early and the freshness
        // check below fails, which forces a request.
        val skip = cacheData.isNullOrEmpty()
        if (!skip && !refresh) {
            emitter.onNext(cacheData!!)
        }

        // Example: a cache saved at 09:00 today with a 30-minute duration stays fresh until 09:30,
        // while a save from yesterday is stale whatever the duration.
        val duration = if (refresh) repository.cacheTtlMillis else repository.refreshIntervalMillis
        if (DateUtils.isToday(cacheTime) && cacheTime + duration >= System.currentTimeMillis()
            && !cacheData.isNullOrEmpty()
        ) {
            if (refresh) emitter.onNext(cacheData!!)
            emitter.onComplete()
        } else {
            val request = androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(
                store.network.api.getChannelBooks(channelId, categoryId ?: store.cache.getSection())
            )
            val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                request,
                DispatchConsumer(1, exclusiveRecommendNext(repository, cid, channelId, emitter))
            )
            val withFallback = io.reactivex.internal.operators.single.SingleDoOnError(
                withSuccess,
                DispatchConsumer(5, exclusiveRecommendFallback(cacheData, refresh, emitter))
            )
            val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(withFallback)
            // The request's own error becomes completion after the fallback has run, and
            // registering the disposable lets cancellation of the flow dispose the request.
            emitter.setDisposable(io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable, io.reactivex.internal.functions.Functions.alwaysTrue()).subscribe())
        }
    }
}
