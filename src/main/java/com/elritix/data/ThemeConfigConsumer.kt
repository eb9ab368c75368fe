/*
 * Takes a list of theme config models and returns Unit; invoke reads neither the list, the
 * repository nor the cache key.
 */
package com.elritix.data

import com.elritix.data.network.model.ThemeConfigModel
import kotlin.jvm.functions.Function1

internal class ThemeConfigConsumer(
    private val repo: ThemeDataRepository,
    private val cacheKey: String
) : Function1<List<ThemeConfigModel>, Unit> {

    override fun invoke(list: List<ThemeConfigModel>) {
        // Fetched theme configs are not stored
    }
}
