/*
 * Caches a fetched RankingTabListModel as JSON under a key built from the language prefix and
 * sect, records the write time, then passes the model downstream.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.Emitter

class RankingTab2CacheWriter(
    private val repo: RepositoryContext,
    private val sect: Int,
    private val emitter: Emitter<RankingTabListModel>
) : (RankingTabListModel) -> Unit {

    override fun invoke(model: RankingTabListModel) {
        repo.store.apply {
            val prefix = cache.getLanguage()
            // For prefix en and sect 3 this gives en:rank_tab2:3, and the time key below becomes
            // en:en:rank_tab2:3:time.
            val key = "$prefix:rank_tab2:$sect"
            cache.putString(key, RankingTabListModelJsonAdapter(cache.client.serializer).toJson(model))
            // the timestamp key repeats the prefix before the full data key
            cache.putLong(System.currentTimeMillis(), "$prefix:$key:time")
        }
        // Emission comes only after both cache writes; onComplete then ends the stream after this
        // single item.
        emitter.onNext(model)
        emitter.onComplete()

    }
}
