/*
 * Forces the installed version code to 0 so that any current version on the local server counts as
 * newer. It then walks the app to the Mine tab and waits for the update dialog. Declining the
 * dialog closes it and stores a non-zero version_check_time.
 */
package group.deny.common

import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import rc.AppPreferences

/**
 * An install older than the local server's current version is offered the update by the main screen's
 * dialog; declining it records the day's check.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class InAppUpdateTest {

    @Test
    fun olderInstallIsOfferedTheUpdate() {
        val app = RuntimeEnvironment.getApplication()
        // A versionCode of 0 is older than any release the server reports.
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        val walk = AppWalk().toMineTab()
        // The dialog is found by its "new version" text, and the test polls because it appears
        // asynchronously.
        assertTrue(walk.until { walk.viewWithText(app.getString(R.string.discover_new_version)) != null })

        // "negative" is the decline button, and pressing it must close the dialog.
        walk.click("negative")
        assertTrue(walk.until { walk.viewWithText(app.getString(R.string.discover_new_version)) == null })
        // A positive stored value shows that the check time was recorded.
        assertTrue(AppPreferences.mPreferences2.getLong("version_check_time", 0L) > 0L)
    }
}
