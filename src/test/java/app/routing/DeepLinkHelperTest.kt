/*
 * Calls DeepLinkHelper.openUrl on a bare Robolectric activity. It then checks which activity class
 * the recorded start intent resolves to through the package manager.
 */
package app.routing

import android.app.Activity
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** In-app links open the screen the manifest routes them to; unknown paths go home; paid routes need a user. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkHelperTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A plain Activity with none of the app's screens; it only records the intents that openUrl
     * starts.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    private fun screenFor(url: String): String? {
        DeepLinkHelper().openUrl(activity, url, "push")
        // A null here means openUrl started nothing, and each call consumes one recorded intent.
        val intent = shadowOf(activity).nextStartedActivity ?: return null
        return app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
    }

    @Test
    fun inAppLinkOpensItsScreen() {
        assertEquals(BookDetailActivity::class.java.name, screenFor("opomah://navigator/novel/detail/101"))
        assertEquals(MainActivity::class.java.name, screenFor("opomah://navigator/no/such/page"))
    }

    @Test
    fun routeThatNeedsLoginStaysClosedForGuestWithoutAccount() {
        // No account is stored in this fresh environment, so openUrl is expected to return false
        // and record no start.
        assertFalse(DeepLinkHelper().openUrl(activity, "opomah://navigator/pay"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
