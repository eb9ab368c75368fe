// Stand-in for Google Mobile Ads (AdMob), which is not usable here: a plain stand-in that loads
// nothing real. OnUserEarnedRewardListener, told when a rewarded ad grants its reward.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
