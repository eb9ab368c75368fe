/*
 * Publishes each received VipInfo on actionSubject, which replays the latest one to new
 * subscribers.
 */
package app.framework.common.ui.profile.nickname

import app.model.VipInfo

internal class RequestActionHandler(
    private val viewModel: NickViewModel
) : (VipInfo) -> Unit {
    override fun invoke(vipInfo: VipInfo) {
        viewModel.actionSubject.onNext(vipInfo)
    }
}
