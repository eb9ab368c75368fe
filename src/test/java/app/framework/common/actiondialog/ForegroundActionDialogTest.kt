/*
 * Robolectric test that walks to the mine tab and checks that no action popup title is shown yet.
 * It then pauses and resumes the top activity by hand through instrumentation and waits for the
 * popup title text. With the looper paused, nothing posted runs until AppWalk idles it.
 */
package app.framework.common.actiondialog

import androidx.test.platform.app.InstrumentationRegistry
import app.framework.common.ui.AppWalk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The server's "APP"/"foreground" action popup shows when the main screen comes back to the foreground. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ForegroundActionDialogTest {

    @Test
    fun returningToTheAppShowsTheForegroundPopup() {
        val walk = AppWalk().toMineTab()
        val main = walk.top
        // A null view means the popup is not on screen before the app leaves the foreground.
        assertEquals(null, walk.view("user_action_title"))

        // The user leaves the app and comes back to the same screen a moment later.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.runOnMainSync { instrumentation.callActivityOnPause(main) }
        // Lets about a second of looper and background time pass between pause and resume, since
        // this predicate never holds.
        walk.until(1) { false }
        instrumentation.runOnMainSync { instrumentation.callActivityOnResume(main) }

        assertTrue(walk.until { walk.text("user_action_title") == "Daily check-in" })
    }
}
