package app.framework.common.ui.mine

import app.model.MotionMenu

/**
 * Publishes the loaded user center menus to [AccountCenterViewModel.userCenterMenuSubject].
 */
class MotionMenuCallback(private val viewModel: AccountCenterViewModel) : Function1<List<MotionMenu>, Unit> {

    /**
     * The BehaviorSubject keeps this list for screens that subscribe afterwards.
     */
    override fun invoke(motionMenus: List<MotionMenu>) {
        viewModel.userCenterMenuSubject.onNext(motionMenus)
    }
}
