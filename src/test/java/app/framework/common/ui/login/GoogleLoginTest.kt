/*
 * Tests two ways of signing in with Google from the login screen, which a guest reaches by tapping
 * Messages. The first test answers Google's sign-in request with a token through
 * answerGoogleSignIn and waits for the server to give the device a new, registered account. The
 * second test leaves a Google account stored on the device first. It then checks that tapping the
 * Google button still ends in a request for Google's sign-in screen.
 */
package app.framework.common.ui.login

import app.framework.common.injection.RepositoryProvider
import android.os.Looper
import app.framework.common.ui.AppWalk
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.auth.api.signin.internal.Storage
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
        // The guest's id is taken before signing in, so that a change of account can be seen
        // afterwards.
        val guest = RepositoryProvider.getUserId()
        walk.click("message")
        assertTrue(walk.until { walk.top is LoginActivity })
        walk.answerGoogleSignIn("login_google", "google-token-1")
        // The test waits for both conditions, because the main screen can come back before the new
        // account's id is stored.
        assertTrue(walk.until { walk.top.javaClass.simpleName == "MainActivity" && RepositoryProvider.getUserId() != guest })
        assertNotEquals(guest, RepositoryProvider.getUserId())
        // The server's account for a platform sign-in is a registered one (user type 2), stored as a Google login (3).
        assertEquals(2, RepositoryProvider.getStoreConfig()?.userType)
        assertEquals(3, RepositoryProvider.getStoreConfig()?.loginType)
    }

    @Test
    fun aGoogleAccountLeftOnTheDeviceStillOpensGoogleSignIn() {
        val walk = AppWalk().toMineTab()
        // Play services still hold the Google account of an earlier sign-in on this device.
        Storage.getInstance(walk.top).saveDefaultGoogleSignInAccount(GoogleSignInAccount.createDefault(), GoogleSignInOptions.DEFAULT_SIGN_IN)
        walk.click("message")
        assertTrue(walk.until { walk.top is LoginActivity })
        walk.view("login_google")!!.performClick()
        // The remembered account is signed out first (in the background), then Google's screen is asked for.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The sign-out runs in the background, so the main looper is idled every 50 ms until an
        // activity start is recorded or 10 seconds pass; peek leaves that start queued for the
        // assertion.
        val end = System.currentTimeMillis() + 10_000
        while (app.peekNextStartedActivity() == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(50) }
        // If no activity was started, the class name is null and the assertion fails.
        assertEquals(SignInHubActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }
}
