/*
 * Links a Google account on the account settings screen and then unlinks it. The link goes through
 * answerGoogleSignIn with a token. Each step waits on the switch's checked state. The unlink is
 * confirmed in a dialog that, for this account, has only a confirm button.
 */
package app.framework.common.ui.settings.account

import android.widget.CompoundButton
import app.framework.common.ui.AppWalk
import app.framework.common.ui.login.answerGoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        // Answers the Google sign-in that the link row starts, with this token.
        walk.answerGoogleSignIn("link_to_google", "google-token-2")
        assertTrue(walk.until { (walk.view("google_switch") as CompoundButton).isChecked })

        // Google is the account's only sign-in and no email is bound: the dialog warns and offers no cancel.
        walk.click("link_to_google")
        assertTrue(walk.until { walk.view("btn_confirm") != null })
        // This is read just after the confirm button appears, so the cancel button is missing from
        // that same dialog rather than merely slow to appear.
        assertNull(walk.view("btn_cancel"))
        walk.click("btn_confirm")
        assertTrue(walk.until { !(walk.view("google_switch") as CompoundButton).isChecked })
        // Once unlinked, the row shows no Google name.
        assertEquals("", walk.text("google_name"))
    }
}
