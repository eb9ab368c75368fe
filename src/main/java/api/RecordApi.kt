package api

import ld.s_2
import app.model.CommentReportResult

/**
 * Reading record lookups; the page list is returned as a report result.
 */
interface RecordApi {
    fun queryRecord(bookId: Int, chapterId: String): s_2<*>
    fun getPageList(bookId: Int, pageNo: Int): s_2<CommentReportResult>
}
