/*
 * Goes from the mine tab into ProfileActivity, edits the nickname through the edit toggle and
 * waits until the stored config holds it. It then grants photo access and taps the avatar. The
 * started pick intent is answered with a small file URI, and the test waits for the stored avatar
 * to point at the local server's upload path. Last, it logs out.
 */
package app.framework.common.ui.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {

    @Test
    fun theProfileEditsTheNicknameUploadsAnAvatarAndLogsOut() {
        val walk = AppWalk().toMineTab()
        walk.click("cl_sign_in")
        assertTrue(walk.until { walk.top is ProfileActivity && walk.text("userId") == RepositoryProvider.getUserId().toString() })
        // The same button enters edit mode and then saves, so it is clicked before and after
        // typing.
        walk.click("profile_edit")
        walk.type("nick_name", "Night Owl")
        walk.click("profile_edit")
        assertTrue(walk.until { RepositoryProvider.getStoreConfig()?.nickname == "Night Owl" })

        // The avatar comes from the gallery the user picks it in (photo access granted), then goes to the server.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The profile activity is kept because the picker's result must be delivered to it.
        val profile = walk.top
        walk.view("account_center_header_avatar")!!.performClick()
        // Idling runs the posted click handling, so the pick intent has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // 256 bytes counting 0 to 255 give a non-empty file to upload; its content is not checked.
        val photo = File(app.cacheDir, "photo.png").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Only the prefix is compared, since the server adds more after the user id and dash.
        val uploaded = "http://127.0.0.1:${LocalServer.port}/img/avatar/${RepositoryProvider.getUserId()}-"
        assertTrue(walk.until { RepositoryProvider.getStoreConfig()?.avatar?.startsWith(uploaded) == true })

        walk.click("profile_loginout")
        // Logging out ends on the login screen.
        assertTrue(walk.until { walk.top is LoginActivity })
    }
}
