/*
 * Handles the reply to a like vote on the book detail page by pushing a Success resource that
 * holds true into the view model's like subject, so the page's subscribers see the like as done.
 */
package app.framework.common.ui.bookdetail

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import app.model.ApiError
import group.deny.app.analytics.SensorsAnalyticsEvents
import resource.Resource
import resource.ResourceState

internal class VoteLikeSuccessHandler(
    private val model: BookDetailViewModel
) : Function1<ApiError, Unit> {
    override fun invoke(it: ApiError) {
        // Success is always true; the ApiError value is not examined.
        model.likeSubject.onNext(Resource(ResourceState.Success, true))
        // The tracker is only looked up; no like event is sent.
        val bookId = model.bookId.toString()
        val sensorsDataApi: SensorsDataAPI? = SensorsAnalyticsEvents.sensorsApi
    }
}
