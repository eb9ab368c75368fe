/*
 * Writes a loaded native ad into its result holder, then raises the per-ad state and the shared
 * state.
 */
package group.deny.ad.admob

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Stores a loaded native ad on its cached entry and marks it LOADED. page and sku are not stored.
 */
class NativeAdLoadListener(
    private val owner: AdManager,
    private val listener: AdLoadResult.NativeAd,
    page: String,
    sku: String
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(p0: NativeAd) {
        p0.body
        // The ad is set before the state turns LOADED, so anything reading that state finds the ad
        // already present.
        listener.ad = p0
        listener.updateState(LoadingState.LOADED)
        // The shared state is written only when it changes. The per-ad state is always updated.
        if (owner.nativeState.value != LoadingState.LOADED) {
            owner.nativeState.value = LoadingState.LOADED
        }
    }
}
