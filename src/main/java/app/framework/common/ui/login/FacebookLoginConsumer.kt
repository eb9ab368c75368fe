/*
 * Ends the Facebook login chain by passing its success or error resource unchanged to the view
 * model's login results.
 */
package app.framework.common.ui.login

import resource.Resource

internal class FacebookLoginConsumer(private val viewModel: SocialLoginViewModel) :
    (Resource<Pair<Boolean, String>>) -> Unit {
    override fun invoke(resource: Resource<Pair<Boolean, String>>) {
        viewModel.loginResults.onNext(resource)
    }
}
