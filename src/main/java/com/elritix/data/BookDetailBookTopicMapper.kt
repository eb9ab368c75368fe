/*
 * Converts a list of network topic models into app topics with toBookTopic, one per element and in
 * the same order.
 */
package com.elritix.data

import app.model.BookTopic
import com.elritix.data.network.model.BookTopicModel
import mapper.toBookTopic

object BookDetailBookTopicMapper {
    operator fun invoke(data: List<BookTopicModel>): List<BookTopic> = data.map { it.toBookTopic() }
}
