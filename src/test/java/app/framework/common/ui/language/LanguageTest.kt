/*
 * Starts from the Mine tab, moves to the Discover tab, opens its language picker and picks French.
 * It then waits for the app's locale to become France while MainActivity stays on top. Last, it
 * waits for the account's language, read straight from the local server's user.info endpoint with
 * the current session token, to read fr-FR.
 */
package app.framework.common.ui.language

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.LocalServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class LanguageTest {

    @Test
    fun choosingFrenchOnTheDiscoverTabSwitchesTheAppsLanguage() {
        val walk = AppWalk().toMineTab()
        walk.click("main_nav_recommend")
        walk.click("img_main_language")
        assertTrue(walk.until { walk.viewWithText("Français") != null })
        walk.viewWithText("Français")!!.performClick()
        assertTrue(walk.until { RepositoryProvider.userLocale == Locale.FRANCE })
        assertEquals("MainActivity", walk.top.javaClass.simpleName)
        // The account's language on the server follows.
        assertTrue(walk.until { serverLanguage() == "fr-FR" })
    }

    private fun serverLanguage(): String {
        // Calls the server over plain HTTP on loopback and sends the token the network client is
        // using as the Authorization header; the lang field of the JSON reply is returned, and
        // until polls it until it matches.
        val c = URL("http://127.0.0.1:${LocalServer.port}/v1/user.info").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", RepositoryProvider.store.network.client.config.value.token)
        return JSONObject(c.inputStream.reader().readText()).getString("lang")
    }
}
