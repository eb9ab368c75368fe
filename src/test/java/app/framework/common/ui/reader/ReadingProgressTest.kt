package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReadingProgressTest {

    @Test
    fun reopeningABookResumesAtTheChapterLeftAndTheTimeReadIsKept() {
        val opened = (System.currentTimeMillis() / 1000).toInt()
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        reader.turnPastChapterEnd()
        reader.waitForTitle("The Door")
        reader.controller.pause().stop().destroy()
        Thread.sleep(1000)
        ReaderScreen(101).waitForTitle("The Door")
        val times = RepositoryProvider.store.database.databaseHolder.database.readingTimeStatement()
        val account = RepositoryProvider.store.database.getUser()?.uid ?: 0
        assertTrue((opened..(System.currentTimeMillis() / 1000).toInt()).any { times.get(account, it) != null })
    }
}
