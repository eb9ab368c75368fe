package group.deny.ad.manager

import android.text.format.DateUtils
import app.framework.common.MatrixApplication
import com.google.android.gms.ads.MobileAds
import group.deny.ad.admob.AdManager
import group.deny.ad.core.AdsRepository
import io.reactivex.subjects.PublishSubject

object AdmobManager {
    /**
     * Must be assigned before refresh() is first called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adsRepository: AdsRepository
    @JvmField
    var debugMode = false

    // Cache lifetime of the ad data, zero in debug mode
    private val cacheDuration = if (debugMode) 0L else DateUtils.HOUR_IN_MILLIS

    /**
     * Created on first use, which is the registerContext call.
     */
    val adManager by lazy { AdManager() }
    private val refreshSubject = PublishSubject.create<Boolean>()

    /**
     * Receives the signed-in user id from the ads settings stream; each one refreshes the ad data.
     */
    val adsConfigObserver = PublishSubject.create<Int>()

    /**
     * Each refresh event starts its own repository update, so updates from calls in quick
     * succession can overlap.
     */
    init {
        refreshSubject.flatMapCompletable {
            adsRepository.fetchAdsConfig().ignoreElement().onErrorComplete()
        }.subscribe()
    }

    /**
     * Requests an update of the ad data from the repository.
     */
    @JvmStatic
    fun refresh() {
        val lastUpdate = adsRepository.getConfigUpdateTime()
        val shouldRetrieve = !DateUtils.isToday(lastUpdate) || lastUpdate + cacheDuration < System.currentTimeMillis()
        // An update is requested on every call, whatever the last update time.
        refreshSubject.onNext(true)
    }

    fun registerContext(context: MatrixApplication) {
        MobileAds.initialize(context)
        adManager.observeAdConfigs(context)
        // 每次收到事件时刷新广告数据
        adsConfigObserver.doOnNext {
            refresh()
        }.subscribe()
    }
}
