/*
 * Starts ad loading from the flags in ThemeSettings, read only at the time of the call, so later
 * flag changes load nothing new. The rewarded and interstitial loads are independent of each
 * other. Each result lands in the static field of its listener (RewardedAdListener.rewardedAd,
 * InterstitialAdListener.interstitialAd), and screens pick it up from there later.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import config.ThemeSettings;

/**
 * Loads the ads the app's config turned on: one rewarded ad when any reward-gated feature is on,
 * and a non-personalized interstitial ad when interstitials are on.
 */
public final class AdsInitializer {

    public final Context context;

    public AdsInitializer(Context context) {
        // Keeps the application context, so a load that outlives the calling screen does not hold
        // on to that screen.
        this.context = context.getApplicationContext();
    }

    public void initialize() {
        // One rewarded ad serves all five reward-gated features, so it is loaded if any one of
        // them is on.
        if (ThemeSettings.isRewardLive || ThemeSettings.isRewardMovie || ThemeSettings.isRewardSeries
                || ThemeSettings.isRewardEpg || ThemeSettings.isRewardDownload) {
            RewardedAd.load(context, ThemeSettings.rewardedAdId, new AdRequest.Builder().build(), new RewardedAdListener());
        }
        // Boolean.TRUE.equals treats anything but true, including null, as off.
        if (Boolean.TRUE.equals(ThemeSettings.isInterstitialAd)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            InterstitialAd.load(context, ThemeSettings.interstitialAdId,
                    new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(),
                    new InterstitialAdListener());
        }
    }
}
