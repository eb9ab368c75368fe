/*
 * Emits recommendations for one app page and section, cache first. It loads the JSON and timestamp
 * stored under language, page, section and user id, emits any cached books, and stops if they are
 * still fresh. Otherwise it fetches, stores the result with a new timestamp and emits it.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class RecommendCacheOnSubscribe(
    val index: Int?,
    val owner: RecommendDataRepository,
    val appPage: String,
    val limit: Int?,
) : FlowableOnSubscribe<RecommendModel> {

    override fun subscribe(emitter: FlowableEmitter<RecommendModel>) {
        val section = index ?: owner.sources.cache.getSection()
        val token = owner.sources.userId().toString()
        val cache = loadRecommendCache(section, token)
        val (time, cached) = cache
        if (!cached.books.isNullOrEmpty()) {
            emitter.onNext(cached)
        }
        // Fresh means saved today and within owner.cacheTtlMs (30 minutes for
        // RecommendDataRepository): saved 10:00, now 10:20 completes; now 10:40 refetches; saved
        // 23:50 yesterday fails isToday at 00:10. The return keeps the network call from starting.
        if (DateUtils.isToday(time) && time + owner.cacheTtlMs >= System.currentTimeMillis()) {
            if (!cached.books.isNullOrEmpty()) {
                emitter.onComplete()
                return
            }
        }
        emitter.setDisposable(owner.sources.network.api.getRecommendHistories(appPage, section, limit)
            .compose(SingleErrorResolver())
            .doOnSuccess { model ->
                saveRecommendCache(section, model)
                emitter.onNext(model)
                emitter.onComplete()
            }
            .doOnError { error ->
                if (cached.books.isNullOrEmpty()) {
                    emitter.onError(error)
                } else {
                    emitter.onComplete()
                }
            }
            .ignoreElement()
            .onErrorComplete()
            .subscribe())
    }

    private fun loadRecommendCache(page: Int?, userId: String): Pair<Long, RecommendModel> {
        with(owner.sources.cache) {
            val lang = getLanguage()
            val gender = page ?: getSection()
            val json = getString("$lang:$appPage:recommend:${gender}_$userId", "")
            // A blank entry yields time 0, which fails the isToday check, so the network is
            // consulted.
            return if (json.isBlank()) {
                0L to RecommendModel()
            } else {
                val time = getLong("$lang:$appPage:recommend_time:${gender}_$userId")
                val model = RecommendModelJsonAdapter(client.serializer).fromJson(json)
                time to (model ?: RecommendModel())
            }
        }
    }

    private fun saveRecommendCache(page: Int, content: RecommendModel) {
        with(owner.sources.cache) {
            val localTime = System.currentTimeMillis()
            val token = owner.sources.userId().toString()
            val lang = getLanguage()

            putString(
                "$lang:$appPage:recommend:${page}_$token",
                RecommendModelJsonAdapter(client.serializer).toJson(content)
            )
            putLong(localTime, "$lang:$appPage:recommend_time:${page}_$token")
        }
    }
}
