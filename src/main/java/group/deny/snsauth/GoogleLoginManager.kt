/*
 * Runs Google sign-in for a lifecycle owner. onStart builds the client, tryAuthorize uses that
 * client to hand the sign-in Intent to the launcher, and onStop detaches the launcher.
 */
package group.deny.snsauth

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInClient

internal class GoogleLoginManager(
  val context: Context,
  private val serverClientId: String?,
) : DefaultLifecycleObserver {

  private var googleSignInClient: GoogleSignInClient? = null
  var launcher: ActivityLauncher? = null

  fun tryAuthorize() {

    // Does nothing until onStart has created the client.
    val googleSignInClient = googleSignInClient ?: return

    val account = GoogleSignIn.getLastSignedInAccount(context)

    // An account that is already signed in is signed out first, so sign-in starts fresh. The
    // launcher is only read once sign-out completes, so nothing is launched after onStop.
    if (account != null) {
      googleSignInClient.signOut().addOnCompleteListener {
        launcher?.launch(googleSignInClient.signInIntent)
      }

    } else {
      val signInIntent = googleSignInClient.signInIntent
      launcher?.launch(signInIntent)
    }
  }

  override fun onStart(owner: LifecycleOwner) {

    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
      requestEmail()
      requestIdToken(serverClientId ?: "")
    }.build()

    googleSignInClient = GoogleSignIn.getClient(context, options)
  }

  override fun onStop(owner: LifecycleOwner) {
    launcher = null
  }
}
