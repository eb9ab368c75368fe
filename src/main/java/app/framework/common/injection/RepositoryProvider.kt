/*
 * Process-wide holder that builds the shared data stores once in initialize, fills NetworkConfig
 * with device, app and locale values, and then creates a new repository over those stores on every
 * create call. All lateinit stores are set only in initialize, so initialize must run before any
 * create method, registerAdmobManager, getToken or user check, or the property access throws.
 * Login and VIP checks read the current user from CoreStore on every call. registerAdmobManager
 * runs after initialize and connects the database's ads stream to AdmobManager.
 */
package app.framework.common.injection

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager

import androidx.room.AdsRemote
import androidx.work.impl.PreferenceSources

import com.elritix.data.network.ApiService

import app.framework.common.LambdaAdapter
import app.framework.common.MatrixApplication

import com.google.android.play.core.assetpacks.AdsStore
import com.google.android.play.core.assetpacks.UserActionStore
import com.tencent.mmkv.MMKV
import com.elritix.common.network.ApiFactory
import com.elritix.common.network.NetworkConfig
import com.elritix.data.ActDataRepository
import com.elritix.data.AuthDataRepository
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.BookShelfUpdateTask
import com.elritix.data.CoreStore
import com.elritix.data.DataRepository
import com.elritix.data.IssueReportDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.StoreDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.VipDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.elritix.data.drawer.cache.CacheClient
import com.elritix.data.preference.PreferenceDataRepository
import com.elritix.data.search.SearchDataRepository
import com.elritix.data.useraction.UserActionDialogDataRepository

import core.AppDependencies

import constants.UrlConstants

import group.deny.ad.core.AdsDataRepository
import group.deny.ad.manager.AdmobManager
import attributionapi.AttributionApi
import group.deny.attribution.core.repository.AttributionDataRepository
import group.deny.app.util.LocaleUtils
import group.deny.goodbook.common.config.AppConfig


import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

import app.model.UserInfo


import j1.DataSources

object RepositoryProvider {
    /**
     * Assigned once in initialize, and only readable from outside this object.
     */
    lateinit var store: CoreStore
        private set
    private lateinit var commentStore: AppDependencies
    private lateinit var userActionStore: UserActionStore
    private lateinit var searchStore: DataSources
    private lateinit var preferenceStore: PreferenceSources
    private lateinit var adsRemote: AdsRemote
    /**
     * Set before any setup work runs, so if initialize throws partway, later calls return early
     * and leave the remaining stores unset.
     */
    private var initialized = false

    private lateinit var adsStore: AdsStore
    lateinit var attributionStore: AttributionDataRepository
    /**
     * Stays Locale.US until initialize replaces it with the stored or system locale.
     */
    var userLocale: Locale = Locale.US

    fun registerAdmobManager(context: MatrixApplication) {
        AdmobManager.registerContext(context)
        // Shares the ads setting stream and keeps adsStore in sync with it.
        val source = store.database.observeAdsConfig()
        // refCount connects to the source on the first subscription and drops the connection when
        // the last subscriber leaves.
        val shared = source.publish().refCount()
        // Each emitted user id is copied into adsStore.userId before AdmobManager's observer sees
        // it.
        val onAdsConfig = LambdaAdapter(1) { value: Any -> adsStore.userId = value as Int }
        val tracked = shared.doOnNext(onAdsConfig)
        tracked.toObservable().subscribe(AdmobManager.adsConfigObserver)
        AdmobManager.debugMode = false
    }

    fun isLoggedIn(): Boolean {
        // A user id of zero or below counts as signed out.
        return getUserId() > 0
    }

    /**
     * Batch unlocking is charged to an account, so it is offered to signed-in users only.
     */
    fun isBatchSubscribeEnabled(): Boolean = isLoggedIn()

    fun isVipUser(): Boolean {
        // Both conditions must hold; a null user makes the safe call yield null, which is not
        // equal to 2, so the result is false.
        return getUserId() > 0 && store.user?.vipStatus == 2
    }

    fun getUserId(): Int {
        return store.userId()
    }

    /**
     * Returns null when no user is held by the store.
     */
    fun getStoreConfig(): UserInfo? {
        return store.user
    }

    fun getUserLanguage(): String {
        // Indonesian still carries the legacy "in" code; it is reported as "id".
        val locale = userLocale.takeIf { it.language == "in" }
            ?.toLanguageTag()
            ?.replaceFirst("in", "id")

        // For any language other than "in", this returns the locale's tag unchanged.
        return locale ?: userLocale.toLanguageTag()
    }

    fun setChannel(channel: String) {
        // The store has to be initialized first.
        store
        NetworkConfig.channel = channel
    }

    fun setMediaSource(mediaSource: String) {
        // The store has to be initialized first.
        store
        NetworkConfig.mediaSource = mediaSource
    }

    /**
     * Each create call builds a new repository instance; most wrap the shared CoreStore.
     */
    internal fun createAuthRepository(): AuthDataRepository {
        return AuthDataRepository(store)
    }

    /**
     * Search runs on its own store instead of CoreStore.
     */
    fun createSearchRepository(): SearchDataRepository {
        return SearchDataRepository(searchStore)
    }

    internal fun createRecommendDataRepository(): RecommendDataRepository {
        return RecommendDataRepository(store)
    }

    internal fun createFeedRepository(): BookShelfDataRepository {
        return BookShelfDataRepository(store)
    }

    /**
     * Preferences use a separate store built in initialize.
     */
    internal fun createPreferenceRepository(): PreferenceDataRepository {
        return PreferenceDataRepository(preferenceStore)
    }

    internal fun createUserRepository(): UserDataRepository {
        return UserDataRepository(store)
    }

    internal fun createProfileRepository(): ProfileDataRepository {
        return ProfileDataRepository(store)
    }

    internal fun createBenefitsRepository(): BenefitsDataRepository {
        return BenefitsDataRepository(store)
    }

    internal fun createLibraryRepository(): BookShelfUpdateTask {
        return BookShelfUpdateTask(store)
    }

    fun createBookReportRepository(): BookReportDataRepository {
        return BookReportDataRepository(store)
    }

    /**
     * Comments use the AppDependencies store created in initialize.
     */
    internal fun createCommentRepository(): CommentDataRepository {
        return CommentDataRepository(commentStore)
    }

    /**
     * User-action dialogs use their own store.
     */
    internal fun createUserActionRepository(): UserActionDialogDataRepository {
        return UserActionDialogDataRepository(userActionStore)
    }

    internal fun createStoreRepository(): StoreDataRepository {
        return StoreDataRepository(store)
    }

    internal fun createIssueReportRepository(): IssueReportDataRepository {
        return IssueReportDataRepository(store)
    }

    fun createCacheRepository(): DataRepository {
        return DataRepository(store)
    }

    internal fun createBookRepository(): BookDataRepository {
        return BookDataRepository(store)
    }

    internal fun createVipRepository(): VipDataRepository {
        return VipDataRepository(store)
    }

    internal fun createRewardRepository(): ActDataRepository {
        return ActDataRepository(store)
    }

    fun createSystemRepository(): SystemDataRepository {
        return SystemDataRepository(store)
    }

    fun initialize(context: Context) {
        if (initialized) return
        initialized = true

        // Reads the URL constants so they are initialized first.
        val baseUrl = UrlConstants.baseUrl
        // URL encoding turns spaces in the device model into plus signs, e.g. "Pixel 7" becomes
        // "Pixel+7".
        val userAgent = "Storyleaf/Android ${URLEncoder.encode(Build.MODEL, "utf-8")}"
        val appKey: String = AppConfig.appKey
        val language: String = getUserLanguage()
        val timeZone: String = TimeZone.getDefault().id
        var operatorInfo: String

        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).run {
            // Reads the device's system configuration rather than the app's resources; API 24 and
            // later use the first entry of the locale list, and older APIs use the single
            // deprecated locale field.
            val locale =
                if (Build.VERSION.SDK_INT >= 24)
                    Resources.getSystem().configuration.locales.get(0)
                        .toLanguageTag()
                else
                    Resources.getSystem().configuration.locale.toLanguageTag()
            // The result has five fields, each ending in ';': SIM operator, network country, SIM
            // country, roaming as 1 or 0, and the system locale tag.
            operatorInfo = StringBuilder().apply {
                append(simOperator).append(";")
                append(networkCountryIso).append(";")
                append(simCountryIso).append(";")
                append(if (isNetworkRoaming) "1" else "0").append(";")
                append(locale).append(";")
            }.toString()
        }

        // If the package cannot be found, appVersion keeps its previous value and setup continues.
        try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                .run {
                    NetworkConfig.appVersion = versionName
                }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        NetworkConfig.userAgent = userAgent
        NetworkConfig.appKey = appKey
        NetworkConfig.language = language
        NetworkConfig.timeZone = timeZone
        NetworkConfig.operatorInfo = operatorInfo

        // One factory is shared by every store, so all of them use the NetworkConfig values set
        // above.
        val apiFactory = ApiFactory()
        store = CoreStore(context, apiFactory)

        NetworkConfig.platform = "1"
        commentStore = AppDependencies(context, apiFactory)
        userActionStore = UserActionStore(context , apiFactory)
        val api = apiFactory.create(ApiService::class.java)
        val cache = CacheClient(context)
        searchStore = DataSources(context, apiFactory)
        preferenceStore = PreferenceSources(context, apiFactory)
        adsRemote = AdsRemote(context, apiFactory)
        // A reward refreshes the balance in CoreStore, and AdmobManager gets a repository backed
        // by this same ads store.
        adsStore = AdsStore(context, apiFactory).apply {
            onReward = { store.refreshBalance() }
            AdmobManager.adsRepository = AdsDataRepository(this)
        }
        attributionStore = AttributionDataRepository(apiFactory.create(AttributionApi::class.java))
        // An empty stored language means none has been saved yet, so the locale comes from the
        // system.
        val lang = store.cache.getLanguage()

        if (lang.isEmpty()) {
            // Passing null makes normalizeLocale pick the locale itself; the resulting tag
            // replaces the provisional network language and is saved under "system:lang".
            userLocale = LocaleUtils.normalizeLocale(null)
            val systemLang = userLocale.toLanguageTag()
            NetworkConfig.language = systemLang
            store.cache.putString("system:lang", systemLang)
            // The language id is written to the default MMKV instance under "section".
            val tab: Int = LocaleUtils.getLanguageId(userLocale)
            val app_language = MMKV.defaultMMKV()
            app_language.encode("section", tab)

        } else {
            // A saved tag is parsed and normalized, and the raw stored string is sent as the
            // network language.
            userLocale = LocaleUtils.normalizeLocale(Locale.forLanguageTag(lang))
            NetworkConfig.language = lang
        }
        // Sets the JVM-wide default, so later locale-dependent formatting follows userLocale; any
        // exception is swallowed and leaves the previous default.
        try {
            Locale.setDefault(userLocale)
        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * Reads the token from CoreStore's cache, so initialize must have run.
     */
    fun getToken(): String = store.cache.getToken()
}
