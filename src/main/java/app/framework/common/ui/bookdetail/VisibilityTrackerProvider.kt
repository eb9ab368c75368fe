/*
 * Supplies a new Epoxy visibility tracker on every call, so no tracker is shared between callers.
 */
package app.framework.common.ui.bookdetail

import com.airbnb.epoxy.EpoxyVisibilityTracker

internal object VisibilityTrackerProvider : () -> EpoxyVisibilityTracker {
    override fun invoke(): EpoxyVisibilityTracker {
        return EpoxyVisibilityTracker()
    }
}
