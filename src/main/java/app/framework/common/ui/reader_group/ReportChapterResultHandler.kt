/*
 * Toasts the message of a report result without checking its state; when data is null, null is
 * passed as the message.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ToastsAndDimens
import app.model.CommentReportResult
import resource.Resource

internal class ReportChapterResultHandler(
    private val owner: WelvaNoFragment
) : Function1<Resource<CommentReportResult>, Unit> {
    override fun invoke(result: Resource<CommentReportResult>) {
        ToastsAndDimens.showShortToast(owner.requireContext(), result.data?.message)
    }
}
