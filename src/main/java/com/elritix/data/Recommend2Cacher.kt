/*
 * Caches a recommendation block for a language, page, section and user, storing the write time and
 * then the JSON, and then emits the model and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.Recommend2ModelJsonAdapter
import io.reactivex.Emitter

class Recommend2Cacher(
    private val repository: RecommendDataRepository,
    private val appPage: String,
    private val emitter: Emitter<Recommend2Model>
) {
    operator fun invoke(model: Recommend2Model) {
        val cache = repository.sources.cache
        val now = System.currentTimeMillis()
        val userId = repository.sources.getUserId().toString()
        val prefix = cache.getLanguage()
        val json = Recommend2ModelJsonAdapter(cache.client.serializer).toJson(model)
        // Prefix P, appPage home, section 2 and user 7 give P:home:recommend2_time:2_7 for the
        // time and P:home:recommend2:2_7 for the JSON.
        cache.putLong(
            now,
            "$prefix:$appPage:recommend2_time:${cache.getSection()}_$userId"
        )
        cache.putString(
            "$prefix:$appPage:recommend2:${cache.getSection()}_$userId",
            json
        )
        // The model is emitted only after both cache writes.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
