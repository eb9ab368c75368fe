/*
 * While the fragment is attached and visible, clears and rechecks impression visibility, then
 * removes its model build listener from the controller.
 */
package app.framework.common.ui.ranking

class RankingRefreshTask(
    private val f: RankingFragment
) : Runnable {

    override fun run() = f.refresh()

    private fun RankingFragment.refresh() {
        if (isDetached() || !isVisible()) return
        epoxyVisibilityTracker.clearVisibilityStates()
        epoxyVisibilityTracker.requestVisibilityCheck()
        mController.removeModelBuildListener(mModelBuildListener)
    }
}
