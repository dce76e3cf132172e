// Stand-in for Google Mobile Ads, which cannot be had here (Google's Maven repository is not
// reachable): only what RewardedAdMobActivity calls.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
