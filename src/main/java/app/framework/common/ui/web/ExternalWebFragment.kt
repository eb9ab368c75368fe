/*
 * Shows a web page in a WebView and, when the page's host belongs to the app, turns on JavaScript,
 * attaches a native bridge and adds user and app details to each load. newInstance packs the
 * arguments, onCreate reads the URL and title-bar flag, and onViewCreated builds the WebView
 * clients and makes the first load. Three local broadcasts are registered in onViewCreated and
 * unregistered in onDestroyView: one reloads on refresh, one reloads after login, and one answers
 * pending purchase callbacks in the page. The inner JsBridge class answers page requests for
 * tokens, tracking, payment, sharing, menus and login. pendingCallbacks links onPay to
 * purchaseReceiver by SKU.
 */
package app.framework.common.ui.web

import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import constants.UrlConstants
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.dialog.DirectPaymentFragment
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.widgets.DefaultStateHelper

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import deeplink.DeepLinkHelper

import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.AndroidBug5497Workaround
import group.deny.goodbook.common.config.AppConfig

import app.glide.ImageLoader

import java.io.FileOutputStream

import org.json.JSONException
import org.json.JSONObject

import app.ui.binding.WebPageBinding

import webbridge.JsInterfaceProxy
import webbridge.WebViewBridgeBase
import webbridge.WebViewDelegate

import com.opomah.app.R

/**
 * Code that can run after the view is gone, such as WebView callbacks, checks BaseFragment's
 * nullable binding before it touches mBinding.
 */
class ExternalWebFragment : BaseFragment<WebPageBinding>() {
    // Login and the file pickers return through BaseFragment's result launcher.
    override fun isBookDetail() = true

    /**
     * Book id passed to purchase tracking in JsBridge.onTrack. It falls back to "0" when there are
     * no arguments, which matches newInstance's default.
     */
    private val sourceId: String by lazy {
        arguments?.getString("source_book_id") ?: "0"
    }
    /**
     * When true, shouldOverrideUrlLoading opens every link in a new ExternalWebActivity through
     * launchAfterLogin instead of loading it in this WebView.
     */
    private val fromFeedBack: Boolean by lazy {
        arguments?.getBoolean("from_feed_back") ?: false
    }

    /**
     * Scoped to the host activity. It receives the page title (stringData) and the page's menu
     * list (listData), so other parts of that activity can observe them.
     */
    private val viewModel: WebReportViewModel by activityViewModels()

    /**
     * Assigned only in onCreate when arguments exist. The fragment must therefore be created with
     * arguments, as newInstance does, before onViewCreated, loginReceiver or link handling read
     * it.
     */
    private lateinit var url: String
    /**
     * Controls whether the header is visible and whether onMetaData restyles the toolbar.
     */
    private var showTitleBar = false

    /**
     * Created in onViewCreated before the receivers are registered, because purchaseReceiver and
     * the menu dialog call JavaScript through it.
     */
    private lateinit var delegate: WebViewDelegate

    /**
     * Keyboard layout helper. onResume attaches its layout listener, onPause detaches it, and
     * onDestroyView drops its view references.
     */
    private lateinit var workaround: AndroidBug5497Workaround
    private lateinit var stateHelper: DefaultStateHelper
    private var appName = ""
    /**
     * Filled by the REPORT menu action, handed to WebReportDialog, then cleared.
     */
    private var snapshotPath: String? = null
    /**
     * Held from onShowFileChooser until the 1001 result arrives. It is nulled after delivery so
     * each chooser request is answered once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        WebPageBinding.bind(inflater.inflate(R.layout.external_web_frag, container, false))

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = activity?.window
        if (window != null) {
            val decorView = window.decorView
            // Lets the content draw under a transparent status bar, so the page reaches the top
            // edge of the screen.
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            decorView.systemUiVisibility = decorView.systemUiVisibility or option
            window.statusBarColor = Color.TRANSPARENT
        }
        // Bundle.getString with a default returns "" both for a missing key and for a null URL. An
        // empty URL has no host, so loadUrl then loads nothing.
        arguments?.let { args ->
            url = args.getString(ARGUMENT_URL, "")
            showTitleBar = args.getBoolean("show_title_bar")
        }
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                // System back first walks the WebView's history and only finishes the activity
                // when there is no page to go back to.
                override fun handleOnBackPressed() {
                    mBinding.webView.run {
                        if (canGoBack()) {
                            goBack()
                        } else {
                            activity?.finish()
                        }
                    }
                }
            })
        // Reads the app's label from its package info. Any lookup failure is printed and leaves
        // appName empty.
        val context: Context? = requireContext().applicationContext
        var label: CharSequence = ""
        if (context != null) {
            try {
                val packageManager = context.packageManager
                val appInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                label = appInfo.loadLabel(packageManager)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        appName = label.toString()
    }

    companion object {
        const val ARGUMENT_URL = "url"

        /**
         * Stores each value under the key that onCreate or the lazy fields read. The defaults show
         * the title bar, turn feedback mode off and use source "0".
         */
        fun newInstance(
            url: String?,
            showTitleBar: Boolean = true,
            fromFeedBack: Boolean = false,
            source: String = "0"
        ): ExternalWebFragment {
            val fragment = ExternalWebFragment()
            val args = Bundle()
            args.putString(ARGUMENT_URL, url)
            args.putBoolean("show_title_bar", showTitleBar)
            args.putBoolean("from_feed_back", fromFeedBack)
            args.putString("source_book_id", source)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reloads the page on every refresh broadcast except one whose sender equals this fragment's
     * hashCode, which onTrack sends after a purchase. A broadcast without a sender reads as 0 and
     * always reloads.
     */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent != null) {
                // Skip the refresh this fragment sent itself.
                val sender = intent.getIntExtra("sender", 0)
                if (sender != this@ExternalWebFragment.hashCode()) {
                    mBinding.webView.reload()
                }
            }
        }
    }
    /**
     * Reloads through loadUrl rather than WebView.reload, so app-host pages are fetched again with
     * the user_id of the account that just signed in.
     */
    private val loginReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            loadUrl(url)
        }
    }

    // JS callback ids waiting for a purchase result, keyed by SKU.
    private val pendingCallbacks = mutableMapOf<String, String>()
    /**
     * Looks up the broadcast SKU in pendingCallbacks. An unknown SKU is ignored. A matched
     * callback id is called once with {"sku": skuId} and then removed, so a repeated broadcast
     * does nothing.
     */
    private val purchaseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            intent?.getStringExtra("sku")?.let { skuId ->
                val callbackId = pendingCallbacks[skuId] ?: return
                delegate.callJs(callbackId, JSONObject(mapOf("sku" to skuId)))
                pendingCallbacks.remove(skuId)
            }
        }
    }

    /**
     * Clears the workaround's view references so it does not hold the destroyed views. It then
     * destroys the WebView and unregisters the three receivers that onViewCreated registered,
     * which stops their later calls into mBinding.
     */
    override fun onDestroyView() {
        workaround.contentView = null
        workaround.childOfContent = null
        workaround.viewTreeObserver = null

        mBinding.webView.destroy()
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(loginReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(purchaseReceiver)
    }

    /**
     * ViewTreeObserver throws when a listener is removed from an observer that is no longer alive,
     * so removal happens only while it is alive.
     */
    override fun onPause() {
        super.onPause()
        if (workaround.viewTreeObserver?.isAlive == true) {
            workaround.viewTreeObserver?.removeOnGlobalLayoutListener(workaround.layoutListener)
        }
        // Pauses the WebView's processing while the fragment is not in the foreground.
        mBinding.webView.onPause()
    }

    /**
     * An observer can die while the view is reattached, so a fresh one is fetched from contentView
     * before the listener is added. Each resume adds the listener once and each pause removes it
     * once.
     */
    override fun onResume() {
        super.onResume()
        if (workaround.viewTreeObserver?.isAlive != true) {
            workaround.viewTreeObserver = workaround.contentView?.viewTreeObserver
        }
        workaround.viewTreeObserver?.addOnGlobalLayoutListener(workaround.layoutListener)
        mBinding.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the receivers and the bridge setup below, which all read delegate.
        delegate = WebViewDelegate(mBinding.webView)
        // These registrations pair with the unregister calls in onDestroyView. Only local
        // broadcasts inside this app reach them.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(purchaseReceiver, IntentFilter("elritix.intent.action.ACTION_H5_PURCHASE_SUCCESS"))

        // Built from the hosting activity, so the activity must already exist at this point.
        workaround = AndroidBug5497Workaround(requireActivity())

        // Only the app's own pages get JavaScript and the native bridge.
        if (isAppHost(Uri.parse(url).host)) {
            val webViewRef = delegate.webViewRef ?: throw IllegalStateException("WebView is Null!!!")
            (webViewRef.get() as WebView).settings.javaScriptEnabled = true
            mBinding.webView.apply {
                settings.apply {
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    displayZoomControls = false
                    builtInZoomControls = false
                    domStorageEnabled = true
                    // Replaces the whole user agent string instead of adding to the default one.
                    userAgentString = "ReaderApp/Android"
                    setSupportZoom(false)
                    // Blocks HTTP resources on HTTPS pages.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }
                // Removes interfaces with these names, which older system WebViews add by
                // themselves, so page script cannot reach them.
                removeJavascriptInterface("searchBoxJavaBridge_")
                removeJavascriptInterface("accessibility")
                removeJavascriptInterface("accessibilityTraversal")
            }
            // JsInterfaceProxy forwards page calls to JsBridge. Page script reaches it as the
            // global object AndroidProxy.
            val jsBridge = JsBridge()
            val bridgeRef = delegate.webViewRef ?: throw IllegalStateException("WebView is Null!!!")
            val bridgeWebView = bridgeRef.get() as WebView
            val proxy = JsInterfaceProxy(bridgeWebView.context)
            proxy.bridge = jsBridge
            bridgeWebView.addJavascriptInterface(proxy, "AndroidProxy")
        }

        // The title bar is shown only when the newInstance argument asks for it.
        mBinding.header.isVisible = showTitleBar
        // The error state's retry button reloads the current page. It is tied to the view
        // lifecycle, not the fragment lifecycle.
        stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setErrorContent(getString(R.string.something_went_wrong), View.OnClickListener {
                mBinding.webView.reload()
            })
        }

        // Only the "more" item is handled here. Other items return false and fall through to
        // default handling.
        mBinding.toolbar.inflateMenu(R.menu.web_menu)
        mBinding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.web_action_more) {
                createMenuDialog().show(childFragmentManager, null)
                return@setOnMenuItemClickListener true
            }
            false
        }

        // Unlike system back, the toolbar arrow never finishes the activity. It only calls goBack.
        mBinding.toolbar.setNavigationOnClickListener { mBinding.webView.goBack() }

        // First-party cookies are accepted and third-party cookies are refused for this WebView.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(mBinding.webView, false)
        mBinding.webView.webViewClient = object : WebViewDelegate.DefaultWebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Callbacks can arrive after the view is destroyed. In that case they return
                // early.
                if (null == binding) return
                // Clears any earlier error state and restarts the progress bar at 0 for the new
                // page.
                stateHelper.showContent()
                mBinding.webProgress.isVisible = true
                mBinding.webProgress.progress = 0
            }

            // Hides progress and shows the error layout with its retry. It checks both isAdded and
            // binding because a load can fail after detach.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                if (isAdded) {
                    binding?.run {
                        webProgress.isVisible = false
                        stateHelper.showError()
                    }
                }
            }

            // Hides the progress bar at the end of every load. onProgressChanged does not hide it.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (null == binding) return
                mBinding.webProgress.isVisible = false
            }

            // The newer overload passes its URL string to the older one, so both API levels share
            // one decision.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) = shouldOverrideUrlLoading(view, request.url.toString())

            // Returns true on every path, so the WebView never navigates by itself. Links go
            // through loadUrl, which adds the app parameters, or through an external activity.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (fromFeedBack) {
                    launchAfterLogin(scene = "h5") {
                        ExternalWebActivity.start(requireContext(), url)
                    }
                } else {
                    Uri.parse(url).apply {
                        // Decides where an http(s) link opens. From an app-host start page, an
                        // app-host link loads here and any other host opens externally. From a
                        // foreign start page, every http(s) link loads here. Non-http schemes
                        // always open externally.
                        if (scheme?.startsWith("http") == true && (isAppHost(host) || !isAppHost(Uri.parse(this@ExternalWebFragment.url).host))) {
                            loadUrl(url)
                        } else {
                            // Hands the link to any activity that can view it. If nothing can
                            // handle it, the exception is printed and the tap does nothing.
                            val context = requireContext()
                            try {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                intent.data = Uri.parse(url)
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                return true
            }
        }
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            // Values below 100 move the bar. onPageFinished hides it once the load completes.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (null == binding) return
                if (newProgress == 100) {
                } else {
                    mBinding.webProgress.progress = newProgress
                }
            }

            // Titles that match a web URL pattern, such as a bare address, are skipped. The
            // toolbar and viewModel only receive titles that do not look like URLs.
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (null != activity) {
                    if (!Patterns.WEB_URL.matcher(title).matches()) {
                        mBinding.toolbar.title = title
                        viewModel.stringData.postValue(title)
                    }
                }
            }

            // Returning true means the fragment must answer filePathCallback later.
            // onActivityResult does this for request 1001.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                this@ExternalWebFragment.filePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.putExtra("data", true)
                intent.type = "*/*"
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "*/*")
                startActivityForResult(Intent.createChooser(intent, ""), 1001)
                return true
            }
        }

        // Pull-to-refresh is turned off. The listener only takes effect if the layout is enabled
        // again.
        mBinding.webRefreshLayout.isEnabled = false
        mBinding.webRefreshLayout.setOnRefreshListener {
            mBinding.webView.reload()
        }
        // First load. It goes through loadUrl so app-host pages get their query parameters and
        // headers.
        loadUrl(url)
    }

    /**
     * Compares the host without regard to case. A null host is never an app host. A host matches
     * if it equals the fixed domain, ends with a dot plus that domain (a subdomain), or equals the
     * host of UrlConstants.baseUrl.
     */
    private fun isAppHost(host: String?): Boolean {
        val name = host?.lowercase() ?: return false
        return name == "reader-site.example" || name.endsWith(".reader-site.example") || name == Uri.parse(UrlConstants.baseUrl).host
    }

    fun loadUrl(url: String?) {
        val uri = Uri.parse(url)
        val host = uri.host ?: return
        when {
            isAppHost(host) -> {
                // The app's own pages get the user and app details.
                val uriBuilder = uri.buildUpon()
                    .appendQueryParameter(
                        "user_id",
                        RepositoryProvider.getUserId().toString()
                    )
                    .appendQueryParameter("lang", RepositoryProvider.getUserLanguage())
                val h5Parms: MutableMap<String, String> = HashMap<String, String>().apply {
                    put("X-App-Channel", AppConfig.channel)
                    put("X-App-Version", AppConfig.versionName)
                }
                mBinding.webView.loadUrl(uriBuilder.toString(), h5Parms)
                JSHookAop.loadUrl(mBinding.webView, uriBuilder.toString(), h5Parms)
            }
            else -> {
                mBinding.webView.loadUrl(url)
                JSHookAop.loadUrl(mBinding.webView, url)
            }
        }
    }

    /**
     * Request 100 is the login started by onLogin and reloads only on RESULT_OK. Request 2020 is
     * passed to the payment dialog found by its tag. Request 1001 answers the file chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mBinding.webView.reload()
        } else if (requestCode == 2020) {
            childFragmentManager
                .findFragmentByTag("PaymentDialogFragment")
                ?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 1001) {
            // Hands the picked files back to the page's file chooser.
            var results: Array<Uri>? = null
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) { i ->
                        val item = clipData.getItemAt(i)
                        item.uri!!
                    }
                }
                // When the intent has a single data URI, it replaces any list built from clipData.
                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
            filePathCallback?.onReceiveValue(results)
            // Clearing the callback prevents a second answer to the same request.
            filePathCallback = null
        }
    }

    /**
     * A menu item's "action" string is used as a JavaScript callback id and called with an empty
     * JSON object, then the dialog closes. Built-in actions are handled in onAction.
     */
    internal fun createMenuDialog(): MenuDialog {
        return MenuDialog().also {
            it.onItemClick = { bundle ->
                bundle.getString("action")?.let { action ->
                    delegate.callJs(action , JSONObject())
                }
                it.dismiss()
            }
            it.onAction = { action ->
                when(action) {
                    // Shows progress from 0 right away, the way onPageStarted does for a new load.
                    Action.REFRESH -> {
                        mBinding.webProgress.progress = 0
                        mBinding.webProgress.isVisible = true
                        mBinding.webView.reload()
                    }
                    Action.BACK -> mBinding.webView.goBack()
                    Action.FORWARD -> mBinding.webView.goForward()
                    // Saves the visible page as a quality-70 JPEG under a fixed name in the cache
                    // directory, replacing any earlier snapshot, and then opens the report dialog.
                    Action.REPORT -> {
                        // Saves a snapshot of the page for the report dialog.
                        mBinding.webView.isDrawingCacheEnabled = true
                        val bitmap = mBinding.webView.drawingCache
                        try {
                            val snapshotPath = "${requireActivity().cacheDir}/webview_snapshot.jpg"
                            val fos = FileOutputStream(snapshotPath)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos)
                            bitmap.recycle()
                            fos.close()
                        } catch (e: Exception) {
                            e.message!!
                        } finally {
                            bitmap.recycle()
                            mBinding.webView.isDrawingCacheEnabled = false
                            mBinding.webView.destroyDrawingCache()
                            snapshotPath = "${requireActivity().cacheDir}/webview_snapshot.jpg"
                        }

                        // Reports the page currently shown, which can differ from the URL the
                        // fragment was opened with.
                        val pageUrl = mBinding.webView.url
                        WebReportDialog.show(childFragmentManager, pageUrl, snapshotPath)
                        snapshotPath = null
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Receives the page's calls through JsInterfaceProxy. It exists only when the start URL is an
     * app host.
     */
    inner class JsBridge : WebViewBridgeBase() {
        override fun getToken(): String = RepositoryProvider.getToken()

        /**
         * A stored id of 0 is reported to the page as -1. Any other id passes through unchanged.
         */
        override fun getUserId(): Int {
            val id = RepositoryProvider.getUserId()
            return if (id == 0) -1 else id
        }

        override fun getAppId(): String = AppConfig.appKey

        override fun isDeepLink(uri: String): Boolean = DeepLinkHelper.isSupported(uri)

        /**
         * Turns each bundle value into a string, with null values becoming "". Only "purchase"
         * events with a numeric amount and a three-letter currency go further. For example, amount
         * "4.99" with no currency is sent as USD 4.99, while amount "abc" is dropped.
         */
        override fun onTrack(args: Bundle, eventName: String) {
            args.toString()
            val bookSourceId = sourceId
            val propertiesMap = mutableMapOf<String, String?>()

            for (key in args.keySet()) {
                propertiesMap[key] = args.get(key)?.toString() ?: ""
            }
            if (eventName == "purchase") {
                val value = (propertiesMap["amount"]?.toFloatOrNull())
                val currency = (propertiesMap["currency"] ?: "USD")
                if (null != value && currency.length == 3) {
                    SensorsAnalyticsEvents.pendingPurchase?.let {
                        try {
                            // Completes the pending analytics purchase only when its stored float
                            // matches this amount exactly. A mismatch or a failed cast leaves it
                            // pending.
                            if (it.get("purchase_value") as Float == value) {
                                SensorsAnalyticsEvents.completePurchase(null, true)
                            }
                        } catch (e: Exception) { }
                    }
                    MarketingEventLogger.trackPurchase(value.toDouble(), currency, bookSourceId)
                    // Tags the refresh with this fragment's hashCode, so other web pages reload
                    // but this one is skipped by its own refreshReceiver.
                    LocalBroadcastManager.getInstance(requireContext().applicationContext)
                        .sendBroadcast(
                            Intent("elritix.intent.action.ACTION_H5_REFRESH")
                                .putExtra("sender", this@ExternalWebFragment.hashCode())
                        )
                    LocalBroadcastManager.getInstance(requireContext())
                        .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                }
            }
            
        }

        /**
         * Applies page-supplied toolbar styling, but only when the title bar is shown.
         */
        override fun onMetaData(metaData: Bundle) {
            if (null == binding) return
            if (showTitleBar) {
                metaData.getString("jssdk:titlebar:backgroudColor")?.let { bg ->
                    mBinding.toolbarImage.setBackgroundColor(Color.parseColor(bg))
                }
                metaData.getString("jssdk:titlebar:backgroud")?.let { image ->
                    ImageLoader.with(mBinding.toolbarImage).load(image).into(mBinding.toolbarImage)
                }
                // themeLight defaults to "true". Only a case-insensitive "true" picks the light
                // theme with dark title and icons, so "yes" or "0" picks the dark theme with white
                // icons.
                if (metaData.getString("jssdk:titlebar:themeLight", "true").toBoolean()) {
                    mBinding.toolbar.setTitleTextColor(Color.BLACK)
                    mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
                    mBinding.toolbar.menu.findItem(R.id.web_action_refresh).setIcon(R.drawable.ic_webview_menu_refresh)
                    mBinding.toolbar.menu.findItem(R.id.web_action_more).setIcon(R.drawable.ic_webview_menu_more)
                } else {
                    mBinding.toolbar.setTitleTextColor(Color.WHITE)
                    mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_white)
                    mBinding.toolbar.menu.findItem(R.id.web_action_refresh).setIcon(R.drawable.ic_webview_menu_refresh_white)
                    mBinding.toolbar.menu.findItem(R.id.web_action_more).setIcon(R.drawable.ic_webview_menu_more_white)
                }
            }
        }

        /**
         * Closes the whole host activity, not just the page.
         */
        override fun close() {
            requireActivity().finish()
        }

        /**
         * A null text shows nothing.
         */
        override fun onToast(text: String?) {
            text?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The share dialog reads these four argument keys. Only the title is always present.
         */
        override fun onShare(title: String, des: String?, img_url: String?, link_path: String?) {
            ShareDialogFragment()
                .apply {
                    arguments = bundleOf(
                        "title" to title,
                        "des" to des,
                        "img_url" to img_url,
                        "link" to link_path
                    )
                }.show(childFragmentManager, "ShareDialogFragment")
        }


        /**
         * Returns "" when the key is missing. org.json turns non-string values into text, so a
         * numeric price of 4.99 comes back as "4.99".
         */
        private fun getStringOrEmpty(key: String, source: JSONObject): String {
            return try {
                source.getString(key)
            } catch (e: JSONException) {
                ""
            }
        }

        /**
         * Every product field is read with getStringOrEmpty, so a missing field becomes "" instead
         * of throwing.
         */
        override fun onPay(functionId: String, product: JSONObject) {
            product.toString()

            val skuId = getStringOrEmpty("skuId", product)
            val channelCode = getStringOrEmpty("channelCode", product)
            val paymentType = getStringOrEmpty("paymentType", product)
            val type = getStringOrEmpty("type", product)
            val price = getStringOrEmpty("price", product)
            val currencyCode = getStringOrEmpty("currency", product)
            val eventId = getStringOrEmpty("eventId", product)
            val eventType = getStringOrEmpty("eventType", product)
            val countryCode = getStringOrEmpty("countryCode", product)

            if (functionId.isNotEmpty()) {
                // Stores the page callback under the SKU, even an empty one, for purchaseReceiver
                // to answer. A second onPay for the same SKU replaces the earlier callback id.
                pendingCallbacks[skuId] = functionId
            }
            // The direct payment screen needs a SKU and a channel code, and for the one channel
            // singled out here it also needs a payment type. For example, that channel with an
            // empty paymentType falls back to the general dialog. A missing or non-numeric type
            // becomes order type 1.
            if (skuId.isNotEmpty() && channelCode.isNotEmpty() && !(channelCode == "payermax" && paymentType.isEmpty())) {
                DirectPaymentFragment.newInstance(
                    skuId = skuId,
                    channel = channelCode,
                    paymentType = paymentType,
                    orderType = type.toIntOrNull() ?: 1,
                    price = price,
                    currencyCode = currencyCode,
                    sourcePage = "h5",
                    eventId = eventId,
                    eventType = eventType,
                    countryCode = countryCode,
                ).show(childFragmentManager, "DirectPaymentFragment")
            } else {
                // Its tag must stay "PaymentDialogFragment", because onActivityResult finds it by
                // this tag to pass on request 2020.
                PaymentDialogFragment.Builder.newInstance(
                    skuId = skuId, channelCode = channelCode, paymentType = paymentType,
                    orderType = type.toIntOrNull() ?: 1, price = price, currencyCode = currencyCode,
                    sourcePage = "h5", eventId = eventId, eventType = eventType,
                ).show(childFragmentManager, "PaymentDialogFragment")
            }
            
        }

        /**
         * Posts rather than sets, so a call from a thread other than the main thread is allowed.
         */
        override fun onMenusUpdated(menus: MutableList<Bundle>) {
            viewModel.listData.postValue(menus)
        }

        /**
         * Opens the same menu dialog as the toolbar's "more" item.
         */
        override fun onShowMenu() {
            createMenuDialog().show(childFragmentManager, null)
        }

        /**
         * Uses request code 100, which onActivityResult turns into a page reload when login
         * succeeds.
         */
        override fun onLogin() {
            startActivityForResult(Intent(requireContext(), LoginActivity::class.java).apply {
                putExtra("source_page", "h5")
            }, 100)
        }

        /**
         * Opens the link with "h5" as its source. isDeepLink tells the page in advance whether
         * DeepLinkHelper supports a given URI.
         */
        override fun onOpenUri(uri: String) {
            DeepLinkHelper().open(requireContext(), uri, "h5")
        }
    }

}
