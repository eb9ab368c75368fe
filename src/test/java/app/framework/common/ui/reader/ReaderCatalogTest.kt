package app.framework.common.ui.reader

import androidx.core.view.GravityCompat
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ReaderCatalogTest {

    @Test
    fun theCatalogDrawerListsTheChaptersAndJumpsToOne() {
        val reader = ReaderScreen(101)
        reader.waitForTitle("The Keeper")
        reader.tapMiddle()
        reader.binding.readerSettingView.findViewById<android.view.View>(R.id.reader_setting_catalog).performClick()
        reader.settle()
        assertTrue(reader.binding.drawerRoot.isDrawerOpen(GravityCompat.START))
        val list = reader.binding.readerCatalog
        assertEquals(5, list.adapter.count)
        list.performItemClick(null, 1, list.adapter.getItemId(1))
        reader.waitForTitle("The Door")
    }
}
