package app.framework.common.ui.profile

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.login.LoginActivity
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
class ProfileTest {

    @Test
    fun theNicknameEditedOnTheProfileReachesTheAccountAndLogoutLeadsToLogin() {
        val walk = AppWalk().toMineTab()
        walk.click("cl_sign_in")
        assertTrue(walk.until { walk.top is ProfileActivity && walk.text("userId") == RepositoryProvider.getUserId().toString() })
        walk.click("profile_edit")
        walk.type("nick_name", "Night Owl")
        walk.click("profile_edit")
        assertTrue(walk.until { RepositoryProvider.getStoreConfig()?.nickname == "Night Owl" })
        walk.click("profile_loginout")
        assertTrue(walk.until { walk.top is LoginActivity })
    }
}
