// Stand-in for com.google.android.gms.ads.AdLoadCallback (Play services ads).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}

    /** Reports on the main thread that no ad was loaded: the stand-in serves none. */
    public static void failLater(AdLoadCallback<?> callback) {
        if (callback == null) return;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
