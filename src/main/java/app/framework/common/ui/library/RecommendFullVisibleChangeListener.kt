package app.framework.common.ui.library

import ae.FullVisibleChangeListener

/**
 * sourceId is ignored; lastReportTime is always passed as zero.
 */
internal fun RecommendFullVisibleChangeListener(
    fragment: LibraryFragment
): FullVisibleChangeListener = { isVisible, sourceId, recommendId ->
    fragment.sensorsViewModel.reportFullVisible(
        recommendId,
        lastReportTime = 0,
        sourceTab = "library",
        isVisible
    )
}
