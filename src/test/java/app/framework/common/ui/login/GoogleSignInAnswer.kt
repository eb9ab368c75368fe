/*
 * Answers the sign-in request that the app makes when its Google button is tapped, in place of
 * Google's own sign-in screen. The request is checked to target SignInHubActivity, and an OK
 * result carrying an account is delivered back to the screen that asked.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.framework.common.ui.AppWalk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Taps [button], then answers the app's Google sign-in request as Play services would, with an account holding [idToken]. */
fun AppWalk.answerGoogleSignIn(button: String, idToken: String) {
    // The screen is captured before the click, because the result must go to the activity that
    // made the request.
    val screen = top
    view(button)!!.performClick()
    // Idling lets the click's handler run and start the request.
    shadowOf(Looper.getMainLooper()).idle()
    val request = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(SignInHubActivity::class.java.name, request.component?.className)
    // The JSON given to zab puts idToken in the id, tokenId and identifier fields; expirationTime
    // is in seconds, set one hour (3600 s) after now.
    val account = GoogleSignInAccount.zab(
        JSONObject().put("id", idToken).put("tokenId", idToken).put("obfuscatedIdentifier", idToken)
            .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString()).put("grantedScopes", JSONArray()).toString()
    )
    // receiveResult hands RESULT_OK and the account, under the googleSignInAccount extra, to the
    // requesting screen.
    shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
}
