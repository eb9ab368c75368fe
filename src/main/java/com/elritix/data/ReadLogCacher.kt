/*
 * Seeds the current user's initial read history in the cache: each recommended book is paired with
 * a new extension record, and the whole list is stored as JSON under a per-user key.
 */
package com.elritix.data

import com.elritix.data.network.model.BookAndExtensionModel
import com.elritix.data.network.model.BookExtensionModel
import com.elritix.data.network.model.RecommendModel
import group.deny.goodbook.common.config.ViewModelUtils

class ReadLogCacher(private val repository: RecommendDataRepository) {
    operator fun invoke(model: RecommendModel) {
        val coreStore = repository.sources
        val cache = coreStore.cache
        val userId = coreStore.getUserId()
        val history = model.books.map {
            // Each extension carries the book's id and the user id, and the current time divided
            // by 1000 gives whole seconds, read separately for each book.
            BookAndExtensionModel(
                it, BookExtensionModel(
                    it.id, 0, 1, 0, "", System.currentTimeMillis() / 1000,
                    false, false, userId, false, "", ""
                )
            )
        }.toMutableList()
        val json = ViewModelUtils.toJsonList(cache.client.serializer, BookAndExtensionModel::class.java, history)
        // The key is the fixed text followed by the user id, so user 7 writes init_read_history_7,
        // with no language prefix and no write time.
        cache.putString("init_read_history_$userId", json)
    }
}
