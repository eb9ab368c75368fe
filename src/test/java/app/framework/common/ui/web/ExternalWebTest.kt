/*
 * Two Robolectric tests open the web page screen on the terms address and drive it from the page's
 * side. The WebView shadow records the loaded address without rendering it and returns the object
 * registered as the page's JavaScript interface. The tests call that object's methods directly, as
 * page script would. Each test waits for the screen and its web view before touching them, since
 * the looper is paused.
 */
package app.framework.common.ui.web

import android.webkit.WebView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.AppWalk
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import com.opomah.app.R
import constants.UrlConstants
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import webbridge.JsInterfaceProxy

/**
 * The terms link opens the web page screen on the local server's page, with the user's details, and the
 * page's JS bridge answers the token and user id and opens login.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ExternalWebTest {

    @Test
    fun termsPageLoadsWithItsBridge() {
        val app = AppWalk().start()
        ExternalWebActivity.Navigator.openUrl(app.top, UrlConstants.SERVICE_TERMS)
        assertTrue(app.until { app.top is ExternalWebActivity && app.view(R.id.web_view) != null })

        val web = shadowOf(app.view(R.id.web_view) as WebView)
        // The shadow keeps the last address given to loadUrl and fetches nothing, so the page text
        // is read separately from the local server below.
        val loaded = web.lastLoadedUrl
        // Passing the address as the assertion message makes a failure show the whole address,
        // including its user id query.
        assertTrue(loaded, loaded.startsWith(UrlConstants.SERVICE_TERMS) && "user_id=${RepositoryProvider.getUserId()}" in loaded)
        assertTrue(URL(loaded).readText().contains("service terms"))

        // The cast fails the test if anything other than a JsInterfaceProxy was registered under
        // that name.
        val bridge = web.getJavascriptInterface("AndroidProxy") as JsInterfaceProxy
        assertEquals(RepositoryProvider.getUserId(), bridge.getUserId())
        assertEquals(RepositoryProvider.getToken(), bridge.getToken())
        bridge.onLogin()
        assertTrue(app.until { app.top is LoginActivity })
    }

    @Test
    fun pagePaymentWithoutTypeOpensThePaymentDialog() {
        val app = AppWalk().start()
        ExternalWebActivity.Navigator.openUrl(app.top, UrlConstants.SERVICE_TERMS)
        assertTrue(app.until { app.top is ExternalWebActivity && app.view(R.id.web_view) != null })

        // The page asks for a product with no "type" field; the dialog opens with the default order type.
        val bridge = shadowOf(app.view(R.id.web_view) as WebView).getJavascriptInterface("AndroidProxy") as JsInterfaceProxy
        bridge.onPay("payDone", JSONObject().put("skuId", "5001").toString())
        // The payment dialog is a child of this fragment, so it is looked up in the fragment's
        // child manager rather than the activity's.
        val web = (app.top as ExternalWebActivity).supportFragmentManager.findFragmentByTag("ExternalWebFragment")!!
        assertTrue(app.until { web.childFragmentManager.findFragmentByTag("PaymentDialogFragment") != null })
        assertEquals(1, (web.childFragmentManager.findFragmentByTag("PaymentDialogFragment") as PaymentDialogFragment).orderType.value)
    }
}
