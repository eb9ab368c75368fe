package app.framework.common.ui.bookdetail

import app.framework.common.ui.home.SensorsAnalyticsViewModel
import listener.FullVisibleChangeListener

/**
 * Tracks recommendation visibility under the "details" source, with the same cast requirement as
 * ViewSensorCallback.
 */
internal class RecommendVisibilityListener( 
    private val fragment: BookDetailFragment
) : FullVisibleChangeListener {
    override fun invoke(
        recommendId: String, 
        isVisible: Boolean, 
        groupIndex: Int
    ) {
        (fragment.analyticsViewModel.value as SensorsAnalyticsViewModel).trackRecommendVisibility(
            recommendId = recommendId,
            groupIndex = groupIndex,
            from = "details",
            isVisible =
            isVisible
        )
    }
}
