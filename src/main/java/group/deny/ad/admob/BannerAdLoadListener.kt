/*
 * Reports a banner AdView's load outcome to its result holder and mirrors it in the manager's
 * shared banner state. On success the AdView is wrapped in an AdmobAdCustomView built on the
 * manager's context, and that view becomes the holder's ad.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdLoadListener(
    page: String,
    id: String,
    private val listener: AdLoadResult.BannerAd,
    private val manager: AdManager,
    val adView: AdView
) : AdListener() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        p0.toString()
        listener.updateState(LoadingState.FAILED)
        if (manager.bannerState.value != LoadingState.FAILED) {
            manager.bannerState.value = LoadingState.FAILED
        }
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        listener.updateState(LoadingState.LOADED)
        val view = AdmobAdCustomView(manager.context).apply {
            adView = this@BannerAdLoadListener.adView
        }
        listener.ad = view
        if (manager.bannerState.value != LoadingState.LOADED) {
            manager.bannerState.value = LoadingState.LOADED
        }
    }
}
