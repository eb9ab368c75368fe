package app.framework.common.ui.library

import com.airbnb.epoxy.EpoxyVisibilityTracker

/**
 * visibilityTracker
 */
private val epoxyVisibilityTrackerFactory: () -> EpoxyVisibilityTracker = { EpoxyVisibilityTracker() }
