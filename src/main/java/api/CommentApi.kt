package api

import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.i_2

/**
 * Comment reads and writes; nullable ids and pages are optional.
 */
interface CommentApi {
    fun getCommentsByBook(bookId: String, page: Int?): i_2<*>
    fun postComment(bookId: String, chapterId: Int?, userId: Int?): i_2<*>
    fun getReplies(commentId: Int, page: Int, pageSize: Int?, maxDepth: Int?): i_2<*>
    fun likeComment(commentId: Int, type: Int?): i_2<*>
    fun observeComments(bookId: Int?): q_2<*>
}
