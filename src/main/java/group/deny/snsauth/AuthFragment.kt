/*
 * Runs Google and Facebook sign-in and posts each outcome as an AuthResult to its AuthViewModel,
 * where callers read it. Google goes through GoogleLoginManager, which starts its intent via
 * googleLauncher; Facebook goes through LoginManager, whose result arrives in onActivityResult and
 * is handed to the CallbackManager. Create it with newInstance and call startLogin only once it is
 * attached.
 */
package group.deny.snsauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

internal class AuthFragment : Fragment() {

  val viewModel: AuthViewModel by lazy { ViewModelProvider(this)[AuthViewModel::class.java] }

  private val callbackManager: CallbackManager = CallbackManager.Factory.create()

  /**
   * Lazy since requireContext works only once attached; first built in onCreate, with a null
   * client id when none was passed.
   */
  private val googleLoginManager: GoogleLoginManager by lazy {
    GoogleLoginManager(requireContext(), arguments?.getString(ARG_GOOGLE_CLIENT_ID))
  }

  /**
   * Registered at construction, as registerForActivityResult must be called before the fragment is
   * created.
   */
  private val googleLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      if (result.resultCode != Activity.RESULT_OK) {
        // Any result other than OK, the user backing out included, is reported as Cancelled with
        // code 2001.
        viewModel.setResult(AuthResult.Cancelled(2001, AuthType.AUTH_TYPE_GOOGLE))
        return@registerForActivityResult
      }
      try {
        val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
          .getResult(ApiException::class.java)
        // A null account or id token yields an empty token, not an error.
        viewModel.setResult(
          AuthResult.Success(mapOf("token" to account?.idToken.orEmpty()), AuthType.AUTH_TYPE_GOOGLE)
        )
      } catch (e: ApiException) {
        viewModel.setResult(AuthResult.Error(e.statusCode, AuthType.AUTH_TYPE_GOOGLE))
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    lifecycle.addObserver(googleLoginManager)
    // Registered here and removed in onDestroy, so the callback lives as long as the fragment.
    LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(this))
  }

  override fun onDestroy() {
    LoginManager.getInstance().unregisterCallback(callbackManager)
    super.onDestroy()
  }

  @Deprecated("Facebook's login result still arrives here")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Facebook's result reaches FacebookLoginCallback only through this forward.
    callbackManager.onActivityResult(requestCode, resultCode, data)
  }

  fun startLogin(authType: AuthType) {
    when (authType) {
      AuthType.AUTH_TYPE_GOOGLE -> {
        // The launcher is set before each attempt, so the result comes back to googleLauncher's
        // callback.
        googleLoginManager.launcher = ActivityLauncher { googleLauncher.launch(it) }
        googleLoginManager.tryAuthorize()
      }

      AuthType.AUTH_TYPE_FACEBOOK ->
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, listOf("public_profile"))

      // LINE and Twitter are not offered by the login screens; their SDKs are stand-ins here.
      AuthType.AUTH_TYPE_LINE, AuthType.AUTH_TYPE_TWITTER ->
        viewModel.setResult(AuthResult.Cancelled(1001, authType))
    }
  }

  companion object {
    private const val ARG_GOOGLE_CLIENT_ID = "google_client_id"
    private const val ARG_LINE_CHANNEL_ID = "line_channel_id"

    fun newInstance(googleClientId: String?, lineChannelId: String?): AuthFragment =
      AuthFragment().apply {
        arguments = bundleOf(ARG_GOOGLE_CLIENT_ID to googleClientId, ARG_LINE_CHANNEL_ID to lineChannelId)
      }
  }
}
