package group.deny.ad.admob

import android.os.SystemClock
import java.util.concurrent.TimeUnit

sealed class AdLoadResult(
    var state: LoadingState,
    val loadedAt: Long,
) {
    class AdLoaded(id: String) : AdLoadResult(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
        var ad: loadedad.LoadedAdWrapper? = null
    }

    class InterstitialEntry(id: String) :
        AdLoadResult(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
        var ad: interstitial.InterstitialAdWrapper? = null
    }

    class NativeEntry(id: String) :
        AdLoadResult(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
        var ad: nativead.NativeAdWrapper? = null
    }

    class AdmobEntry(id: String) :
        AdLoadResult(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
        var adView: AdmobAdCustomView? = null
    }

    /**
     * Usable only when LOADED and at most 50 minutes (3,000,000 ms) past loadedAt, which is set at
     * construction, not when loading finishes.
     */
    fun isUsable(): Boolean {
        // elapsedRealtime is monotonic, so changing the wall clock does not change the age.
        val timeSinceLoaded = SystemClock.elapsedRealtime() - loadedAt
        val outdated = timeSinceLoaded <= TimeUnit.MINUTES.toMillis(50)
        return outdated && state == LoadingState.LOADED
    }

    /**
     * A LOADING entry younger than 50 minutes is neither usable nor expired.
     */
    fun isExpired(): Boolean {
        val timeSinceLoaded = SystemClock.elapsedRealtime() - loadedAt
        val outdated = timeSinceLoaded > TimeUnit.MINUTES.toMillis(50)
        return outdated || state == LoadingState.FAILED
    }

}
