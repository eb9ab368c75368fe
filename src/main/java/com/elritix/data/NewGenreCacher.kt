/*
 * Writes a section's new-genre model to the cache as JSON together with a write time, then emits
 * the model and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import io.reactivex.Emitter

class NewGenreCacher(
    private val repository: RecommendDataRepository,
    private val sectionId: Int,
    private val emitter: Emitter<NewGenreListModel>
) {
    operator fun invoke(model: NewGenreListModel) {
        val cache = repository.sources.cache
        val prefix = cache.getLanguage()
        val key = "$prefix:newGenre:$sectionId"
        cache.putString(key, NewGenreListModelJsonAdapter(cache.client.serializer).toJson(model))
        // The time key embeds the data key, so prefix P and section 3 give P:newGenre:3 for the
        // data and P:P:newGenre:3:time for the time.
        cache.putLong(System.currentTimeMillis(), "$prefix:$key:time")
        // The model is emitted only after both cache writes.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
