package com.ixrerel.easytamilenglishkeyboard;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner AdView for the given ad unit into the container and loads it.
 */
public class AdaptiveBanner {

    public AdaptiveBanner(Activity activity, FrameLayout container, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
