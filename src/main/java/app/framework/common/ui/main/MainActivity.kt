/*
 * Hosts the main screen: it hosts MainFragment, picks the starting tab and routes incoming and
 * deferred deeplinks. When the repository asks for it, it also installs a view factory so text
 * widgets can be re-bound when the configuration changes. onCreate runs initMainPage(true) once,
 * which starts one-time work: the deferred-deeplink observer, background workers, broadcast
 * receivers, bill restore, the version check and in-app update tracking. onDestroy releases the
 * disposables, observer and receivers that this setup registered. The activity is also the
 * PaymentListener for lazily created payment clients, and it feeds restored purchases into
 * RestoreBillViewModel.
 */
package app.framework.common.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.Conversions
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import app.framework.common.BaseActivity
import app.framework.common.PaymentPlatforms
import app.framework.common.SdkManager
import app.framework.common.UserTableNames
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.PaymentInfo
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.opomah.app.R
import com.elritix.common.network.ApiEnvironment
import deeplink.DeepLinkHelper
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.util.LocaleUtils
import group.deny.attribution.AttributionManager
import group.deny.common.InAppUpdateLifecycle
import group.deny.goodbook.common.config.AppConfig
import group.deny.platform_api.PushProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject
import payment.PaymentListener
import paymentclient.PaymentClientFactory
import paymentmodel.ActionResult
import paymentmodel.PaymentEvent
import paymentmodel.RestoreSku
import rc.AppPreferences
import receiver.UserLoginReceiver
import resource.ResourceState
import app.textresource.TextResourceHandler
import app.textresource.ViewInflaterFactory
import app.textresource.ViewTreeBinder

class MainActivity : BaseActivity(), PaymentListener {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Does nothing unless the repository reports tracking. Otherwise it stores the channel as
         * the event filter, sets it once on the analytics profile as from_channel and queues the
         * bind-app-id worker.
         */
        fun reportAdChannel(activity: MainActivity, adChannel: String) {
            if (activity.mainViewModel.repository.isTracking()) {
                activity.mainViewModel.repository.setEventFilter(adChannel)
                val properties = JSONObject().put("from_channel", adChannel)
                SensorsAnalyticsEvents.sensorsApi?.profileSetOnce(properties)
                WorkEnqueuer.enqueueBindAppIdWorker()
            }
        }
    }

    /**
     * Limits the daily reward dialog to one showing per activity instance, even though the work
     * observer can fire again.
     */
    private var vipDialogShown = false
    /**
     * Set when the view factory is installed in onCreate and cleared by the first
     * initMainPage(true). onNewIntent passes this flag, so the one-time setup runs from there only
     * while it is still true.
     */
    private var needsRefresh = false
    /**
     * Holds shouldApplyViewFactory() from onCreate. When true, onResume skips all of its work.
     */
    private var skipResumeWork = false

    object HomeNavigator {
        /**
         * Opens the home page with an implicit action. The intent is restricted to this app's
         * package, so only a matching component here can receive it. The skip_login extra travels
         * with it.
         */
        fun openHomePage(context: Context, skipLogin: Boolean) {
            val intent = Intent("open.page.HOME")
            intent.setPackage(context.packageName)
            intent.putExtra("skip_login", skipLogin)
            context.startActivity(intent)
        }
    }

    /**
     * The position in this array is the tab index: a tab query or extra of "user" selects 2. Any
     * name not listed falls back to 1.
     */
    private val tabNames = arrayOf("bookshelf", "recommend", "user")

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            this,
            MainViewModel.Factory()
        )[MainViewModel::class.java]
    }

    /**
     * Makes the firebase deferred-deeplink branch run at most once for this activity instance.
     */
    private var firebaseHandled = false
    private val disposables = CompositeDisposable()

    /**
     * Platform names are read only when the payment clients are first built.
     */
    private val platformsLazy = lazy { PaymentPlatforms.names.toList() }

    /**
     * Tracks in-app update progress once initMainPage(true) adds it as a lifecycle observer.
     * onDestroy removes it.
     */
    internal val inAppUpdateLifecycle = object : InAppUpdateLifecycle(this) {
        override fun onUpdateDownloaded() {
            // Falls back to the window's decor view when the home container is not in the current
            // layout.
            val view = findViewById<View>(R.id.main_home_container) ?: window.decorView
            val snackbar = Snackbar.make(view, getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(
                getString(R.string.in_app_update_install),
                InstallUpdateClickListener(this@MainActivity)
            )
            val color = resources.getColor(R.color.bg_sign_user_color)
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            snackbar.show()
        }
    }

    /**
     * Builds one client per platform name the first time it is read. Each client is added as a
     * lifecycle observer of this activity, so it follows the activity's lifecycle from then on.
     */
    private val paymentClientsLazy = lazy {
        PaymentClientFactory.create(this, this, platformsLazy.value)
            .also { paymentClients ->
                paymentClients.values.forEach {
                    this@MainActivity.lifecycle.addObserver(it)
                }
            }
    }

    /**
     * Reading this creates the payment clients first, because the factory needs them.
     */
    private val restoreBillViewModelLazy = lazy {
        ViewModelProvider(
            this,
            RestoreBillViewModel.Factory(paymentClientsLazy.value)
        )[RestoreBillViewModel::class.java]
    }

    /**
     * Publishes one PaymentInfo per restored SKU, with this package name and the "googleplay"
     * platform string. An empty list publishes nothing.
     */
    override fun onRestoreSkus(restoreSkus: List<RestoreSku>) {
        for (restoreSku in restoreSkus) {
            restoreBillViewModel.paymentInfoSubject.onNext(
                PaymentInfo(
                    this.packageName,
                    restoreSku.sku,
                    restoreSku.purchaseToken,
                    restoreSku.orderId,
                    "googleplay"
                )
            )
        }
    }

    override fun onRestoreSubs(restoreSubsSkus: List<RestoreSku>) {}
    override fun onPurchaseResult(result: ActionResult) {}

    private val userLoginReceiver = UserLoginReceiver()

    /**
     * Lets a local broadcast re-run bill restoration. It is registered only in the one-time block
     * of initMainPage.
     */
    private val restoreBillsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            restoreBillViewModel.restoreBills()
        }
    }

    private val restoreBillViewModel: RestoreBillViewModel
        get() = restoreBillViewModelLazy.value

    private val viewFactoryRegistry = ViewTreeBinder()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is installed before super.onCreate and setContentView, so the layout
        // inflated below already goes through ViewInflaterFactory. Every text widget type listed
        // maps to the same TextResourceHandler, and the registry keeps that mapping for the later
        // applyToTree call.
        if (mainViewModel.repository.shouldApplyViewFactory()) {
            LayoutInflater.from(this).setFactory2(ViewInflaterFactory(viewFactoryRegistry))
            val factory = TextResourceHandler()
            viewFactoryRegistry.handlers.apply {
                put("TextView", factory)
                put("Button", factory)
                put("Switch", factory)
                put("EditText", factory)
                put("CheckBox", factory)
                put("RadioButton", factory)
                put("ToggleButton", factory)
                put("Chronometer", factory)
                put("Switch", factory)
            }
            needsRefresh = true
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        skipResumeWork = mainViewModel.repository.shouldApplyViewFactory()
        initMainPage(true)
        // Back presses are handled by BackPressCallback while this activity is alive.
        onBackPressedDispatcher.addCallback(BackPressCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the version-check subscription added in initMainPage.
        disposables.dispose()
        this@MainActivity.lifecycle.removeObserver(inAppUpdateLifecycle)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userLoginReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restoreBillsReceiver)
    }

    override fun onPaymentResult(backEvent: PaymentEvent) {}
    override fun onPaymentDismissed() {}

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Launcher re-entries return early, keeping the current intent and page untouched. Any
        // other intent replaces the activity intent so that the tab and deeplink code below read
        // the new data.
        if (intent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) {
            return
        }
        setIntent(intent)
        initMainPage(needsRefresh)
        handleDeeplink()
    }

    override fun onResume() {
        super.onResume()
        if (skipResumeWork) {
            return
        }
        // Emits a resume signal to the view model before the daily reward check.
        mainViewModel.resumeSubject.onNext(Unit)
        // bMem is the stored time compared with the current time to decide whether the reward
        // worker runs today.
        val bMem = mainViewModel.repository.eventCount()
        val currentTime = System.currentTimeMillis()
        // The reward worker is queued unless a reward time is stored (non-zero) and Conversions.isSameDay holds
        // for it against now; a zero time always queues it.
        if (!(bMem != 0L && Conversions.isSameDay(bMem, currentTime))) {
            // REPLACE cancels any pending run with the same unique name and queues a new one, so
            // at most one reward request is pending.
            WorkEnqueuer.workManager
                .beginUniqueWork(
                    "GetVipDailyRewardsWorker",
                    ExistingWorkPolicy.REPLACE,
                    WorkEnqueuer.buildWorkRequest("GetVipDailyRewardsWorker", null) as OneTimeWorkRequest
                )
                .enqueue()
            WorkEnqueuer.getWorkInfos("GetVipDailyRewardsWorker")
                .observe(this) { workInfos: List<WorkInfo> ->
                    if (workInfos.isNotEmpty()) {
                        val info = workInfos[0]
                        if (info.state == WorkInfo.State.SUCCEEDED) {
                            val dialogTitle = info.outputData.getString("OUTPUT_STR")
                            if (dialogTitle != null) {
                                // endSession is called on every successful result that has a
                                // title, even when the dialog was already shown.
                                mainViewModel.repository.endSession()
                                if (!vipDialogShown) {
                                    val dialog = VipDailyRewardSuccessfulDialog()
                                    dialog.arguments = bundleOf("dialog_title" to dialogTitle)
                                    dialog.show(
                                        supportFragmentManager,
                                        "VipDailyRewardSuccessfulDialog"
                                    )
                                    vipDialogShown = true
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Handles the current intent in two independent steps: first its data URI, then a "deeplink"
     * string extra. Both can act on the same intent.
     */
    fun handleDeeplink() {
        intent.data?.let { uri ->
            if (uri.path == "/h5") {
                uri.getQueryParameter("url")?.let { url ->
                    if (DeepLinkHelper.isSupported(url)) {
                        DeepLinkHelper().navigate(this, url)
                    }
                }
            } else if (uri.path == "/genre") {
                // The /genre path selects tab index 2 instead of navigating.
                lifecycleScope.launch {
                    mainViewModel.selectedTab.value =
                        2
                }
            } else {
                // Any other path passes the whole URI to the helper, which navigates only when
                // isSupported accepts it.
                if (DeepLinkHelper.isSupported(uri.toString())) {
                    DeepLinkHelper().navigate(this, uri.toString())
                }
            }
        }

        val url = intent.getStringExtra("deeplink")
        if (url != null && url.isNotEmpty()) {
            // Replacing the intent with an empty one clears the extra, so a later handleDeeplink
            // call does not navigate to the same push link again.
            setIntent(Intent())
            if (DeepLinkHelper.isSupported(url)) {
                DeepLinkHelper().navigate(this, url, "push")
            }
        }
    }

    fun initMainPage(init: Boolean) {
        val data = intent.data
        // The data URI takes precedence. With data present, only its tab query parameter is read,
        // and the tab extra is ignored even when the query lacks it.
        val str = if (data != null) data.getQueryParameter("tab") else intent.getStringExtra("tab")
        lifecycleScope.launch {
            // indexOf(null) or an unknown name gives -1, which maps to tab 1. For example,
            // tab=bookshelf gives 0.
            mainViewModel.selectedTab.value =
                tabNames.indexOf(
                    str
                ).let { key ->
                    if (key < 0) 1 else key
                }
        }

        // Each call replaces the fragment container with a fresh MainFragment, using fade
        // animations for enter, exit and the back stack.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                android.R.animator.fade_in,
                android.R.animator.fade_out,
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            .replace(
                R.id.main_fragment_container,
                MainFragment(),
                "MainFragment"
            )
            .commit()

        // Everything inside this block is registration and one-time work. Running it twice would
        // register the receivers and observers twice.
        if (init) {
            needsRefresh = false
            syncLanguageTopics()
            // distinctUntilChanged drops repeated equal values, and null values are skipped below.
            // Setting the value to null at the end keeps a handled link from being processed
            // again.
            SdkManager.deepLinkUri.distinctUntilChanged().observe(
                this
            ) { androidUri: Uri? ->
                if (androidUri != null) {
                    // Only ndl_-prefixed parameters with non-blank values are collected. They go
                    // with the tracking call and the upload below.
                    val extras = LinkedHashMap<String, String>()
                    for (key in androidUri.queryParameterNames) {
                        if (key.startsWith("ndl_")) {
                            androidUri.getQueryParameter(key)?.let {
                                if (it.isNotBlank()) {
                                    extras[key] = it
                                }
                            }
                        }
                    }
                    // The deferred deeplink type decides the attribution source and landing page
                    when (androidUri.getQueryParameter("ddl_type") ?: "") {
                        "ddl_type_self_attribution" -> {
                            // An empty string is used when ndl_pid is absent. It becomes the media
                            // source in AppConfig, in the "channel" preferences (with fc) and in
                            // RepositoryProvider.
                            val ndpId = androidUri.getQueryParameter("ndl_pid") ?: ""
                            extras["media_source"] = ndpId
                            SensorsAnalyticsEvents.trackDeferredDeeplink("selflink", extras)
                            val context = applicationContext
                            AppConfig.isDefaultChannel = false
                            AppConfig.channel = "16000"
                            AppConfig.mediaSource = ndpId
                            context.getSharedPreferences("channel", 0).edit()
                                .putString("fc", "16000")
                                .putString("media_source", ndpId)
                                .apply()
                            RepositoryProvider.setChannel(AppConfig.channel)
                            RepositoryProvider.setMediaSource(AppConfig.mediaSource)
                            DeepLinkHelper().navigate(this@MainActivity, androidUri.toString(), "ddl_selflink")
                            // After self attribution, the attribution manager's subscriptions,
                            // listener and ndpId are cleared. Its subscriptions are disposed only
                            // when there are some.
                            val attribution = AttributionManager.instance
                            attribution.ndlSubscriptions.clear()
                            attribution.listener = null
                            attribution.ndpId = ""
                            val attributionDisposables = attribution.subscriptions
                            if (attributionDisposables.size() > 0) {
                                attributionDisposables.dispose()
                            }
                        }

                        "ddl_type_firebase" -> if (!firebaseHandled) {
                            SensorsAnalyticsEvents.trackDeferredDeeplink("google", extras)
                            reportAdChannel(this, "gads")

                            firebaseHandled = true
                            val suffix = "ddl_google"
                            // When the helper does not navigate, it returns false and the user is
                            // sent to LoginActivity. The source_page is the refer parameter, or
                            // "ddl_google" when that is blank or missing.
                            if (!DeepLinkHelper().navigate(
                                    this@MainActivity,
                                    androidUri.toString(),
                                    suffix
                                )
                            ) {
                                val fromA =
                                    (androidUri.getQueryParameter("refer") ?: "")
                                        .ifBlank { suffix }
                                val loginIntent = Intent(this@MainActivity, LoginActivity::class.java)
                                loginIntent.putExtra("source_page", fromA)
                                startActivity(loginIntent)
                            }
                        }

                        "ddl_type_onelink" -> {
                            DeepLinkHelper().navigate(this@MainActivity, androidUri.toString(), "ddl_onelink")
                        }

                        "ddl_type_fb" -> {
                            reportAdChannel(this, "fbads")
                            SensorsAnalyticsEvents.trackDeferredDeeplink("facebook", extras)
                            try {
                                // Exceptions thrown by navigation for this type are caught and
                                // printed, so the upload and the reset below still run.
                                DeepLinkHelper().navigate(this@MainActivity, androidUri.toString(), "ddl_onelink")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // This upload runs for every non-null link, including types no branch matches.
                    WorkEnqueuer.uploadDeeplinkParams(extras)
                    SdkManager.deepLinkUri.value = null
                }
            }
            // Handles a deeplink carried by the launch intent itself, in addition to the deferred
            // one observed above.
            handleDeeplink()
            WorkEnqueuer.scheduleWorkers()

            LocalBroadcastManager.getInstance(this)
                .registerReceiver(userLoginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
            LocalBroadcastManager.getInstance(this).registerReceiver(
                restoreBillsReceiver,
                IntentFilter("elritix.intent.action.ACTION_RESTORE_BILLS")
            )
            // Restores pending bills once at startup; this also triggers lazy creation of the
            // payment clients.
            restoreBillViewModel.restoreBills()

            val versionInfo = mainViewModel.updateResults
            // The update stream is observed on the main thread because it shows dialogs. The
            // subscription is kept in disposables until onDestroy.
            val flowable = versionInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    if (resource.status == ResourceState.Success) {
                        val info = resource.data
                        if (info != null) {
                            // If the package lookup fails, the installed version counts as 0, so
                            // any positive server versionCode triggers the dialog.
                            val versionCode = try {
                                packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                                    .versionCode
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                                0
                            }
                            // A dialog appears when the server version is newer or forceShow is 1.
                            // For example, server 120 against installed 118 shows it even with
                            // forceShow 0.
                            if (info.versionCode > versionCode || info.forceShow == 1) {
                                // updateType 0 gives the non-forced dialog. Only this branch
                                // records version_check_time, which limits the request below for
                                // the rest of the day.
                                if (info.updateType == 0) {
                                    val deprecatedDialog = AppUpdateDialog.Factory.newInstance(
                                        true,
                                        getString(R.string.discover_new_version),
                                        getString(R.string.version_dia_desc),
                                        getString(R.string.version_dia_negative),
                                        getString(R.string.version_dia_positive)
                                    )
                                    deprecatedDialog.onPositive = {
                                        inAppUpdateLifecycle.startUpdate(info.updateType)
                                    }
                                    deprecatedDialog.show(supportFragmentManager, null)
                                    AppPreferences.mPreferences2.edit {
                                        putLong(
                                            "version_check_time",
                                            System.currentTimeMillis()
                                        )
                                    }
                                } else {
                                    val deprecatedDialog = AppUpdateDialog.Factory.newInstance(
                                        false,
                                        getString(R.string.discover_new_version),
                                        getString(R.string.version_dia_desc_forced),
                                        getString(R.string.version_dia_negative_forced),
                                        getString(R.string.version_dia_positive)
                                    )
                                    // In the forced dialog, the negative action closes the
                                    // activity and the dialog cannot be cancelled, so the user
                                    // must update or leave. No check time is stored here.
                                    deprecatedDialog.onNegative = {
                                        this@MainActivity.finish()
                                    }
                                    deprecatedDialog.onPositive = {
                                        inAppUpdateLifecycle.startUpdate(info.updateType)
                                    }
                                    deprecatedDialog.isCancelable = false
                                    deprecatedDialog.show(supportFragmentManager, null)
                                }
                            }
                        }
                    }
                }
                .subscribe()
            disposables.add(flowable)
            val latestCheckTime =
                AppPreferences.mPreferences2
                    .getLong("version_check_time", 0L)
            // The update request is made only when Conversions.isToday is false for the last stored check time;
            // a never-stored time reads as 0.
            if (!Conversions.isToday(latestCheckTime)) {
                mainViewModel.requestUpdate()
            }

            WorkEnqueuer.workManager
                .beginUniqueWork(
                    "SplashActWorker",
                    ExistingWorkPolicy.REPLACE,
                    WorkEnqueuer.buildWorkRequest("SplashActWorker", null) as OneTimeWorkRequest
                )
                .enqueue()

            WorkEnqueuer.enqueueBindAppIdWorker()

            this@MainActivity.lifecycle.addObserver(inAppUpdateLifecycle)
        }
    }

    fun syncLanguageTopics() {
        val locale = RepositoryProvider.userLocale
        // The locale language "in" is looked up under "id". For example, an "in" locale subscribes
        // to the table mapped to "id".
        val languageId = if (locale.language == "in") "id" else locale.language
        val activeTable = UserTableNames.tableByLocale[languageId]
        // If no table maps to the language, no subscription changes are made.
        if (activeTable != null) {
            val activeSubs = arrayOf(activeTable)
            PushProvider.platforms.values.forEach { c ->
                c.subscribeTopics(this, *activeSubs)
            }
            // Unsubscribes every table except the one for the current language.
            val inactiveSubs = UserTableNames.tableByLocale
                .filterNot { (key) -> key == languageId }
                .values
                .toList()
            PushProvider.platforms.values.forEach { c ->
                c.unsubscribeTopics(this, inactiveSubs)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // applyToTree re-binds views under android.R.id.content using a context built from the new
        // configuration, so the registered text widgets pick up the new resources.
        val rootContext = createConfigurationContext(newConfig)
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        viewFactoryRegistry.applyToTree(rootContext, findViewById<View>(android.R.id.content))
        val internalLocale = LocaleUtils.normalizeLocale(
            if (Build.VERSION.SDK_INT >= 24) newConfig.locales.get(0)
            else newConfig.locale
        )
        mainViewModel.languageState.value = LocaleUtils.getLanguageId(internalLocale)
        RepositoryProvider.userLocale = internalLocale
        try {
            // A failure to set the default locale is swallowed, and the language update below
            // still runs.
            Locale.setDefault(internalLocale)
        } catch (e: Exception) {
        }
        // The user language is sent to ApiEnvironment and cached under system:lang, and the push
        // topics are then re-synced for the new locale.
        val lang = RepositoryProvider.getUserLanguage()
        ApiEnvironment.setLanguage(lang)
        RepositoryProvider.store.cache.putString("system:lang", lang)
        syncLanguageTopics()
    }
}
