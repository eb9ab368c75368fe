package app.framework.common.ui.login

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.json.JSONObject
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
class LoginTest {

    @Test
    fun aGuestSignsInWithTheCodeMailedToTheirAddress() {
        val walk = AppWalk().toMineTab()
        val guest = RepositoryProvider.getUserId()
        // Messages need a signed-in account, so the guest is sent to the login screen.
        walk.click("message")
        assertTrue(walk.until { walk.top is LoginActivity })
        walk.click("login_email")
        walk.type("edit_email", "reader@example.com")
        walk.click("btn_continue")
        assertTrue(walk.until { walk.view("edit_email_code") != null })
        walk.type("edit_email_code", "00000")
        walk.click("btn_sign_in")
        // A wrong code marks the field and leaves the user on the code screen.
        assertTrue(walk.until { walk.view("tv_code_error_tips") != null })
        walk.type("edit_email_code", AppWalk.mailedCode("reader@example.com"))
        walk.click("btn_sign_in")
        assertTrue(walk.until { walk.top.javaClass.simpleName == "MainActivity" && walk.text("account_center_header_nick").startsWith("Reader") })
        assertNotEquals(guest, RepositoryProvider.getUserId())
        assertEquals(walk.top.getString(R.string.mine_user_id, RepositoryProvider.getUserId().toString()), walk.text("account_center_header_id"))
    }

    @Test
    fun anExpiredSessionSignsTheDeviceInAgain() {
        val walk = AppWalk().toMineTab()
        val token = RepositoryProvider.store.token
        // The server no longer knows the session's token: the account settings' request ends the session.
        RepositoryProvider.store.network.setToken("expired")
        walk.click("setting")
        walk.click("account_settings")
        assertTrue(walk.until { RepositoryProvider.store.token.let { it != null && it != token } && RepositoryProvider.getUserId() > 0 })
        // The device's new session is one the server knows.
        assertEquals(RepositoryProvider.getUserId(), JSONObject(AppWalk.serverGet("user.info")).getInt("id"))
    }
}
