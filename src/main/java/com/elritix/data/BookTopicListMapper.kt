/*
 * Converts a topic list model into the app's topic list: the optional topic is mapped only when
 * present and stays null otherwise, and each book model becomes a BookItem.
 */
package com.elritix.data

import app.model.BookItem
import app.model.BookTopicList
import com.elritix.data.network.model.BookTopicListModel
import mapper.toImage
import mapper.toBookTopic

object BookTopicListMapper {
    operator fun invoke(it: BookTopicListModel): BookTopicList = BookTopicList(
        it.topic?.toBookTopic(),
        it.books.map {
            // Copies each book field across by position; only the cover is converted, and a null
            // cover stays null.
            BookItem(
                it.categoryId,
                it.categoryName,
                it.bookId,
                it.bookName,
                it.authorId,
                it.authorName,
                it.intro,
                it.className,
                it.subclassId,
                it.wordCount,
                it.status,
                it.score,
                it.updateTime,
                it.lastChapterId,
                it.cover?.toImage(),
                it.lastChapterName,
                it.tag,
                it.rank
            )
        })
}
