package webbridge

import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Holds the page's WebView without keeping it alive and calls back into the page's JavaScript.
 */
class WebViewDelegate(webView: WebView) {
    val webViewRef: WeakReference<WebView>? = WeakReference(webView)

    /**
     * Calls the page's function [name] with [data] as its one argument, on the main thread.
     */
    fun callJs(name: String, data: JSONObject) {
        webViewRef?.get()?.run { post { evaluateJavascript("$name($data)", null) } }
    }

    open class DefaultWebViewClient : WebViewClient()
}
