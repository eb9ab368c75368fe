/*
 * Caches a list of RankNameModel as a JSON array keyed by language prefix and sect, stores the
 * write time, then emits the list once and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import group.deny.goodbook.common.config.ViewModelUtils
import io.reactivex.Emitter

class RankingTypeCacheWriter(
    private val repo: RepositoryContext,
    private val sect: Int,
    private val emitter: Emitter<List<RankNameModel>>
) : (List<RankNameModel>) -> Unit {

    override fun invoke(list: List<RankNameModel>) {
        repo.store.apply {
            val prefix = cache.getLanguage()
            // For prefix en and sect 3 the key is en:rank_name:3 and the time key
            // en:en:rank_name:3:time.
            val key = "$prefix:rank_name:$sect"
            // toJsonList is given the element class so the serializer can write the whole list as
            // one string.
            cache.putString(key, ViewModelUtils.toJsonList(cache.client.serializer, RankNameModel::class.java, list))
            // the timestamp key repeats the prefix before the full data key
            cache.putLong(System.currentTimeMillis(), "$prefix:$key:time")
        }
        // Emission follows the writes, so downstream only sees lists that have already been
        // stored.
        emitter.onNext(list)
        emitter.onComplete()
    }
}
