/*
 * Stores the splash model as JSON under the language prefix and the user id, with no write time
 * and nothing emitted.
 */
package com.elritix.data

import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.SplashModelJsonAdapter

class SplashRecommendCacher(private val repository: RecommendDataRepository) {
    operator fun invoke(model: SplashModel) {
        val cache = repository.sources.cache
        val userId = repository.sources.getUserId()
        val prefix = cache.getLanguage()
        val json = SplashModelJsonAdapter(cache.client.serializer).toJson(model)
        // Prefix P and user 7 give the key P:splash:7; a later write for the same user replaces
        // the earlier one.
        cache.putString("$prefix:splash:$userId", json)
    }
}
