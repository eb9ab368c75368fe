/*
 * Saves each book id of a topic list under the current user, then returns the same list unchanged
 * so it can pass on down a chain.
 */
package com.elritix.data

import app.model.BookTopicList

class BookTopicListPersister(private val repository: RecommendDataRepository) {
    operator fun invoke(list: BookTopicList): BookTopicList {
        list.bookList.forEach {
            // The user id is read again for each book, and an empty list writes nothing.
            repository.sources.database.saveBook(repository.sources.getUserId(), it.bookId)
        }
        return list
    }
}
