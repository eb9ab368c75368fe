/*
 * Caches a recommendation model for a language, page, section and user: it writes the time first,
 * then the JSON, and then emits the model and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.Emitter

class RecommendCacher(
    private val repository: RecommendDataRepository,
    private val section: Int,
    private val appPage: String,
    private val emitter: Emitter<RecommendModel>
) {
    operator fun invoke(model: RecommendModel) {
        val cache = repository.sources.cache
        val sectionOrNull: Int? = section
        val now = System.currentTimeMillis()
        val userId = repository.sources.getUserId().toString()
        val prefix = cache.getLanguage()
        // Falls back to the cache's default section when none is given
        val sectionId = sectionOrNull ?: cache.getSection()
        val json = RecommendModelJsonAdapter(cache.client.serializer).toJson(model)
        // Prefix P, appPage shelf, section 4 and user 9 give P:shelf:recommend_time:4_9 here and
        // P:shelf:recommend:4_9 for the JSON.
        cache.putLong(
            now,
            "$prefix:$appPage:recommend_time:${sectionId}_$userId"
        )
        cache.putString(
            "$prefix:$appPage:recommend:${sectionId}_$userId",
            json
        )
        // Emitting only after both writes means a subscriber receives the value once it is already
        // stored.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
