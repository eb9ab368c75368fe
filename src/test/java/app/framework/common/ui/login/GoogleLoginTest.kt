package app.framework.common.ui.login

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
