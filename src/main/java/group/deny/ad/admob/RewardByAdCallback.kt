/*
 * Passes each reward config it receives to the view model's rewardSubject as the next event.
 */
package group.deny.ad.admob

import admodel.RewardAdConfig

internal class RewardByAdCallback(private val viewModel: AdsDelegateViewModel) : (RewardAdConfig) -> Unit {
    override fun invoke(ad: RewardAdConfig) {
        viewModel.rewardSubject.onNext(ad)
    }
}
