/*
 * Keeps one shared AdManager that loads and caches rewarded, interstitial, native and banner ads
 * per ad unit, driven by ad configs streamed from a repository. observeAdConfigs subscribes once
 * and rebuilds the page-to-unit and page-to-config maps on each emission, calling loadIfNeeded for
 * every config; loadAd then routes a page to a format loader. Each loader drops expired entries
 * and adds a placeholder AdLoadResult to the unit's list before the async SDK call, so a repeat
 * request returns early. Callers read ads through consumeAdByPage2 and isPageAdReady and watch the
 * LiveData states.
 */
package group.deny.ad.admob

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.framework.common.MatrixApplication
import app.model.AdConfig
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import group.deny.ad.manager.AdmobManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import java.util.Objects
import kotlin.LazyThreadSafetyMode

class AdManager {
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Created on first access under a lock, so every caller shares one instance and its
         * caches.
         */
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdManager()
        }
        /**
         * True when the interval is zero or negative, or at least that many seconds have passed
         * since loadedAt, and refreshMode is anything but 0. Example: interval 30, loadedAt 10000,
         * now 45000 gives 35000 >= 30000, so a load is due unless refreshMode is 0.
         */
        fun isRefreshDue(config: AdConfig): Boolean {
            val nowMs = System.currentTimeMillis()
            val intervalSec = config.refreshIntervalSeconds

            return ((intervalSec <= 0)
                    || (nowMs - config.loadedAt >= intervalSec * 1000L))
                    && config.refreshMode !in 0..0
        }
    }

    /**
     * Set only in observeAdConfigs; a loader that reads it before then throws
     * UninitializedPropertyAccessException, except loadNativeAd, which checks first.
     */
    lateinit var context: Context
    private var subscription: LambdaSubscriber<*>? = null
    val disposables = CompositeDisposable()
    /**
     * Page name to ad unit id, rebuilt from each config emission.
     */
    private val placementByPage = mutableMapOf<String, String>()
    /**
     * Ad unit id to its cached results, placeholders still loading included; any entry left after
     * expired ones are removed blocks a new load for that unit.
     */
    private val adsByPlacement = mutableMapOf<String, MutableList<AdLoadResult>>()
    private var configs: List<AdConfig> = emptyList()
    val adConfigs: MutableMap<String, AdConfig> by lazy { mutableMapOf() }
    /**
     * Set to true after each emission is applied, even an empty one.
     */
    val configsReady = MutableLiveData<Boolean>()

    // 广告 LiveData
    val interstitialState = MutableLiveData<LoadingState>()
    val bannerState = MutableLiveData<LoadingState>()
    val nativeState = MutableLiveData<LoadingState>()

    fun observeAdConfigs(context: MatrixApplication) {
        // Only the first call subscribes; later calls return here, even with another application.
        if (this::context.isInitialized) {
            return
        }
        this.context = context
        subscription?.let {
            disposables.remove(it)
        }
        val disposable = AdmobManager.adsRepository
            .getAllConfigFlow()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { f ->
                configs = f
                // Both maps are cleared before refilling, so pages dropped from the new list lose
                // their mapping, and a page listed twice keeps its last config.
                placementByPage.clear()
                adConfigs.clear()
                if (f.isNotEmpty()) {
                    placementByPage.putAll(f.map { it.page to it.adId })
                    adConfigs.putAll(f.map { it.page to it })
                    f.forEach { loadIfNeeded(it) }
                }
                configsReady.value = true
                Objects.toString(f)
            }
            .subscribe()
        subscription = disposable as LambdaSubscriber<*>
        disposables.add(disposable)
    }


    class RewardedLoadListener(
        page: String,
        placementId: String,
        val cachedAd: AdLoadResult.RewardedAd,
        val manager: AdManager,
    ) :
        RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            super.onAdLoaded(ad)
            cachedAd.ad = ad
            cachedAd.state = LoadingState.LOADED
            manager.interstitialState.value = LoadingState.LOADED
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            cachedAd.state = LoadingState.FAILED
            manager.interstitialState.value = LoadingState.FAILED
        }
    }

    /**
     * Loads only when a refresh is due and no usable ad is cached; the cache is found through
     * placementByPage for the page, while the load uses config.adId.
     */
    fun loadIfNeeded(config: AdConfig) {
        if (isRefreshDue(config)) {
            // 检查预加载缓存，若有可用广告则跳过本次「补充」加载
            val existingAds = adsByPlacement[placementByPage[config.page]].orEmpty()
            val hasValidCached = existingAds.any { ad ->
                ad.isUsable()
            }

            if (!hasValidCached) {
                return loadAd(
                    page = config.page,
                    placementId = config.adId
                )
            }
        }
    }

    fun loadAd(
        page: String,
        placementId: String
    ) {
        // The page name alone picks the ad format; the config's own fields are not consulted for
        // the listed pages.
        when (page) {
            "h5_rewarded1", "h5_rewarded2", "h5_rewarded3", "h5_rewarded4", "h5_rewarded5",
            "h5_rewarded6", "h5_rewarded7", "h5_rewarded8", "h5_rewarded9", "h5_rewarded10",
            "check_in", "chapter_end", "banner_ad_close", "reward_item_list" -> {
                loadRewardedAd(
                    page = page,
                    placementId = placementId
                )
            }

            "h5_interstitial1", "h5_interstitial2", "h5_interstitial3",
            "h5_interstitial4", "h5_interstitial5", "h5_interstitial6",
            "h5_interstitial7", "h5_interstitial8", "h5_interstitial9",
            "h5_interstitial10", "plug_screen" -> {
                loadInterstitialAd(
                    page = page,
                    placementId = placementId
                )
            }

            "reader_fullscreen_native",
            "reader_bottom_native" -> {
                loadNativeAd(
                    page = page,
                    placementId = placementId
                )
            }

            "mine_banner", "home_banner", "bookshelf_banner", "reader_bottom" -> {
                loadBannerAd(
                    page = page,
                    placementId = placementId
                )
            }

            else -> {
                // For any other page the placementId argument is ignored: the unit comes from the
                // first config for that page whose type is 2, and nothing loads if none matches.
                val config = configs.firstOrNull { it.page == page && it.type == 2 }
                if (config != null) {
                    loadRewardedAd(
                        page = page,
                        placementId = config.adId
                    )
                }
            }
        }
    }


    private fun loadInterstitialAd(
        page: String,
        placementId: String,
    ) {
        // 1. 清理过期广告
        val loaded = adsByPlacement.getOrPut(placementId) { mutableListOf() }
        loaded.removeAll {
            it.isExpired()
        }
        // 2. 如果当前广告位没有已加载广告，则开始加载
        return when (loaded.size > 0) {
            true -> {
                return
            }

            false -> {
                // The placeholder is added before the async load so calls made while it is pending
                // see a non-empty list and return.
                val cachedAd = AdLoadResult.InterstitialAd(placementId)
                loaded.add(cachedAd)
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    context,
                    placementId,
                    adRequest,
                    InterstitialAdLoadListener(page, placementId, cachedAd)
                )
            }
        }

    }

    private fun loadNativeAd(page: String, placementId: String) {
        // 1. 清理过期广告
        val loaded = adsByPlacement.getOrPut(placementId) { mutableListOf() }
        loaded.removeAll {
            it.isExpired()
        }
        if (loaded.size >= 1) {
            return
        }
        val cachedAd = AdLoadResult.NativeAd(placementId)
        loaded.add(cachedAd)
        nativeState.value = LoadingState.LOADING
        // Video in native ads starts muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        // context 尚未初始化时不加载
        if (!this::context.isInitialized) {
            return
        }
        AdLoader.Builder(context, placementId)
            .forNativeAd(NativeAdLoadListener(this, cachedAd, page, placementId))
            .withAdListener(NativeFailureListener(this, cachedAd, page, placementId))
            .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun loadBannerAd(
        page: String,
        placementId: String
    ) {
        // 1. 清理过期广告
        val loaded = adsByPlacement.getOrPut(placementId) { mutableListOf() }
        loaded.removeAll {
            it.isExpired()
        }
        if (loaded.size >= 1) {
            return
        }
        val cachedAd = AdLoadResult.BannerAd(placementId)
        loaded.add(cachedAd)
        bannerState.value = LoadingState.LOADING
        val adView = AdView(context).apply {
            // Screen width in dp for an anchored adaptive size, e.g. 1080 px at density 2.75 gives
            // 392.
            val adWidth =
                (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            adUnitId = placementId
            // Inside apply, this is the AdView; it is passed to the listener along with the
            // manager and the placeholder.
            adListener = BannerAdLoadListener(page, placementId, cachedAd, this@AdManager, this)
        }

        adView.loadAd(AdRequest.Builder().build())
    }

    private fun loadRewardedAd(
        page: String,
        placementId: String
    ) {
        // 1. 清理过期广告
        val loaded = adsByPlacement.getOrPut(placementId) { mutableListOf() }
        loaded.removeAll {
            it.isExpired()
        }
        // 2. 如果当前广告位没有已加载广告，则开始加载
        when (loaded.size > 0) {
            true -> {
                return
            }

            false -> {
                val cachedAd = AdLoadResult.RewardedAd(placementId)
                loaded.add(cachedAd)
                // Rewarded loads report their state on interstitialState, as does
                // RewardedLoadListener.
                interstitialState.value = LoadingState.LOADING
                val adRequest = AdRequest.Builder().build()
                RewardedAd.load(context, placementId, adRequest, RewardedLoadListener(page, placementId, cachedAd, this))
            }
        }
    }

    /**
     * Returns the last usable ad for a page, removing it from the cache when remove is true, and
     * starts a reload when the list ends up empty.
     */
    fun consumeAdByPage2(page: String, remove: Boolean): AdLoadResult? {
        val placementId = placementByPage[page]
        // An unmapped or empty mapping sets all three states to FAILED, not only the one for the
        // page's format.
        if (placementId.isNullOrEmpty()) {
            val state = LoadingState.FAILED
            interstitialState.value = state
            bannerState.value = state
            nativeState.value = state
            return null
        }
        // A missing list falls back to a fresh one that is not stored; loadAd below creates the
        // stored list through getOrPut.
        val loaded = adsByPlacement[placementId] ?: mutableListOf()
        loaded.removeAll {
            it.isExpired()
        }
        // 取最后一个可用的广告
        var ad: AdLoadResult? = null
        // Later entries overwrite earlier ones, so the last usable wins. Example: [A usable, B
        // loading, C usable] returns C; with remove, [A, B] is left and no reload starts.
        for (cached in loaded) {
            if (cached.isUsable()) {
                ad = cached
            }
        }
        if (remove && ad != null) {
            loaded.remove(ad)
        }
        // An empty list, whether just consumed or never filled, triggers a refill for this page.
        if (loaded.isEmpty()) {
            loadAd(page, placementId)
        }
        return ad
    }

    /**
     * False for an unmapped page, since a null key finds no list.
     */
    fun isPageAdReady(page: String): Boolean =
        adsByPlacement[placementByPage[page]].orEmpty().any { it.isUsable() }

    /**
     * Replaces only the entry in adConfigs; configs and placementByPage keep the last emission's
     * values, so loadIfNeeded checks the cache under that older mapping.
     */
    fun updateConfig(config: AdConfig) {
        adConfigs[config.page] = config
        loadIfNeeded(config)
    }
}
