/*
 * Streams the new-type store recommendations for a category, emitting a cached list first and then
 * requesting the network when the cache is stale. The cache keys combine the language prefix,
 * category id and user id, with a separate key for the save time. Before the request, source type
 * 1 is downgraded to 0 once the stored user's registration is more than a day old; other types
 * pass through unchanged. Success and error both go through handlers that receive the emitter, and
 * the request's own error is turned into completion.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import java.io.IOException

class NewTypeStoreRecommendSubscribe(
    val categoryId: Int?,
    val repository: StoreDataRepository,
    val refresh: Boolean,
    val sourceType: Int
) : io.reactivex.FlowableOnSubscribe<List<StoreRecommendModel>> {

    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<List<StoreRecommendModel>>) {
        val store = repository.coreStore
        val cid = categoryId ?: store.cache.getSection()
        val cacheClient = store.cache
        val userId = store.userId().toString()
        val prefix = cacheClient.getLanguage()
        val json = cacheClient.getString("$prefix:store_recommend_new_type${cid}_$userId", "")
        val cache: Pair<Long, List<StoreRecommendModel>?> = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val list = cacheClient.client.serializer
                .adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                )
                .fromJson(json)
            Pair(cacheClient.getLong("$prefix:store_recommend_new_type_time${cid}_$userId"), list)
        }
        val cacheTime = cache.first
        val cacheData = cache.second

        val skip = cacheData.isNullOrEmpty()
        // On refresh, the cached list is held back here and emitted only if it proves fresh below,
        // so the subscriber never receives it twice.
        if (!skip && !refresh) {
            emitter.onNext(cacheData!!)
        }

        val duration = if (refresh) repository.cacheTtlMillis else repository.refreshIntervalMillis

        var tabType = sourceType

        // Type 1 only stays in effect within one day of the model's creation time
        if (sourceType == 1) {
            val model = store.database.getUser()
            // Without a stored user the type stays 1.
            if (model != null) {
                // Example: for a user registered at time T, a call at T plus 23 hours asks for
                // type 1, and a call at T plus 25 hours asks for type 0.
                tabType = if (System.currentTimeMillis() < model.regTime + 86400000) 1 else 0
            }
        }

        if (DateUtils.isToday(cacheTime) && cacheTime + duration >= System.currentTimeMillis()
            && !cacheData.isNullOrEmpty()
        ) {
            if (refresh) emitter.onNext(cacheData!!)
            emitter.onComplete()
        } else {
            val request = androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(
                store.network.api.getIndexRecommendNewUser(cid, tabType)
            )
            val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                request,
                DispatchConsumer(4, newTypeRecommendNext(repository, cid, emitter))
            )
            val withFallback = io.reactivex.internal.operators.single.SingleDoOnError(
                withSuccess,
                DispatchConsumer(21, newTypeRecommendFallback(cacheData, emitter))
            )
            val completable = io.reactivex.internal.operators.completable.CompletableFromSingle(withFallback)
            emitter.setDisposable(io.reactivex.internal.operators.completable.CompletableOnErrorComplete(completable, io.reactivex.internal.functions.Functions.alwaysTrue()).subscribe())
        }
    }
}
