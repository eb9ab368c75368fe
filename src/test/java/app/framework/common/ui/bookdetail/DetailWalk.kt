/*
 * Builds on AppWalk. Construction starts the app to the mine tab, waits for a signed-in user and
 * opens a book's detail page, after which detail and fragment point at that screen. Tests use
 * until to fail on timeouts, show to scroll a view into sight and tapRow to click its row. Calling
 * open again reopens a book and replaces detail.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import android.widget.TextView
import app.framework.common.ui.AppWalk
import app.framework.common.injection.RepositoryProvider
import app.routing.DeepLinkHelper
import com.opomah.app.R
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The detail tests' opener: the app started as a user starts it (privacy agreement, guest sign-in),
 * then a book's detail page opened by its link `opomah://navigator/novel/detail/<id>`, waiting until
 * the server's book is shown.
 */
class DetailWalk(bookId: Int = 101) {
    /**
     * Initialised before init runs, because property initialisers and init blocks run in
     * declaration order.
     */
    val walk = AppWalk().toMineTab()
    lateinit var detail: BookDetailActivity
        private set
    /**
     * Recomputed on every read; single() fails unless the activity holds exactly one fragment.
     */
    val fragment: BookDetailFragment get() = detail.supportFragmentManager.fragments.single() as BookDetailFragment

    init {
        // Ensures a positive user id before opening; start already waits for this, so it normally
        // returns at once.
        until { RepositoryProvider.getUserId() > 0 }
        open(bookId)
    }

    /** Opens the book's detail page by its link, as a shared link or a push does. */
    fun open(bookId: Int) {
        // The helper's start is only recorded by Robolectric; the next line takes that intent and
        // opens it through the walk.
        assertTrue(DeepLinkHelper().openUrl(walk.top, "opomah://navigator/novel/detail/$bookId"))
        walk.open(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // A ClassCastException here means the link did not lead to the detail screen.
        detail = walk.top as BookDetailActivity
        // The title turning non-empty marks the server's book as loaded.
        until { detail.findViewById<TextView>(R.id.book_detail_title)?.text?.isNotEmpty() == true }
    }

    /** Waits, following started activities, until [done] holds; fails the test if it never does. */
    fun until(done: () -> Boolean) = assertTrue(walk.until(90, done))

    /** Scrolls the detail list row by row until a view with [id] is shown, and returns it. */
    fun show(id: Int): View {
        val list = fragment.mBinding.bookDetailList
        var position = 0
        // Each pass scrolls to the next position and wraps at itemCount; with 6 rows that is
        // positions 0 to 5, then 0 again. findViewById sees only laid-out rows. With no items, the
        // modulo throws, which until treats as false, so the wait times out.
        until { list.scrollToPosition(position++ % list.adapter!!.itemCount); detail.findViewById<View>(id)?.isShown == true }
        return detail.findViewById(id)
    }

    /** Taps the detail row holding the view with [id]. */
    fun tapRow(id: Int) {
        var row = show(id)
        // Climbs to the nearest ancestor with a click listener; if none has one, the cast fails at
        // the root.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }
}
