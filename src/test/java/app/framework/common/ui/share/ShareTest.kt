/*
 * Opens the share dialog twice from the book detail's toolbar menu and checks where each share
 * goes. Each time the test waits for a resumed ShareDialogFragment among the detail fragment's
 * children, presses one button, and reads the intent the detail activity then started. The second
 * wait leaves out the first dialog instance, so it waits for the newly shown one.
 */
package app.framework.common.ui.share

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.bookdetail.DetailWalk
import com.facebook.FacebookActivity
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The detail page's share action opens the share dialog with the server's share info: "others" hands it
 * to the system share sheet, Facebook to the Facebook SDK's share dialog.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ShareTest {

    @Test
    fun shareFromDetailSendsServerLinkToShareSheetAndFacebook() {
        val walk = DetailWalk()
        // Runs the share menu item as if it had been picked, without opening the menu.
        walk.detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.book_detail_share, 0)
        walk.until { walk.fragment.childFragmentManager.fragments.any { it is ShareDialogFragment && it.isResumed } }

        // single() fails if more than one share dialog is present at this point.
        val share = walk.fragment.childFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().single()
        share.requireView().findViewById<View>(R.id.btn_others).performClick()
        // The started intent wraps the actual send intent under EXTRA_INTENT, as a chooser does,
        // so the text is read from the inner intent.
        val text = shadowOf(walk.detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // On failure the message shows the text itself. The text must begin with the book's title
        // and contain its /book/ path.
        assertTrue(text, text.startsWith("The Salt Tower") && text.contains("/book/101"))

        // Android grants the manifest's normal permissions at install; Robolectric leaves that to the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        walk.detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.book_detail_share, 0)
        walk.until { walk.fragment.childFragmentManager.fragments.any { it is ShareDialogFragment && it !== share && it.isResumed } }
        // last() picks the newest dialog, because the first one may still be among the fragments.
        walk.fragment.childFragmentManager.fragments.filterIsInstance<ShareDialogFragment>().last().requireView().findViewById<View>(R.id.btn_fb).performClick()
        val facebook = shadowOf(walk.detail).nextStartedActivity
        assertEquals(FacebookActivity::class.java.name, facebook.component?.className)
        // The SDK's own activity is started with this action to host its share dialog.
        assertEquals("FacebookDialogFragment", facebook.action)
    }
}
