/*
 * Bundles the comment network source with a Room database named comment.db. saveComments writes
 * the like state of every comment in a response through the comment DAO.
 */
package core

import android.content.Context
import androidx.room.Room
import com.elritix.common.network.NetworkClient
import com.elritix.data.comment.database.AppDatabase
import domain.Comment
import app.model.ListResponse
import event.CommentLikeEvent
import remote.RemoteSource

/**
 * The comment store: the network side (remote) and the comment database, which keeps each
 * fetched comment's like state.
 */
class AppDependencies(context: Context, client: NetworkClient) {
    val remote: Any = RemoteSource(client)

    private val database = Room.databaseBuilder(context, AppDatabase::class.java, "comment.db")
        .allowMainThreadQueries()
        .build()

    fun saveComments(comments: ListResponse<Comment>) {
        // Nothing is saved when the database gives no DAO.
        val dao = database.getCommentDao() ?: return
        comments.data.forEach { dao.setItemCallback(CommentLikeEvent(it.id, it.isLiked())) }
    }
}
