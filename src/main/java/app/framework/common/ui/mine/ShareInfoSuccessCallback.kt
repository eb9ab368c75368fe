/*
 * Wraps the loaded share info as a Success Resource, matching the success branch of
 * AccountCenterViewModel.getShareInfo, and emits no Loading state of its own.
 */
package app.framework.common.ui.mine

import app.model.ShareInfo
import resource.Resource
import resource.ResourceState

/**
 * Publishes a loaded share info to [AccountCenterViewModel.shareInfoSubject].
 */
class ShareInfoSuccessCallback(private val viewModel: AccountCenterViewModel) : Function1<ShareInfo, Unit> {

    override fun invoke(shareInfo: ShareInfo) {
        viewModel.shareInfoSubject.onNext(
            Resource(ResourceState.Success, shareInfo)
        )
    }
}
