// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (Play services ads).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward);
}
