/*
 * Checks that a popup the server offers is stored during one app start and then shows on a later
 * visit to the home page. The test waits until the popup table holds a row, then opens the home
 * page by its intent action and waits for the popup's cover view.
 */
package app.framework.common.ui.discover

import android.content.Intent
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class PopupActTest {

    @Test
    fun theServersPopupFetchedAtOneStartShowsOnTheNext() {
        val walk = AppWalk().start()
        val popups = RepositoryProvider.store.database.databaseHolder.database.popupDao()
        assertTrue(walk.until { popups.getAll().isNotEmpty() })

        val app = RuntimeEnvironment.getApplication()
        // setPackage keeps the action from resolving to any app but this one.
        walk.open(Intent("open.page.HOME").setPackage(app.packageName))
        assertTrue(walk.until { walk.find { it.id == R.id.dialog_popup_act_cover } != null })
    }
}
