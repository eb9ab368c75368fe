/*
 * Forwards visibility changes of recommendation items to the analytics view model, which times how
 * long each one is shown on the details page.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.function.FullVisibleChangeListener

internal class RecommendVisibilityListener( 
    private val fragment: BookDetailFragment
) : FullVisibleChangeListener<String, Boolean, Int, Unit> {
    /**
     * A true isVisible starts the timer for that recommendation and false stops it; the group
     * index is recorded as its position in the page.
     */
    override fun invoke(
        recommendId: String, 
        isVisible: Boolean, 
        groupIndex: Int
    ) {
        (fragment.analyticsViewModel.value as SensorsAnalyticsViewModel).startRecommendShowTimer(
            recommendId = recommendId,
            indexInPage = groupIndex,
            page = "details",
            isStart =
            isVisible
        )
    }
}
