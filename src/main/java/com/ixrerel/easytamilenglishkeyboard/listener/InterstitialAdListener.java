/*
 * Events GoogleAds reports for its interstitial: loaded, failed to load, closed.
 */
package com.ixrerel.easytamilenglishkeyboard.listener;

public interface InterstitialAdListener {
    void adLoaded();

    void AdFailed();

    void adClosed();
}
