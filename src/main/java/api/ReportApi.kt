package api

import ld.s_2
import app.model.ApiError

/**
 * Submits a report on a target; the outcome comes back as ApiError.
 */
interface ReportApi {
    fun submitReport(
        targetType: Int,
        category: Int,
        description: Int,
        replyId: String,
        content: String
    ): s_2<ApiError>

    fun markSpam(reportId: String)
}
