package app.framework.common.ui.login

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.work.OneTimeWorkRequest
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import com.opomah.app.R
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.goodbook.common.config.AppConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun aReportedAdvertisingIdKeepsTheDeviceIdOfTheInstall() {
        val walk = AppWalk().toMineTab()
        val deviceId = AppConfig.deviceId
        // An advertising id that shows up after the first start is reported as the start does for an account.
        AppConfig.advertisingId = "ad-id-later"
        val request = WorkEnqueuer.createWorkRequest("ReportADIDWorker", null) as OneTimeWorkRequest
        WorkEnqueuer.workManager.enqueue(request)
        assertTrue(walk.until { WorkEnqueuer.workManager.getWorkInfoById(request.id).get().state.isFinished })
        assertEquals(deviceId, AppConfig.deviceId)
    }

    @Test
    fun aSecondTapOnContinueWhileTheCodeIsSentOpensOneCodeScreen() {
        val walk = AppWalk().toMineTab()
        walk.click("message")
        assertTrue(walk.until { walk.top is LoginActivity })
        walk.click("login_email")
        walk.type("edit_email", "twice@example.com")
        val button = walk.view("btn_continue")!!
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        fingerTap(button)
        // The tap's click runs (the code is asked), then a second tap comes before the server's answer is taken.
        while (button.isClickable && !looper.isIdle) looper.runOneTask()
        fingerTap(button)
        assertTrue(walk.until { walk.view("edit_email_code") != null })
        walk.until(3) { false }
        assertEquals(1, (walk.top as LoginActivity).supportFragmentManager.fragments.count { it is LoginEmailVerifyCodeFragment })
    }

    private fun fingerTap(v: View) {
        val time = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, v.width / 2f, v.height / 2f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, v.width / 2f, v.height / 2f, 0))
    }
}
