package com.google.ads.doubleclick;

/**
 * Stand-in for the ad SDK's interstitial type: the app only declares an unused field of it, so it
 * has no members. No ad is shown.
 */
public class DfpInterstitialAd {
}
