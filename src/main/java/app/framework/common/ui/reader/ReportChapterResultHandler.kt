/*
 * Shows the message from a chapter report result as a toast, whatever the resource's status; when
 * data is null the toast gets a null message.
 */
package app.framework.common.ui.reader

import entity.ChapterReportResult
import resource.Resource
import toast.ToastUtil

/**
 * Lambda consumer for chapter report results.
 */
internal class ReportChapterResultHandler(
    private val fragment: ReaderFragment,
) : (Resource<ChapterReportResult>) -> Unit {

    override fun invoke(report: Resource<ChapterReportResult>) {
        ToastUtil.show(
            fragment.requireContext(),
            report.data?.message
        )
    }
}
