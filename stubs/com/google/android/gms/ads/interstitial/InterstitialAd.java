package com.google.android.gms.ads.interstitial;

/** Stand-in for the ads SDK's interstitial ad (not served here): the type alone, as the launcher only declares a field of it. */
public abstract class InterstitialAd {
}
