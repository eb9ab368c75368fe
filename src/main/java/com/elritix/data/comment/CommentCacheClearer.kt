/*
 * Deletes the locally stored like record of each comment on a page, then passes the same page on
 * unchanged.
 */
package com.elritix.data.comment

import app.model.Pagination
import domain.Comment

internal class CommentCacheClearer(private val repository: CommentDataRepository) :
    (Pagination<Comment>) -> Pagination<Comment> {
    override fun invoke(it: Pagination<Comment>): Pagination<Comment> {
        for (comment in it.data) {
            // Issues one delete per comment id, so an empty page deletes nothing.
            repository.dependencies.commentStore.database.appDatabase.commentDao().deleteLike(comment.id)
        }
        return it
    }
}
