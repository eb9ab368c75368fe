package group.deny.snsauth

import com.facebook.FacebookException
import com.facebook.login.p_2
import t3.i_2

internal class FacebookLoginCallback(
  private val fragment: AuthFragment
) : i_2<p_2> {

  override fun onSuccess(result: p_2) {
    val token = result.a.g
    // Success carries only the token under the key "token".
    fragment.viewModel.results.value =
      AuthResult.Success(mapOf("token" to token), AuthType.AUTH_TYPE_FACEBOOK)
  }

  override fun onCancel() {
    // Cancel reports an Error with code 3001.
    fragment.viewModel.setResult(AuthResult.Error(3001, AuthType.AUTH_TYPE_FACEBOOK))
  }

  override fun a(error: FacebookException) {

    // Failure reports Cancelled with code 3002.
    fragment.viewModel.results.value =
      AuthResult.Cancelled(3002, AuthType.AUTH_TYPE_FACEBOOK)

    error.printStackTrace()
  }
}
