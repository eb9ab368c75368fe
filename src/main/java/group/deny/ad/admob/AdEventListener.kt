package group.deny.ad.admob

import app.model.AdConfig

/**
 * Callbacks for loading states of each ad kind, page changes and config updates.
 */
interface AdEventListener {

    fun notifyAdShown(page: String, stringRes: Int)
    fun onRewardState(state: LoadingState)
    fun onNativeState(state: LoadingState)
    fun notifyPageChanged(page: String)
    fun onBannerState(state: LoadingState)
    fun updateAdConfigs(adconfigs: Map<String, AdConfig>)
}
