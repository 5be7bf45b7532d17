// Stand-in for the ad service's native ad type; the app only holds a field of it.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
