/*
 * Publishes loaded share info on shareInfoSubject as a Success resource, the same subject the
 * error handler feeds.
 */
package app.framework.common.ui.bookdetail

import app.model.ShareInfo
import resource.Resource
import resource.ResourceState

internal class ShareInfoSuccessHandler(
    private val model: BookDetailViewModel
) : Function1<ShareInfo, Unit> {
    override fun invoke(it: ShareInfo) {
        // Only subscribers present now receive it; nothing is replayed.
        model.shareInfoSubject.onNext(Resource(ResourceState.Success, it))
    }
}
