/*
 * Starts the app's analytics, push, attribution, deep-link and web-config services at launch, and
 * routes deferred deep links into shared channel state. initSdk runs the setup in a fixed order
 * and queues background work. AppsFlyer's deep-link callback feeds handleOneLink. A
 * SharedPreferences file feeds handleFirebaseDeepLink, either read directly or through
 * DeepLinkPrefsListener. Both handlers rewrite the channel in AppConfig, in the "channel"
 * preferences and in RepositoryProvider, then post the extended Uri to deepLinkUri;
 * deeplinkHandled limits the Firebase path to one link per process.
 */
package app.framework.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import constants.UrlConstants
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import api.SessionState
import app.framework.common.injection.RepositoryProvider
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.opomah.app.R
import com.elritix.common.network.HeaderParams
import deeplink.DeferredAppLinkHandler
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.data.worker.WorkEnqueuer
import group.deny.app.util.LocaleUtils
import group.deny.attribution.AttributionManager
import group.deny.goodbook.common.config.AppConfig
import group.deny.platform_api.PushProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rc.AppPreferences
import setup.AppSetup
import startup.AppStartup
import webconfig.AppConfig2

object SdkManager {

    /**
     * Holds the deep link with its added query parameters; postValue lets SDK callbacks set it
     * from any thread, and observers get only the latest value.
     */
    val deepLinkUri = MutableLiveData<Uri>()
    /**
     * initSdk posts false here at the end of its run; nothing in this object posts true.
     */
    val initialized = MutableLiveData<Boolean>()

    private val systemRepository: SessionState by lazy {
        RepositoryProvider.createSystemRepository()
    }

    /**
     * Acts only while the repository reports tracking, and stores the filter before queuing the
     * bind worker.
     */
    fun reportEvent(eventFilter: String) {
        if (systemRepository.isTracking()) {
            systemRepository.setEventFilter(eventFilter)
            WorkEnqueuer.enqueueBindAppIdWorker()
        }
    }

    /**
     * Analytics needs a distinct ID. A stored ID is used at once; otherwise the advertising ID is
     * fetched off the main thread, and the rest of the setup continues without waiting for it.
     */
    fun initSdk(context: MatrixApplication) {
        AppStartup.initialize(context)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        val id = systemRepository.getDistinctId()
        if (id.isNotBlank()) {
            SensorsAnalyticsEvents.init(context, id)
        } else {
            // The lookup runs on IO, then returns to the main thread to store the ID and start
            // analytics. A failed lookup becomes blank, and analytics then starts with that blank
            // ID.
            CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                withContext(Dispatchers.IO) {
                    (try {
                        AdvertisingIdClient.getAdvertisingIdInfo(context).id
                    } catch (e: Exception) {
                        null
                    }).orEmpty()
                }.takeUnless {
                    // 全零的广告ID视为无效
                    it.matches(Regex("^0[0\\-]+0$"))
                }.orEmpty()
                    .let { id ->
                        if (id.isNotBlank()) {
                            "sampleapp_$id".also {
                                // Persists the prefixed ID; for example, advertising ID "abc"
                                // becomes "sampleapp_abc".
                                systemRepository.setUserId(it)
                                SensorsAnalyticsEvents.init(context, it)
                            }
                        } else {
                            SensorsAnalyticsEvents.init(context, id)
                        }
                    }
            }
        }

        AppSetup.prepare()
        // Topics are set up for every registered push platform before a token is requested.
        PushProvider.platforms.values.forEach {
            it.initTopics(context)
        }
        // 注册token
        PushProvider.requestPushToken(context) { platform, token ->
            when (platform) {
                "Huawei" -> AppPreferences.mPreferences.edit().putString("hw_push_token", token).apply()
                "Google" -> AppPreferences.mPreferences.edit().putString("fcm_token", token).apply()
            }
            // Runs on every token callback, after the token is saved under its platform key;
            // platforms other than the two named still queue registration.
            WorkEnqueuer.enqueuePushRegisterWorker()
        }

        // Without a positive user ID a UUID login is queued; otherwise the ad-ID report replaces
        // any pending work of the same unique name.
        if (RepositoryProvider.getUserId() <= 0) {
            WorkEnqueuer.enqueueUuidLoginWorker()
        } else {
            WorkEnqueuer.workManager.beginUniqueWork(
                "ReportADIDWorker",
                ExistingWorkPolicy.REPLACE,
                WorkEnqueuer.createWorkRequest("ReportADIDWorker", null) as OneTimeWorkRequest
            ).enqueue()
        }

        RepositoryProvider.registerAdmobManager(context)

        val listener = AppsFlyerAttributionListener(context)
        // The listener is passed at init, before start. The deep-link subscription acts only on
        // FOUND results and passes error=false, so the OneLink event is reported.
        AppsFlyerLib.getInstance().init(context.getString(R.string.appsflyer_dev_key), listener, context)
        AppsFlyerLib.getInstance().start(context)
        AppsFlyerLib.getInstance().subscribeForDeepLink { deepLinkResult ->
            if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
                val deepLink = deepLinkResult.deepLink
                handleOneLink(deepLink.deepLinkValue.orEmpty(), deepLink.mediaSource.orEmpty(), false, context)
            }
        }
        AppLinkData.fetchDeferredAppLinkData(context, DeferredAppLinkHandler(context))

        // Both entries form the allow-list handed to AppConfig2.whiteList_AppConfig below.
        val myMap = HashSet(setOf("native"))
        myMap.addAll(setOf(".readerhost.example"))

        try {
            // A missing package leaves appVersionName unset, and setup continues.
            val info = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val versionName = info.versionName
            AppConfig2.appVersionName = versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        AppConfig2.context = context
        AppConfig2.path_h5 = context.cacheDir.absolutePath + "/h5_offline"
        AppConfig2.base_url = UrlConstants.baseUrl
        AppConfig2.whiteList_AppConfig = myMap
        AppConfig2.userAgent = HeaderParams.UA
        AppConfig2.deviceId = HeaderParams.DEVICE_ID
        AppConfig2.lang = HeaderParams.LANG
        AppConfig2.timezone = HeaderParams.TIMEZONE
        AppConfig2.operatorInfo = HeaderParams.OPERATOR_INFO
        AppConfig2.clientInfo = HeaderParams.CLIENT_INFO

        // Throttles the offline-H5 check to once per five minutes. With package_time 1,000,000 ms,
        // a launch at 1,200,000 skips it, while one at 1,300,001 queues it (1,000,000 + 300,000 <
        // 1,300,001). The timestamp is written right after queuing, not after the work finishes.
        if (AppPreferences.mPreferences2.getLong("package_time", 0L) + 5 * 60 * 1000 < System.currentTimeMillis()) {
            WorkEnqueuer.workManager.beginUniqueWork(
                "H5OfflineCheckWorker",
                ExistingWorkPolicy.REPLACE,
                WorkEnqueuer.createWorkRequest("H5OfflineCheckWorker", null) as OneTimeWorkRequest
            ).enqueue()
            AppPreferences.mPreferences2.edit {
                putLong("package_time", System.currentTimeMillis())
            }
        }
        // Skipped in debug mode. A link already stored is handled at once, and the listener
        // catches a link written later; after the first link is handled, deeplinkHandled makes
        // further calls return early.
        if (!systemRepository.isDebugMode()) {
            deeplinkPrefs = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)
            deeplinkPrefs?.getString("deeplink", "")?.let {
                handleFirebaseDeepLink(context, it)
            }
            preferenceListener = DeepLinkPrefsListener(context)
            deeplinkPrefs?.registerOnSharedPreferenceChangeListener(preferenceListener)
        }

        AttributionManager.instance.init(
            context,
            RepositoryProvider.attributionStore,
            LocaleUtils.getSystemLocale().toLanguageTag(),
            SelfAttributionHandler()
        )

        // Reports the "google" filter five seconds after setup on the main thread; reportEvent
        // still skips it when tracking is off.
        MainScope().launch {
            delay(5 * 1000L)
            reportEvent("google")
        }
        initialized.postValue(false)
    }

    /**
     * Assigned by initSdk only outside debug mode; otherwise these stay null.
     */
    var preferenceListener: DeepLinkPrefsListener? = null
    var deeplinkPrefs: SharedPreferences? = null
    /**
     * Set by the first Firebase link handled, so later ones are ignored for the rest of the
     * process.
     */
    var deeplinkHandled = false

    /**
     * Empty input returns before any state changes. When present, ndl_pid overrides source as the
     * media source. With error=true the channel is still updated and the Uri posted, but no
     * analytics event is sent.
     */
    fun handleOneLink(uriString: String, source: String, error: Boolean, context: Application) {
        if (uriString.isEmpty()) {
            return
        }
        // appendQueryParameter adds rather than replaces, so a link that already has one of these
        // keys ends up with it twice.
        val uri = Uri.parse(uriString).buildUpon()
            .appendQueryParameter("auto_add_library", "true")
            .appendQueryParameter("ddl_media_source", source)
            .appendQueryParameter("ddl_type", "ddl_type_onelink")
            .build()
        val media = uri.getQueryParameter("ndl_pid") ?: source
        AppConfig.isDefaultChannel = false
        AppConfig.channel = "12000"
        AppConfig.mediaSource = media
        // The channel is written to AppConfig, the "channel" prefs and the repository, so all
        // three agree.
        context.getSharedPreferences("channel", Context.MODE_PRIVATE).edit()
            .putString("fc", "12000")
            .putString("media_source", media)
            .apply()
        RepositoryProvider.setChannel(AppConfig.channel)
        RepositoryProvider.setMediaSource(AppConfig.mediaSource)
        deepLinkUri.postValue(uri)
        if (!error) {
            reportOneLinkEvent(uri, media)
        }
    }

    /**
     * Does the same channel update as handleOneLink, but with a fixed code, an empty media source
     * and no analytics event.
     */
    fun handleFirebaseDeepLink(context: Application, uriString: String) {
        if (uriString.isEmpty() || deeplinkHandled) {
            return
        }
        // Set before any other work, so a listener callback that arrives later returns early.
        deeplinkHandled = true
        val uri = Uri.parse(uriString).buildUpon()
            .appendQueryParameter("auto_add_library", "true")
            .appendQueryParameter("ddl_type", "ddl_type_firebase").build()
        AppConfig.isDefaultChannel = false
        AppConfig.channel = "13000"
        AppConfig.mediaSource = ""
        context.getSharedPreferences("channel", Context.MODE_PRIVATE).edit()
            .putString("fc", "13000")
            .putString("media_source", "")
            .apply()
        RepositoryProvider.setChannel(AppConfig.channel)
        RepositoryProvider.setMediaSource(AppConfig.mediaSource)
        deepLinkUri.postValue(uri)
        // Stops listening once a link has been handled.
        deeplinkPrefs?.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Reacts only to the "deeplink" key; changes to other keys are ignored.
     */
    class DeepLinkPrefsListener(private val context: Context) : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            if ("deeplink".equals(key)) {
                val deepLink = sharedPreferences?.getString("deeplink", "")
                deepLink?.let {
                    // Passes the application context because handleFirebaseDeepLink requires an
                    // Application.
                    handleFirebaseDeepLink(context.applicationContext as Application, deepLink)
                }
            }
        }
    }

    /**
     * Keeps only non-blank ndl_ parameters, then adds media_source. For example,
     * "?ndl_pid=fb&ndl_c=&x=1" with source "fb" tracks {ndl_pid=fb, media_source=fb}.
     */
    fun reportOneLinkEvent(uri: Uri, source: String) {
        val eventMap = mutableMapOf<String, String>()
        uri.queryParameterNames.forEach {
            if (it.startsWith("ndl_")) {
                uri.getQueryParameter(it)?.let { value ->
                    if (value.isNotBlank()) {
                        eventMap[it] = value
                    }
                }
            }
        }
        eventMap["media_source"] = source
        SensorsAnalyticsEvents.trackDeferredDeeplink("onelink", eventMap)
    }
}
