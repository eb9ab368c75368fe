/*
 * Wraps a successful Facebook login's new-user flag in a Success resource tagged "facebook"; for
 * example, true becomes Pair(true, "facebook").
 */
package app.framework.common.ui.login

import resource.Resource
import resource.ResourceState

internal class FacebookLoginMapper : (Boolean) -> Resource<Pair<Boolean, String>> {
    override fun invoke(isNewUser: Boolean): Resource<Pair<Boolean, String>> {
        return Resource(ResourceState.Success, Pair(isNewUser, "facebook"))
    }
}
