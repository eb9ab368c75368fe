/*
 * Stores a list of TopRankingModel as JSON under a language- and sect-scoped key with a timestamp,
 * then emits the list and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import group.deny.goodbook.common.config.ViewModelUtils
import io.reactivex.Emitter

class TopRankingCacheWriter(
    private val repo: RepositoryContext,
    private val sect: Int,
    private val emitter: Emitter<List<TopRankingModel>>
) : (List<TopRankingModel>) -> Unit {

    override fun invoke(list: List<TopRankingModel>) {
        repo.store.apply {
            val prefix = cache.getLanguage()
            val json = ViewModelUtils.toJsonList(cache.client.serializer, TopRankingModel::class.java, list)
            cache.putString("$prefix:top-ranking-list:$sect", json)
            // Here the time key is the data key plus :time, with no repeated prefix; for prefix en
            // and sect 3 it is en:top-ranking-list:3:time.
            cache.putLong(System.currentTimeMillis(), "$prefix:top-ranking-list:$sect:time")
        }
        // Both writes happen before emission, and onComplete ends the stream after this one list.
        emitter.onNext(list)
        emitter.onComplete()
    }
}
