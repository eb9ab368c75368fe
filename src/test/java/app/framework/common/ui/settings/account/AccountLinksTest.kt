package app.framework.common.ui.settings.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import app.framework.common.ui.AppWalk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class AccountLinksTest {

    @Test
    fun aGoogleAccountIsLinkedAndUnlinked() {
        val walk = AppWalk().toMineTab()
        walk.click("setting")
        walk.click("account_settings")
        assertTrue(walk.until { walk.top is AccountSettingActivity && walk.view("google_switch") != null })
        walk.answerGoogleSignIn("link_to_google", "google-token-2")
        assertTrue(walk.until { (walk.view("google_switch") as CompoundButton).isChecked })

        // Google is the account's only sign-in and no email is bound: the dialog warns and offers no cancel.
        walk.click("link_to_google")
        assertTrue(walk.until { walk.view("btn_confirm") != null })
        assertNull(walk.view("btn_cancel"))
        walk.click("btn_confirm")
        assertTrue(walk.until { !(walk.view("google_switch") as CompoundButton).isChecked })
        assertEquals("", walk.text("google_name"))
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
