// Stand-in for the ad service's interstitial: every load succeeds with a blank ad, and a shown
// ad closes at once. Callbacks come on the main thread, as the real service delivers them.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mHandler.post(() -> {
            mLoaded = true;
            if (mListener != null) {
                mListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        if (mListener != null) {
            mListener.onAdClosed();
        }
    }
}
