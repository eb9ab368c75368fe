/*
 * Declares every app-side call a web page can reach: session token, user id and app id reads, a
 * deep-link check, and reactions to tracking, metadata, toasts, sharing, payment, menus, login,
 * opening a URI and closing. Subclasses supply each one.
 */
package webbridge

import android.os.Bundle
import org.json.JSONObject

/**
 * What the page may ask of the app; JsInterfaceProxy hands the page's calls to it.
 */
abstract class WebViewBridgeBase {
    abstract fun getToken(): String
    abstract fun getUserId(): Int
    abstract fun getAppId(): String
    abstract fun isDeepLink(uri: String): Boolean
    abstract fun onTrack(args: Bundle, eventName: String)
    abstract fun onMetaData(metaData: Bundle)
    abstract fun close()
    abstract fun onToast(text: String?)
    abstract fun onShare(title: String, des: String?, img_url: String?, link_path: String?)
    abstract fun onPay(functionId: String, product: JSONObject)
    abstract fun onMenusUpdated(menus: MutableList<Bundle>)
    abstract fun onShowMenu()
    abstract fun onLogin()
    abstract fun onOpenUri(uri: String)
}
