/*
 * Application class that keeps itself in a static field returned by globalContext, and configures
 * OneSignal push messaging once when the process starts.
 */
package com.ixrerel.easytamilenglishkeyboard.ads;

import android.app.Application;

import com.onesignal.OneSignal;

public class Global extends Application {
    private static Global sInstance;

    /**
     * Returns null until onCreate has run.
     */
    public static Global globalContext() {
        return sInstance;
    }

    public Global() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        OneSignal.pauseInAppMessages(true);
        OneSignal.setLocationShared(false);
    }


}
