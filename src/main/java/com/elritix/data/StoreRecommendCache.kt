/*
 * Builds the success and error callbacks for store recommendation requests as (Any?) -> Any?
 * lambdas. The success callbacks write the list as JSON, plus the save time, into the cache under
 * keys built from the language prefix, the ids and the user id. They then emit the list and
 * complete the Flowable. The fallbacks choose between ending quietly when cached data exists and
 * passing the error on.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.squareup.moshi.Types
import io.reactivex.FlowableEmitter

/**
 * Shared by both success callbacks, so the two key families are written in the same format.
 */
private fun saveStoreRecommends(store: CoreStore, key: String, timeKey: String, list: List<StoreRecommendModel>) {
    // A Moshi adapter for the parameterized List type is needed because the element type is erased
    // at runtime.
    val adapter = store.cache.client.serializer.adapter<List<StoreRecommendModel>>(
        Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
    )
    // Stores the JSON under key, overwriting any earlier list.
    store.cache.putString(key, adapter.toJson(list))
    // putLong takes the value before the key, the reverse of putString. The time is in
    // milliseconds.
    store.cache.putLong(System.currentTimeMillis(), timeKey)
}

/**
 * Saves a channel's sections under the keys ExclusiveRecommendSubscribe reads, then emits them.
 */
fun exclusiveRecommendNext(
    repository: StoreDataRepository,
    cid: Int,
    channelId: String,
    emitter: FlowableEmitter<List<StoreRecommendModel>>
): (Any?) -> Any? = { value ->
    val list = (value as SubRecommendModel).list
    val store = repository.coreStore
    val prefix = store.cache.getLanguage()
    val userId = store.userId()
    saveStoreRecommends(
        store,
        "$prefix:exclusive_recommend_${cid}_${channelId}_$userId",
        "$prefix:exclusive_recommend_time${cid}_${channelId}_$userId",
        list
    )
    emitter.onNext(list)
    emitter.onComplete()
}

/**
 * A failed request ends with the cached list when there is one (emitted here if the refresh held it
 * back), and with the error otherwise.
 */
fun exclusiveRecommendFallback(
    cacheData: List<StoreRecommendModel>?,
    refresh: Boolean,
    emitter: FlowableEmitter<List<StoreRecommendModel>>
): (Any?) -> Any? = { error ->
    if (cacheData.isNullOrEmpty()) {
        // The error is cast to Throwable, so anything else thrown into this lambda raises
        // ClassCastException.
        emitter.onError(error as Throwable)
    } else {
        // Only with refresh is the cached list emitted here. Without it, this callback sends only
        // completion.
        if (refresh) emitter.onNext(cacheData)
        // Completing instead of failing hides the request error whenever a cache exists.
        emitter.onComplete()
    }
}

/**
 * Saves a category's list under keys without a channel part. For example, prefix p, cid 3 and user
 * 7 give p:store_recommend_new_type3_7 and p:store_recommend_new_type_time3_7.
 */
fun newTypeRecommendNext(
    repository: StoreDataRepository,
    cid: Int,
    emitter: FlowableEmitter<List<StoreRecommendModel>>
): (Any?) -> Any? = { value ->
    @Suppress("UNCHECKED_CAST")
    val list = value as List<StoreRecommendModel>
    val store = repository.coreStore
    val prefix = store.cache.getLanguage()
    val userId = store.userId()
    saveStoreRecommends(
        store,
        "$prefix:store_recommend_new_type${cid}_$userId",
        "$prefix:store_recommend_new_type_time${cid}_$userId",
        list
    )
    emitter.onNext(list)
    emitter.onComplete()
}

/**
 * Unlike the exclusive fallback, this one has no refresh flag.
 */
fun newTypeRecommendFallback(
    cacheData: List<StoreRecommendModel>?,
    emitter: FlowableEmitter<List<StoreRecommendModel>>
): (Any?) -> Any? = { error ->
    if (cacheData.isNullOrEmpty()) {
        emitter.onError(error as Throwable)
    } else {
        // Never emits the cached list, and only completes.
        emitter.onComplete()
    }
}
