/*
 * Builds the full-visibility listener for recommendation items. It forwards the visibility flag to
 * the recommend show timer, ignores sourceId, and passes 0 and "library" instead.
 */
package app.framework.common.ui.library

import app.function.FullVisibleChangeListener

internal fun RecommendFullVisibleChangeListener(
    fragment: LibraryFragment
): FullVisibleChangeListener<Boolean, String, String, Unit> = FullVisibleChangeListener { isVisible, sourceId, recommendId ->
    fragment.sensorsViewModel.startRecommendShowTimer(
        recommendId,
        0,
        "library",
        isVisible
    )
}
