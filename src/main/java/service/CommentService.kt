/*
 * Retrofit endpoints for deleting, posting, listing and voting on comments. Both list calls use
 * comment.list with different queries. Retrofit leaves out a query whose value is null, so
 * nullable ones such as chapter, offset and page may be omitted.
 */
package service

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommentService {

    /**
     * Sends comment_id as a form field to the delete path and returns the server's message.
     */
    @POST("v1/comment.delete")
    @FormUrlEncoded
    fun fetchItem(@Field("comment_id") commentId: Int): Single<MessageModel>

    @POST("v1/comment.save")
    fun postComment(@Body comment: CommentPostModel): Single<PostCommentResultModel>

    /**
     * Pages by offset, while fetchComments pages by page number.
     */
    @GET("v1/comment.list")
    fun fetchNewComments(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("comment_type") commentType: Int,
        @Query("type") type: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int?,
        @Query("paragraph") paragraph: Int?,
        @Query("with_reply") withReply: Int,
        @Query("sort") sort: Int,
        @Query("parent_id") parentId: Int
    ): Single<PaginationModel<CommentModel>>

    @GET("v1/comment.list")
    fun fetchComments(
        @Query("book_id") bookId: Int,
        @Query("sort") sort: Int?,
        @Query("comment_type") commentType: Int,
        @Query("parent_id") parentId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int?,
        @Query("with_reply") withReply: Int
    ): Single<PaginationModel<CommentModel>>

    /**
     * Form-encoded like the delete call, with comment_id and vote_type as fields.
     */
    @POST("v1/comment.vote")
    @FormUrlEncoded
    fun submitLike(@Field("comment_id") commentId: Int, @Field("vote_type") voteType: String): Single<MessageModel>
}
