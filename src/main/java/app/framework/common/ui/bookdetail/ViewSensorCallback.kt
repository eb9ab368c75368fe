/*
 * Starts or cancels the impression timer for a tracked book item on the details page as it becomes
 * visible or hidden, through the analytics view model.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel

internal class ViewSensorCallback( 
    private val fragment: BookDetailFragment
) : (Boolean, ItemSensorData) -> Unit {
    override fun invoke(
        isVisible: Boolean, 
        data: ItemSensorData
    ) {
        (fragment.analyticsViewModel.value as SensorsAnalyticsViewModel).startOrCancelBookShowTimer(
            isVisible, "details", data
        )
    }
}
