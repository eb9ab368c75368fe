/*
 * Converts fetched books to database entities and saves them all in one saveBooks call, passing
 * true.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import group.deny.goodbook.common.config.ViewModelUtils

class ReadLogSaver(private val repository: RecommendDataRepository) {
    operator fun invoke(list: List<BookModel>) {
        repository.sources.database.saveBooks(list.map { ViewModelUtils.toBookEntity(it) }, true)
    }
}
