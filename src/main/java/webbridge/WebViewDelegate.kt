/*
 * Links a WebView with page code in two ways. callJs runs a named JavaScript function in the page
 * with a JSON argument. DefaultWebViewClient answers page requests from H5OfflineChecker's cache
 * when it has a file for the URL, and lets the WebView load normally otherwise.
 */
package webbridge

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import offline.H5OfflineChecker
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
        // If the WebView has been collected the call is dropped. The JSON's text becomes the
        // literal argument, so name "setData" with {"a":1} runs setData({"a":1}). The script's
        // result is ignored.
        webViewRef?.get()?.run { post { evaluateJavascript("$name($data)", null) } }
    }

    /** Serves the pages of downloaded offline H5 packages from their cached files. */
    open class DefaultWebViewClient : WebViewClient() {
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
            // Query and fragment are stripped before the lookup, so page.html?x=1#top and
            // page.html share one cached file. A null lookup falls back to normal loading.
            val file = H5OfflineChecker.cachedPage(request.url.buildUpon().clearQuery().fragment(null).toString())
                ?: return super.shouldInterceptRequest(view, request)
            // Every cached hit is answered as UTF-8 text/html.
            return WebResourceResponse("text/html", "utf-8", file.inputStream())
        }
    }
}
