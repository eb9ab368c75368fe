/*
 * Saves a map of string keys to counts for one book and chapter into the repository's cache,
 * stamped with the current time and the current user id.
 */
package com.elritix.data

class ParagraphCommentsSaver(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : (Map<String, Int>) -> Unit {
    override fun invoke(data: Map<String, Int>) {
        repository.run {
            dataSource.cache.saveChapterComments(
                bookId,
                chapterId,
                data,
                System.currentTimeMillis(),
                dataSource.getUserId()
            )
        }
    }
}
