/*
 * Builds the visibility listener that starts or cancels a book's show timer, passing the item's
 * sensor data with the fixed "library" source.
 */
package app.framework.common.ui.library

import app.framework.common.ui.home.ItemSensorData

internal fun RecommendVisibleChangeListener(
    fragment: LibraryFragment
): (Boolean, ItemSensorData) -> Unit = { isVisible, itemSensorData ->
    fragment.sensorsViewModel.startOrCancelBookShowTimer(
        isVisible,
        "library",
        itemSensorData
    )
}
