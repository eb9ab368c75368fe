/*
 * Writes a RankingTabListModel to the cache reached through the repository's sources, as JSON
 * under a language- and sect-scoped key, plus a timestamp, then emits it once.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.Emitter

class RankingTabCacheWriter(
    private val repo: RankDataRepository,
    private val sect: Int,
    private val emitter: Emitter<RankingTabListModel>
) : (RankingTabListModel) -> Unit {

    override fun invoke(model: RankingTabListModel) {
        repo.sources.apply {
            val prefix = cache.getLanguage()
            // For prefix en and sect 3 the key is en:rank_tab:3, and the time key is
            // en:en:rank_tab:3:time.
            val key = "$prefix:rank_tab:$sect"
            cache.putString(key, RankingTabListModelJsonAdapter(cache.client.serializer).toJson(model))
            // the timestamp key repeats the prefix before the full data key
            cache.putLong(System.currentTimeMillis(), "$prefix:$key:time")
        }
        // The model is emitted only after it is stored, and the emitter completes right away, so
        // each call yields exactly one item.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
