/*
 * Writes a section's genre list to the cache as JSON together with a write time, then passes the
 * list to the emitter and completes it.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import group.deny.goodbook.common.config.ViewModelUtils
import io.reactivex.Emitter

class GenreCacher(
    private val repository: RecommendDataRepository,
    private val sectionId: Int,
    private val emitter: Emitter<List<GenreModel>>
) {
    operator fun invoke(list: List<GenreModel>) {
        val cache = repository.sources.cache
        val prefix = cache.getLanguage()
        val key = "$prefix:genre:$sectionId"
        cache.putString(key, ViewModelUtils.toJsonList(cache.client.serializer, GenreModel::class.java, list))
        // The time key embeds the whole data key, so prefix P and section 3 store data under
        // P:genre:3 and the time under P:P:genre:3:time.
        cache.putLong(System.currentTimeMillis(), "$prefix:$key:time")
        // onNext must come before onComplete, because an emitter ignores values sent after it
        // completes.
        emitter.onNext(list)
        emitter.onComplete()
    }
}
