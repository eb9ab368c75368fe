/*
 * Checks that reopening a book resumes at the chapter the reader left, and that a reading-time
 * record was stored for the account. The guest sign-in is enqueued and awaited first. The reader
 * is then taken into the second chapter and fully destroyed, and a fresh ReaderScreen for the same
 * book must show that chapter.
 */
package app.framework.common.ui.reader

import android.os.Looper
import app.framework.common.injection.RepositoryProvider
import group.deny.app.data.worker.WorkEnqueuer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReadingProgressTest {

    @Test
    fun reopeningABookResumesAtTheChapterLeftAndTheTimeReadIsKept() {
        // The guest sign-in the app runs at start, finished first, so the progress is kept under one account.
        LocalServer.start()
        WorkEnqueuer.enqueueUuidLoginWorker()
        val signedIn = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s of wall-clock time until a positive user id exists.
        while (RepositoryProvider.getUserId() <= 0 && System.currentTimeMillis() < signedIn) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Seconds since the epoch. The check below scans every second from here to the end for a
        // stored record.
        val opened = (System.currentTimeMillis() / 1000).toInt()
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        reader.turnPastChapterEnd()
        reader.waitForTitle("The Door")
        // The full pause, stop and destroy runs the callbacks that leaving the reader goes
        // through.
        reader.controller.pause().stop().destroy()
        // A real second passes before reopening, so the scanned range spans at least two seconds.
        Thread.sleep(1000)
        ReaderScreen(101).waitForTitle("The Door")
        val times = RepositoryProvider.store.database.databaseHolder.database.readingTimeStatement()
        // Falls back to account 0 when no user row is stored.
        val account = RepositoryProvider.store.database.getUser()?.uid ?: 0
        assertTrue((opened..(System.currentTimeMillis() / 1000).toInt()).any { times.get(account, it) != null })
    }
}
