package com.ixrerel.easytamilenglishkeyboard;

import com.ixrerel.easytamilenglishkeyboard.database.DBManager;
import com.ixrerel.helper.TextToSpeechHelper;

import java.lang.reflect.Field;

/** The app's process-wide singletons outlive a test, while each test has a fresh app and data dir. */
final class Singletons {

    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{DBManager.class, TextToSpeechHelper.class}) {
            Field f = c.getDeclaredField(c == DBManager.class ? "manager" : "instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
