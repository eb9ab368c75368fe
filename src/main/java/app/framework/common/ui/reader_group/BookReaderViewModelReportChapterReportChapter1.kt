/*
 * Wraps a chapter report result in a success Resource, so it can be published like other reader
 * results.
 */
package app.framework.common.ui.reader_group

import app.model.CommentReportResult
import resource.Resource
import resource.ResourceState

internal object BookReaderViewModelReportChapterReportChapter1 :
    Function1<CommentReportResult, Resource<CommentReportResult>> {
    override fun invoke(it: CommentReportResult): Resource<CommentReportResult> {
        return Resource(ResourceState.Success, it)
    }
}
