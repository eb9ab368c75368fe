/*
 * Publishes each report Resource on the model's report subject, where observers of the report flow
 * receive it.
 */
package app.framework.common.ui.reader_group

import app.model.CommentReportResult
import resource.Resource

internal class BookReaderViewModelReportChapterReportChapter3(
    private val model: BookReaderViewModel
) : Function1<Resource<CommentReportResult>, Unit> {
    override fun invoke(it: Resource<CommentReportResult>) {
        model.reportSubject.onNext(it)
    }
}
