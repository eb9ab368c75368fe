/*
 * Records a like or unlike of one comment in the local database through the comment DAO, with the
 * comment id and like state fixed when the instance is built.
 */
package com.elritix.data.comment

import entity.CommentLikeEvent
import io.reactivex.disposables.Disposable

internal class CommentLikeUpdater(
    private val repository: CommentDataRepository,
    private val id: Int,
    private val liked: Boolean
) : (Disposable) -> Unit {
    /**
     * The Disposable argument is ignored; it only gives the class the shape of an RxJava
     * subscription callback.
     */
    override fun invoke(disposable: Disposable) {
        repository.dependencies.commentStore.database.appDatabase.commentDao().insertLike(
            CommentLikeEvent(commentId = id, isLiked = liked)
        )
    }
}
