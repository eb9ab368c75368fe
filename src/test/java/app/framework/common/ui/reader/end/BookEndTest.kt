/*
 * Opens EndActivity for book 101 with only a book_id extra and polls until the recommended book's
 * name appears. It then checks the toolbar title and that name. Clicking share must start a
 * chooser intent, which is found by polling the shadow activity's queue of started activities.
 */
package app.framework.common.ui.reader.end

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class BookEndTest {

    @Test
    fun theEndPageNamesTheBookAndRecommendsTheNextOne() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The intent the reader's end action builds when no related book follows.
        val activity = Robolectric.buildActivity(EndActivity::class.java, Intent(app, EndActivity::class.java).putExtra("book_id", 101)).setup().get()
        // One deadline serves both waits; the share wait is allowed ten seconds beyond it.
        val end = System.currentTimeMillis() + 10_000
        // Nullable lookup, so polling works before the recommendation view exists.
        fun recommended() = activity.findViewById<TextView?>(R.id.recommend_book_name)?.text?.toString()
        while (System.currentTimeMillis() < end && recommended() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("The Salt Tower", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        assertEquals("Letters to Harbour Street", recommended())
        // The gift/vote/share row's share asks the server for the book's share info and hands it to the share sheet.
        activity.findViewById<android.view.View>(R.id.end_book_share).performClick()
        var shared: Intent? = null
        while (System.currentTimeMillis() < end + 10_000 && shared == null) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes the next entry off the queue. The loop stops at the first
            // one, so that first started activity must be the chooser.
            shared = shadowOf(activity).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(Intent.ACTION_CHOOSER, shared?.action)
    }
}
