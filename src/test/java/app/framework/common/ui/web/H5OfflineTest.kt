package app.framework.common.ui.web

import app.framework.common.ui.AppWalk
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import java.io.File
import offline.H5OfflineChecker
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The start fetches the local server's offline H5 packages into the cache; a current package is kept. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class H5OfflineTest {

    @Test
    fun startCachesOfflinePackages() {
        val app = AppWalk().start()
        assertTrue(app.until { JsonUtils.sharedPreferences.getString("offline_models", null) != null })
        val model = JSONArray(JsonUtils.sharedPreferences.getString("offline_models", null)).getJSONObject(0)
        assertEquals("common", model.getString("name"))
        val file = File(model.getString("filePath"))
        assertTrue(file.readText().contains("common.html"))

        // Listed again with the same update time, the stored package is not fetched again.
        file.writeText("kept")
        assertTrue(H5OfflineChecker().check())
        assertEquals("kept", file.readText())
    }
}
