/*
 * Declares comment calls whose every result is star-projected, so subscribers receive Any? values;
 * the nullable page, pageSize, maxDepth and type parameters accept null.
 */
package api

import io.reactivex.Flowable
import io.reactivex.Single

interface CommentApi {
    fun getCommentsByBook(bookId: String, page: Int?): Single<*>
    fun postComment(bookId: String, chapterId: Int?, userId: Int?): Single<*>
    fun getReplies(commentId: Int, page: Int, pageSize: Int?, maxDepth: Int?): Single<*>
    fun likeComment(commentId: Int, type: Int?): Single<*>
    fun observeComments(bookId: Int?): Flowable<*>
}
