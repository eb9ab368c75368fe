/*
 * When the fragment is attached and visible, it clears and re-runs the Epoxy visibility checks,
 * then removes the fragment's model-build listener from its controller.
 */
package com.belvenix.app.ui.message

internal class RefreshRunnable(private val fragment: NotificationFragment) : Runnable {

    override fun run() {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }

        fragment.epoxyVisibilityTracker.clearVisibilityStates()
        fragment.epoxyVisibilityTracker.requestVisibilityCheck()
        fragment.controller.removeModelBuildListener(fragment.modelBuildListener)
    }
}
