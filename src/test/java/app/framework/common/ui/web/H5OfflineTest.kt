package app.framework.common.ui.web

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.framework.common.ui.AppWalk
import com.elritix.compontent.jsbridge.offline.util.FileUtils
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import constants.UrlConstants
import offline.H5OfflineChecker
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File

/**
 * The start fetches the local server's offline H5 package (the terms page) into the cache; a current package
 * is kept, and the web page screen serves that page from the cached file while other pages go to the network.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class H5OfflineTest {

    @Test
    fun startCachesOfflinePackagesAndServesThem() {
        val walk = AppWalk().toMineTab()
        assertTrue(walk.until { JsonUtils.sharedPreferences.getString("offline_models", null) != null })
        val model = JSONArray(JsonUtils.sharedPreferences.getString("offline_models", null)).getJSONObject(0)
        assertEquals("terms", model.getString("name"))
        val file = File(model.getString("filePath"))
        assertTrue(file.readText().contains("service terms"))

        // Listed again with the same update time, the stored package is not fetched again.
        file.writeText("kept")
        assertTrue(H5OfflineChecker().check())
        assertEquals("kept", file.readText())

        ExternalWebActivity.Navigator.openUrl(walk.top, UrlConstants.SERVICE_TERMS)
        assertTrue(walk.until { walk.view("web_view") != null })
        val web = walk.view("web_view") as WebView
        val client = shadowOf(web).webViewClient
        assertEquals("kept", client.shouldInterceptRequest(web, request(shadowOf(web).lastLoadedUrl))!!.data.reader().readText())
        assertNull(client.shouldInterceptRequest(web, request(UrlConstants.PRIVACY_POLICY)))
    }

    @Test
    fun packageFileIsNamedByTheUrlsFullMd5() {
        // The digest of this package address has a byte below 0x10 (0f), written as two hex digits.
        assertEquals("ebe12f0f4b49333a3149761b3cadd302", FileUtils.md5("http://127.0.0.1:8810/h5/service_terms"))
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
