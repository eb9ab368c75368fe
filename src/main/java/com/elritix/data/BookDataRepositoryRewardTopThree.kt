/*
 * Builds a RewardTopThree from a reward ranking model, turning each list item into a
 * RewardTopThreeItem and passing the total and fuzzy reward counts through.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardTopThreeModel
import app.model.RewardTopThree
import app.model.RewardTopThreeItem

internal fun RewardTopThreeModel.rewardTopThree(): RewardTopThree {
    with(this) {
        // The mapped items keep the order of the model's list.
        return RewardTopThree(list.map {
            RewardTopThreeItem(
                userId = it.userId,
                rewardNum = it.rewardNum,
                userName = it.userName,
                avatar = it.avatar
            )
        }, rewardNum, fuzzyRewardNum)
    }
}
