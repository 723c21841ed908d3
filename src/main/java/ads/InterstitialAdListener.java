/*
 * Holds the outcome of the latest interstitial load in one static field shared by every instance
 * and subclass: the ad on success, null on failure.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the last interstitial ad that loaded, until a screen shows it.
 */
public class InterstitialAdListener extends InterstitialAdLoadCallback {

    public static InterstitialAd interstitialAd;

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A failed load clears any earlier ad, so a null check before showing stays accurate.
        interstitialAd = null;
    }
}
