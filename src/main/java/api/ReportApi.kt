/*
 * Declares a chapter report answered by one BaseResponse, and markSpam, which returns nothing and
 * takes its book id as a String.
 */
package api

import app.model.BaseResponse
import io.reactivex.Single as ApiCall

interface ReportApi {
    fun reportChapterIssues(bookId: Int, chapterId: Int, feedType: Int, feedContent: String, chapterErrorContent: String): ApiCall<BaseResponse>
    fun markSpam(bookId: String)
}
