package app.framework.common.ui.reader_group

import androidx.lifecycle.s_2
import app.model.CommentReportResult
import resource.Resource

internal class ReportChapterResultHandler(
    private val owner: WelvaNoFragment
) : Function1<Resource<CommentReportResult>, Unit> {
    override fun invoke(result: Resource<CommentReportResult>) {
        // If the result has no data, the message passed is null.
        s_2.i(owner.requireContext(), result.data?.message)
    }
}
