/*
 * Declares the comment endpoints for an item: delete, send, two listing variants and like. Each
 * returns an RxJava Single typed as Any.
 */
package app.api

import io.reactivex.Single

interface ItemApi {
    fun deleteComment(id: Int): Single<Any>
    fun sendComments(id: Int, content: String, uid: Int, cid: Int, cpid: Int): Single<Any>
    fun getNewComments(id: Int, type: Int, sort: Int, cid: Int?, page: Int?, count: Int?): Single<Any>
    fun getComments(id: Int, page: Int?, count: Int?, cid: Int?): Single<Any>
    fun submitCommentLike(id: Int, give: Boolean): Single<Any>
}
