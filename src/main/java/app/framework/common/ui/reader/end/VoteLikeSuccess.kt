/*
 * Handles a successful follow by emitting a Success Resource holding true on the like subject.
 * follow builds the ApiError argument from the response code and message, but this handler does
 * not read it.
 */
package app.framework.common.ui.reader.end

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.model.ApiError
import resource.Resource
import resource.ResourceState

internal class VoteLikeSuccess(
    private val viewModel: EndViewModel
) : Function1<ApiError, Unit> {

    override  fun invoke(it: ApiError) {
        viewModel.likeSubject.onNext(Resource(ResourceState.Success, true))
        // Prepares the analytics instance and book id; no event is sent here
        val bookId = viewModel.bookId.toString()
        val sensors: SensorsDataAPI? = SensorsAnalyticsEvents.sensorsApi
    }
}
