/*
 * Wraps the fetched ShareInfo in a Success Resource and emits it on the share subject, replacing
 * the Loading state that getShareInfo pushes before the request.
 */
package app.framework.common.ui.reader.end

import app.model.ShareInfo
import resource.Resource
import resource.ResourceState

internal class ShareInfoSuccess(
    private val viewModel: EndViewModel
) : Function1<ShareInfo, Unit> {

    override  fun invoke(it: ShareInfo) {
        viewModel.shareSubject.onNext(
            Resource(
                ResourceState.Success,
                it
            )
        )
    }
}
