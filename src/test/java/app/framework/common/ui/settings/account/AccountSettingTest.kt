/*
 * Walks the email flows on account settings and checks the account deep links. The first test
 * binds an email with a mailed code and a password. It then uses the same row, which now opens the
 * change screen, to move to a new address; both the masked address on screen and the stored config
 * confirm the change. The second test opens each navigator link and checks which screen it lands
 * on.
 */
package app.framework.common.ui.settings.account

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity
import app.routing.DeepLinkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class AccountSettingTest {

    @Test
    fun anEmailIsBoundWithAPasswordAndThenChanged() {
        val walk = AppWalk().toMineTab()
        walk.click("setting")
        walk.click("account_settings")
        assertTrue(walk.until { walk.top is AccountSettingActivity })
        walk.click("bind_email")
        assertTrue(walk.until { walk.top is BindEmailOrForgotPwdActivity })
        walk.type("edit_email", "owl@example.com")
        walk.click("btn_send_code")
        // The code is read back from what the server mailed to that address, so this must come
        // after the send-code click.
        walk.type("edit_email_code", AppWalk.mailedCode("owl@example.com"))
        walk.click("btn_continue")
        walk.type("edit_pwd", "owl12345")
        walk.click("btn_complete")
        // The bound address is shown masked: its first letter, three stars, then the domain.
        assertTrue(walk.until { walk.top is AccountSettingActivity && walk.text("email_name") == "o***@example.com" })

        // With an email bound, the same row changes it: the current address's local part, then the new one.
        walk.click("bind_email")
        // The change screen shows the current domain as a fixed suffix, so only the local part is
        // typed next.
        assertTrue(walk.until { walk.top is ChangeEmailActivity && walk.text("email_suffix") == "@example.com" })
        walk.type("edit_current_email", "owl")
        walk.type("edit_new_email", "lark@example.com")
        walk.click("btn_send_code")
        walk.type("edit_email_code", AppWalk.mailedCode("lark@example.com"))
        walk.click("btn_continue")
        assertTrue(walk.until { walk.top is AccountSettingActivity && walk.text("email_name") == "l***@example.com" })
        // Beyond the screen, the new address must also reach the stored config, which is checked
        // here directly.
        assertEquals("lark@example.com", RepositoryProvider.getStoreConfig()?.email)
    }

    @Test
    fun theAccountLinksOpenAccountSettingsAndTheProfile() {
        val walk = AppWalk().start()
        // openUrl returns true when it handles the link, and the link's path decides which screen
        // opens.
        assertTrue(DeepLinkHelper().openUrl(walk.top, "opomah://navigator/account/link"))
        assertTrue(walk.until { walk.top is AccountSettingActivity && walk.view("google_switch") != null })
        walk.top.finish()
        assertTrue(DeepLinkHelper().openUrl(walk.top, "opomah://navigator/account/info"))
        // The profile screen must show the signed-in user's id, taken from the repository as a
        // string.
        assertTrue(walk.until { walk.top is ProfileActivity && walk.text("userId") == RepositoryProvider.getUserId().toString() })
    }
}
