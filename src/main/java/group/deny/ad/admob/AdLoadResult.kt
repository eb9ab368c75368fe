/*
 * Tracks one ad load. Each subclass starts as LOADING, stamped with SystemClock.elapsedRealtime()
 * at construction, and holds a nullable ad object of its own kind; state changes afterwards
 * through updateState.
 */
package group.deny.ad.admob

import android.os.SystemClock
import java.util.concurrent.TimeUnit

sealed class AdLoadResult(
    var state: LoadingState,
    val loadedAt: Long,
) {
    class RewardedAd(id: String) : AdLoadResult(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
        var ad: com.google.android.gms.ads.rewarded.RewardedAd? = null
    }

    class InterstitialAd(id: String) :
        AdLoadResult(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
        var ad: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    }

    class NativeAd(id: String) :
        AdLoadResult(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
        var ad: com.google.android.gms.ads.nativead.NativeAd? = null
    }

    class BannerAd(id: String) :
        AdLoadResult(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
        var ad: AdmobAdCustomView? = null
    }

    fun updateState(state: LoadingState) {
        this.state = state
    }

    fun isUsable(): Boolean {
        val timeSinceLoaded = SystemClock.elapsedRealtime() - loadedAt
        // Here outdated is true while the result is at most 50 minutes (3,000,000 ms) old. For
        // example, LOADED 49 minutes ago is usable, while LOADED 51 minutes ago is not.
        val outdated = timeSinceLoaded <= TimeUnit.MINUTES.toMillis(50)
        return outdated && state == LoadingState.LOADED
    }

    fun isExpired(): Boolean {
        val timeSinceLoaded = SystemClock.elapsedRealtime() - loadedAt
        val outdated = timeSinceLoaded > TimeUnit.MINUTES.toMillis(50)
        // A LOADING result younger than 50 minutes is neither usable nor expired.
        return outdated || state == LoadingState.FAILED
    }

}
