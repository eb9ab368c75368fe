/*
 * Wraps update info in a Success resource; requestUpdate applies it after building UpdateInfo from
 * the server state.
 */
package app.framework.common.ui.main

import app.model.UpdateInfo
import resource.Resource
import resource.ResourceState

internal class RequestUpdateMapper : Function1<UpdateInfo, Resource<UpdateInfo>> {
    override fun invoke(p1: UpdateInfo): Resource<UpdateInfo> {
        return Resource(ResourceState.Success, p1)
    }
}
