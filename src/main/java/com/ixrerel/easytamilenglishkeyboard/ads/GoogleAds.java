/*
 * Screens call initializeInterstitialAd before loading or showing; until then callInterstitialAds
 * does nothing and isInterstitialAdLoaded is false. mListener is read when each event fires, so a
 * listener set or replaced after initialization still hears later events. The two-argument
 * constructor also starts loading the given banner at once.
 */
package com.ixrerel.easytamilenglishkeyboard.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixrerel.easytamilenglishkeyboard.listener.InterstitialAdListener;

/**
 * Loads the banner and the interstitial, and reports the interstitial's events to the screen.
 * Showing when no interstitial is ready reports adClosed, so the action behind the ad still runs.
 */
public class GoogleAds {

    private final Context mContext;
    /**
     * Null until initializeInterstitialAd; each call replaces it with a new ad whose listener
     * forwards to mListener.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener mListener;

    public GoogleAds(Context context) {
        mContext = context;
    }

    public GoogleAds(Context context, AdView adView) {
        this(context);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void initializeInterstitialAd(String adUnitId) {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mListener != null) {
                    mListener.adLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mListener != null) {
                    // Nothing here retries after a failure; another load needs a new
                    // callInterstitialAds.
                    mListener.AdFailed();
                }
            }

            @Override
            public void onAdClosed() {
                if (mListener != null) {
                    mListener.adClosed();
                }
            }
        });
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    public void callInterstitialAds(boolean force) {
        // Without force this loads only when no ad is ready; force requests a new ad even when one
        // is already loaded.
        if (mInterstitialAd != null && (force || !mInterstitialAd.isLoaded())) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showInterstitialAds(boolean force) {
        if (isInterstitialAdLoaded()) {
            mInterstitialAd.show();
        } else if (mListener != null) {
            mListener.adClosed();
        }
    }
}
