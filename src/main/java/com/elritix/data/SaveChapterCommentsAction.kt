/*
 * An RxJava Action that stores a chapter's comment data for a book in the cache, stamped with the
 * current time and the id from checkUserId.
 */
package com.elritix.data

import io.reactivex.functions.Action

class SaveChapterCommentsAction(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val data: Map<String, Int>
) : Action {
    override fun run() {
        val source = repository.dataSource
        source.cache.saveChapterComments(bookId, chapterId, data, System.currentTimeMillis(), source.checkUserId())
    }
}
