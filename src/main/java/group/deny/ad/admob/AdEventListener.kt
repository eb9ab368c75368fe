/*
 * Callbacks for the ad flow: page shows and clicks, loading state changes, and a map of updated
 * configs.
 */
package group.deny.ad.admob

import app.model.AdConfig

interface AdEventListener {

    fun onPageShown(page: String, index: Int)
    fun onLoadingStarted(loadingState: LoadingState)
    fun onLoadingFinished(loadingState: LoadingState)
    fun onPageClicked(page: String)
    fun onLoadingFailed(loadingState: LoadingState)
    fun onConfigsUpdated(configs: Map<String, AdConfig>)
}
