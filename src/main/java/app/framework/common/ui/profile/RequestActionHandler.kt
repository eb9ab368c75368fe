/*
 * Pushes each received VipInfo into the view model's actionSubject, unchanged.
 */
package app.framework.common.ui.profile

import app.model.VipInfo

class RequestActionHandler(private val viewModel: ProfileViewModel) : (VipInfo) -> Unit {
    override fun invoke(actions: VipInfo) {
        viewModel.actionSubject.onNext(actions)
    }
}
