/*
 * Opens ReaderActivity for one book under Robolectric and gives the reader tests a small set of
 * actions on it. The constructor starts the local stub server, builds and sets up the activity
 * from its own intent, and picks out its single WelvaNoFragment. Later calls reach the page view
 * through that fragment's binding. With the main looper paused, nothing posted runs unless a
 * helper runs it: waitForTitle polls while idling the looper, and settle advances the clock in
 * steps and draws the window. Taps are raw ACTION_UP events sent straight to the page view's
 * onTouchEvent.
 */
package app.framework.common.ui.reader

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.framework.common.ui.reader_group.WelvaNoFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.LocalServer

/** The reader opened as the home feed opens it: ReaderActivity's own intent for a book, no chapter given. */
class ReaderScreen(bookId: Int) {
    /**
     * Kept so tests can drive the lifecycle, for example pause().resume() or destroy(), and reach
     * the window.
     */
    val controller: ActivityController<ReaderActivity>
    val fragment: WelvaNoFragment

    init {
        LocalServer.start()
        val intent = ReaderActivity.createIntent(bookId, 0, RuntimeEnvironment.getApplication(), "store")
        controller = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup()
        // setup() leaves work posted to the paused main looper. This idle runs it, so the fragment
        // is attached before the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws if there is no WelvaNoFragment or more than one.
        fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().single()
    }

    /**
     * A getter rather than a stored value, so every read goes through the fragment's current
     * mBinding.
     */
    val binding get() = fragment.mBinding

    /**
     * Null instead of a throw while there is no page view or no current item yet, which lets the
     * wait loops poll it safely.
     */
    fun shownTitle() = binding.readerPageView.pageView?.currentPageItem?.title

    fun waitForTitle(title: String) {
        // Wall-clock time rather than looper time, because the sleep below lets background threads
        // (the stub server, loaders) make progress between idles.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && shownTitle() != title) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Runs once more after the loop, so a timeout fails with the last title that was actually
        // shown.
        assertEquals(title, shownTitle())
    }

    /** A tap at x across the page, at half its height. */
    fun tap(x: Float) {
        val view = binding.readerPageView
        val t = SystemClock.uptimeMillis()
        // Only an up event is sent, with down time and event time equal and meta state 0. The
        // result is whatever the page view does with a release at that point.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    }

    fun tapMiddle() = tap(binding.readerPageView.width / 2f)

    fun turnPastChapterEnd() {
        val view = binding.readerPageView
        // Taps 5 px in from the right edge. pageCount is read once before the loop and is meant
        // for a reader on the chapter's first page: with 3 pages, two taps reach page 3 and the
        // third turns past the end.
        repeat(view.pageView!!.currentPageItem.pageCount) { tap(view.width - 5f) }
    }

    /** Lets animations run, drawing the screen frame by frame as a device does. */
    fun settle() {
        val root = binding.drawerRoot
        // createBitmap throws for a zero width or height, so drawerRoot must already be laid out.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        // 20 steps of 50 ms move the looper clock on by one second. Each step draws the decor view
        // into the bitmap, so work tied to drawing runs as it would on screen.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            controller.get().window.decorView.draw(frame)
        }
    }
}
