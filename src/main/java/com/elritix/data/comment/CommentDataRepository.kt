package com.elritix.data.comment

import com.elritix.common.network.NetworkClient
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.comment.network.model.CommentPostModel
import core.AppDependencies
import app.api.ItemApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import remote.RemoteSource
import service.CommentService

class CommentDataRepository(internal val dependencies: AppDependencies) : ItemApi {
    override fun deleteComment(id: Int): Single<Any> {
        // Either cast throws ClassCastException if remote or its client is another type. A new
        // service instance is created on every call.
        return with(dependencies) {
            ((remote as RemoteSource).client as NetworkClient).create(CommentService::class.java)
                    .fetchItem(id)
                    .subscribeOn(Schedulers.io())
                    .compose(SingleErrorResolver())
                    .map { it.toDomain() }
        }
    }

    override fun sendComments(id: Int, content: String, uid: Int, cid: Int, cpid: Int): Single<Any> {
        return with(dependencies) {
            ((remote as RemoteSource).client as NetworkClient).create(CommentService::class.java)
                    .postComment(CommentPostModel(id, content, cid, uid, cpid))
                    .compose(SingleErrorResolver())
                    .map { it.toDomain() }
        }
    }

    override fun getNewComments(id: Int, type: Int, sort: Int, cid: Int?, page: Int?, count: Int?): Single<Any> {
        return with(dependencies) {
            ((remote as RemoteSource).client as NetworkClient).create(CommentService::class.java)
                    .fetchNewComments(id, cid, 2, type, 15, page, count, 1, sort, 0)
                    .compose(SingleErrorResolver())
                    .map { it.toDomain() }
        }
    }

    override fun getComments(id: Int, page: Int?, count: Int?, cid: Int?): Single<Any> {
        return with(dependencies) {
            ((remote as RemoteSource).client as NetworkClient).create(CommentService::class.java)
                    .fetchComments(id, cid, 2, 0, page
                            ?: 15, count, 1)
                    .compose(SingleErrorResolver())
                    .map { it.toDomain() }
                    .map<Any> { comments ->
                        dependencies.saveComments(comments)
                        comments
                    }
        }.subscribeOn(Schedulers.io())
    }


    /**
     * give = true sends "give" to submitLike and false sends "cancel".
     */
    override fun submitCommentLike(id: Int, give: Boolean): Single<Any> {
        return with(dependencies) {
            ((remote as RemoteSource).client as NetworkClient).create(CommentService::class.java)
                    .submitLike(id, if (give) "give" else "cancel")
                    .subscribeOn(Schedulers.io())
                    .compose(SingleErrorResolver())
                    .map { it.toDomain() }
        }
    }

}
