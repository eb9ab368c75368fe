package app.framework.common.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class GoogleLoginTest {

    @Test
    fun theGoogleAccountsTokenSignsInThroughTheServer() {
        val walk = AppWalk().toMineTab()
        val guest = RepositoryProvider.getUserId()
        walk.click("message")
        assertTrue(walk.until { walk.top is LoginActivity })
        walk.answerGoogleSignIn("login_google", "google-token-1")
        assertTrue(walk.until { walk.top.javaClass.simpleName == "MainActivity" && RepositoryProvider.getUserId() != guest })
        assertNotEquals(guest, RepositoryProvider.getUserId())
        // The server's account for a platform sign-in is a registered one (user type 2), stored as a Google login (3).
        assertEquals(2, RepositoryProvider.getStoreConfig()?.userType)
        assertEquals(3, RepositoryProvider.getStoreConfig()?.loginType)
    }

    /** Taps [button], then answers the app's Google sign-in request as Play services would, with an account holding [idToken]. */
    private fun AppWalk.answerGoogleSignIn(button: String, idToken: String) {
        val screen = top
        view(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SignInHubActivity::class.java.name, request.component?.className)
        val account = GoogleSignInAccount.zab(
            JSONObject().put("id", idToken).put("tokenId", idToken).put("obfuscatedIdentifier", idToken)
                .put("expirationTime", (System.currentTimeMillis() / 1000 + 3600).toString()).put("grantedScopes", JSONArray()).toString()
        )
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }
}
