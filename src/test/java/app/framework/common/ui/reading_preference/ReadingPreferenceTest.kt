/*
 * Walks from the mine tab through the sign-in entry to the profile, then to the reading-preference
 * screen, where Romance is marked. Leaving the screen must let the unique SaveUserPrefersWorker
 * work succeed. On reopening, the fragment's adapter data must show Romance as the only entry with
 * status 1.
 */
package app.framework.common.ui.reading_preference

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.framework.common.ui.AppWalk
import app.framework.common.ui.profile.ProfileActivity
import app.model.ReadingPrefer
import com.opomah.app.R
import org.junit.Assert.assertEquals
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
class ReadingPreferenceTest {

    @Test
    fun aGenreChosenFromTheProfileIsSavedForTheAccount() {
        val walk = AppWalk().toMineTab()
        walk.click("cl_sign_in")
        assertTrue(walk.until { walk.top is ProfileActivity })
        walk.click("cl_reading_preference")
        assertTrue(walk.until { walk.top is ReadingPreferenceActivity && walk.viewWithText("Romance") != null })
        (walk.viewWithText("Romance")!!.parent as View).findViewById<View>(R.id.iv_preferred).performClick()
        // Leaving the screen saves the chosen genres in the background; opened again, the server's list has Romance chosen.
        walk.top.finish()
        assertTrue(walk.until { walk.top is ProfileActivity && saved() })
        walk.click("cl_reading_preference")
        assertTrue(walk.until { walk.top is ReadingPreferenceActivity && prefers(walk.top).any { it.name == "Romance" && it.status == 1 } })
        assertEquals(listOf("Romance"), prefers(walk.top).filter { it.status == 1 }.map { it.name })
    }

    /**
     * get() blocks on WorkManager's future. An empty list, meaning nothing enqueued yet, counts as
     * not saved, and so does any work that has not succeeded.
     */
    private fun saved() = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        .getWorkInfosForUniqueWork("SaveUserPrefersWorker").get().let { it.isNotEmpty() && it.all { w -> w.state == WorkInfo.State.SUCCEEDED } }

    /**
     * Returns an empty list when the fragment or its adapter is missing. Callers check that top is
     * ReadingPreferenceActivity before calling, so the cast is only reached on that screen.
     */
    private fun prefers(screen: Activity): List<ReadingPrefer> =
        (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ReadingPreferenceFragment>().firstOrNull()?.adapter?.data.orEmpty()
}
