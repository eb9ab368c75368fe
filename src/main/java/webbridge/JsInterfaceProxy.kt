/*
 * Queries answer at once on the calling thread, with fallbacks when no bridge is set. Actions
 * parse their JSON later, on the main thread. If no bridge is set when an action is called, the
 * action is dropped, and a bridge replaced before a posted action runs still receives it.
 */
package webbridge

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.webkit.JavascriptInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The object the page sees as a JavaScript interface. Each method forwards to [bridge] under the
 * same name, with JSON text in place of bundles and objects; actions run on the main thread,
 * since the page calls in on a background thread.
 */
class JsInterfaceProxy(context: Context) {
    var bridge: WebViewBridgeBase? = null
    private val handler = Handler(context.mainLooper)

    private fun post(action: WebViewBridgeBase.() -> Unit) {
        val target = bridge ?: return
        handler.post {
            try {
                // Only JSONException is caught here; any other failure in an action propagates on
                // the main thread.
                target.action()
            } catch (e: JSONException) {
                // JSON text from the page that does not parse is ignored.
            }
        }
    }

    private fun toBundle(json: JSONObject) = Bundle().apply {
        // Each value is flattened to text: {"a":1,"b":{"c":2}} gives a = "1" and b = the JSON text
        // {"c":2}.
        json.keys().forEach { putString(it, json.optString(it)) }
    }

    /**
     * Without a bridge, the queries answer with empty text, -1 or false.
     */
    @JavascriptInterface
    fun getToken(): String = bridge?.getToken().orEmpty()

    @JavascriptInterface
    fun getUserId(): Int = bridge?.getUserId() ?: -1

    @JavascriptInterface
    fun getAppId(): String = bridge?.getAppId().orEmpty()

    @JavascriptInterface
    fun isDeepLink(uri: String): Boolean = bridge?.isDeepLink(uri) ?: false

    /**
     * The bridge takes the properties first and the event name second.
     */
    @JavascriptInterface
    fun onTrack(eventName: String, properties: String) = post { onTrack(toBundle(JSONObject(properties)), eventName) }

    @JavascriptInterface
    fun onMetaData(metaData: String) = post { onMetaData(toBundle(JSONObject(metaData))) }

    @JavascriptInterface
    fun close() = post { close() }

    @JavascriptInterface
    fun onToast(text: String?) = post { onToast(text) }

    @JavascriptInterface
    fun onShare(title: String, des: String?, imgUrl: String?, linkPath: String?) = post { onShare(title, des, imgUrl, linkPath) }

    @JavascriptInterface
    fun onPay(functionId: String, product: String) = post { onPay(functionId, JSONObject(product)) }

    @JavascriptInterface
    fun onMenusUpdated(menus: String) = post {
        val items = JSONArray(menus)
        // Each element must be a JSON object; any other makes getJSONObject throw, which drops the
        // whole update.
        onMenusUpdated(MutableList(items.length()) { toBundle(items.getJSONObject(it)) })
    }

    @JavascriptInterface
    fun onShowMenu() = post { onShowMenu() }

    @JavascriptInterface
    fun onLogin() = post { onLogin() }

    @JavascriptInterface
    fun onOpenUri(uri: String) = post { onOpenUri(uri) }
}
