/*
 * Declares two report calls on Single, aliased as ApiCall, yielding an ApiError or a
 * CommentReportResult.
 */
package api

import app.model.ApiError
import app.model.CommentReportResult
import io.reactivex.Single as ApiCall

interface RecordApi {
    fun reportBook(bookId: Int, type: String): ApiCall<ApiError>
    fun reportComment(bookId: Int, page: Int): ApiCall<CommentReportResult>
}
