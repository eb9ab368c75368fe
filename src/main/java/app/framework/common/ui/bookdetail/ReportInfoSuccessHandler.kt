/*
 * Publishes the loaded infringement list on reportInfoSubject as a Success resource, sharing the
 * subject with the error handler.
 */
package app.framework.common.ui.bookdetail

import app.model.Infringement
import resource.Resource
import resource.ResourceState

internal class ReportInfoSuccessHandler(
    private val model: BookDetailViewModel
) : Function1<List<Infringement>, Unit> {
    override fun invoke(it: List<Infringement>) {
        // An empty list still counts as Success.
        model.reportInfoSubject.onNext(Resource(ResourceState.Success, it))
    }
}
