// Stand-in for the push service's client (the service can't be reached here): it accepts the
// app's settings and sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
    }

    public static void pauseInAppMessages(boolean pause) {
    }

    public static void setLocationShared(boolean shared) {
    }
}
