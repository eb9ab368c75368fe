/*
 * Turns a failed share info request into an Error Resource with null data, built the same way as
 * the error branch of AccountCenterViewModel.getShareInfo.
 */
package app.framework.common.ui.mine

import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes
import resource.Resource
import resource.ResourceState

/**
 * Publishes a failed share info request to [AccountCenterViewModel.shareInfoSubject].
 */
class ShareInfoErrorCallback(private val viewModel: AccountCenterViewModel) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        viewModel.shareInfoSubject.onNext(
            Resource(
                ResourceState.Error(FailureCodes.codeOf(throwable, "it", throwable), HashesAndErrorTexts.errorDesc(throwable, "desc")),
                null
            )
        )
    }
}
