package app.framework.common.ui.reader

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReaderTest {

    @Test
    fun aBookOpensAtItsFirstChapterAndReadsOnIntoTheNext() {
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        reader.turnPastChapterEnd()
        reader.waitForTitle("The Door")
    }
}
