/*
 * Builds an AdReward from the model's type, title and content, passed positionally.
 */
package com.elritix.data

import com.elritix.data.network.model.AdRewardModel
import app.model.AdReward

object ToAdReward : Function1<AdRewardModel, AdReward> {
    override fun invoke(it: AdRewardModel): AdReward = with (it) {
        AdReward(type, title, content)
    }
}
