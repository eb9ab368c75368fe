/*
 * Receives Facebook login outcomes and posts them as AuthResult values to the fragment's view
 * model. AuthManager's observer then forwards them.
 */
package group.deny.snsauth

import com.facebook.FacebookException
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult

internal class FacebookLoginCallback(
  private val fragment: AuthFragment
) : FacebookCallback<LoginResult> {

  override fun onSuccess(result: LoginResult) {
    val token = result.accessToken.token
    // The access token string is passed on under the key "token" and reaches successCallback as
    // its userInfo map.
    fragment.viewModel.results.value =
      AuthResult.Success(mapOf("token" to token), AuthType.AUTH_TYPE_FACEBOOK)
  }

  override fun onCancel() {
    fragment.viewModel.setResult(AuthResult.Error(3001, AuthType.AUTH_TYPE_FACEBOOK))
  }

  override fun onError(error: FacebookException) {

    fragment.viewModel.results.value =
      AuthResult.Cancelled(3002, AuthType.AUTH_TYPE_FACEBOOK)

    error.printStackTrace()
  }
}
