// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Play services ads): only its class is named.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
