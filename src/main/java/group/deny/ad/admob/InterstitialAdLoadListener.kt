/*
 * Stores a loaded interstitial on its result holder and marks it LOADED, or marks the holder
 * FAILED when loading fails. The ad is set before the state changes, so code reacting to LOADED
 * finds it.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdLoadListener(
    page: String,
    id: String,
    private val listener: AdLoadResult.InterstitialAd
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        listener.updateState(LoadingState.FAILED)
    }

    override fun onAdLoaded(p0: InterstitialAd) {
        super.onAdLoaded(p0)
        listener.ad = p0
        listener.updateState(LoadingState.LOADED)
    }
}
