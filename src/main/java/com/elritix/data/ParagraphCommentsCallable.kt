/*
 * Serves per-paragraph comment counts for one chapter, preferring a cached copy. The counts are
 * kept as a JSON object in a per-book MMKV store keyed by chapter id, and their save time is kept
 * under a separate per-user cache key. If the cache is stale, the network result is saved through
 * ParagraphCommentsSaver on its way to the subscriber.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import io.reactivex.Single
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.concurrent.Callable

class ParagraphCommentsCallable(
    @JvmField val repository: BookDataRepository,
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int
) : Callable<Single<*>> {
    override fun call(): Single<*> {
        var store = repository.dataSource
        var cacheStore = store.cache
        var userId = store.getUserId()
        var mmkv = MMKV.mmkvWithID("book:" + bookId + ":chapter:paragraph")
        var string = mmkv.decodeString(chapterId.toString())
        // A missing or empty entry gives time 0 and no map, which forces the network path.
        val pair = if (string == null) {
            Pair(0L, null)
        } else if (string.isEmpty()) {
            Pair(0L, null)
        } else {
            var time = cacheStore.getLong("book:" + bookId + ":chapter:" + chapterId + ":comments_time:" + userId)
            val obj = JSONObject(string)
            val map = LinkedHashMap<String, Int>()
            val iterator = obj.keys()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val value = obj.get(next)
                val key = next as String
                // Each JSON value must come back as an Int, and any other type makes this cast
                // throw.
                val count = value as Int
                map.put(key, count)
            }
            Pair(time, map)
        }
        val first = pair.first
        val second = pair.second
        // The cache needs a timestamp from today that is also within cacheTtl. For example, counts
        // saved at 23:30 with a two-hour TTL stop being used at midnight.
        if (android.text.format.DateUtils.isToday(first)) {
            if (first + repository.cacheTtl >= System.currentTimeMillis()) {
                if (second != null) {
                    return Single.just(second)
                }
            }
        }
        var source = store.network.api.getParagraphComments(bookId, chapterId)
        var mapperSingleSource = androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(source)
        var mapper2 = ParagraphCommentsSaver(repository, bookId, chapterId)
        @Suppress("UNCHECKED_CAST")
        var tTaggedConsumer = DispatchConsumer(2) { mapper2(it as Map<String, Int>) }
        return io.reactivex.internal.operators.single.SingleDoOnSuccess(mapperSingleSource, tTaggedConsumer)
    }
}
