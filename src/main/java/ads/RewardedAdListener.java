/*
 * Holds the outcome of the latest rewarded load in one static field shared by every instance and
 * subclass: the ad on success, null on failure.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Keeps the last rewarded ad that loaded, until a reward-gated feature shows it.
 */
public class RewardedAdListener extends RewardedAdLoadCallback {

    public static RewardedAd rewardedAd;

    @Override
    public void onAdLoaded(RewardedAd ad) {
        rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed load clears any earlier ad, so a null check before showing stays accurate.
        rewardedAd = null;
    }
}
