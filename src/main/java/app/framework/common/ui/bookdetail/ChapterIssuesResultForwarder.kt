/*
 * Forwards each received Resource to the view model's reportResults via onNext, so it can serve as
 * a result callback.
 */
package app.framework.common.ui.bookdetail

import app.model.ApiError
import resource.Resource

internal class ChapterIssuesResultForwarder(private val viewModel: ReportBookViewModel) :
    (Resource<ApiError>) -> Unit {
    override fun invoke(resource: Resource<ApiError>) {
        viewModel.reportResults.onNext(resource)
    }
}
