package com.ixrerel.easytamilenglishkeyboard;

import com.ixrerel.easytamilenglishkeyboard.database.DBManager1;
import com.ixrerel.helper.TextToSpeechHelper;

import java.lang.reflect.Field;

/** The app's process-wide singletons outlive a test, while each test has a fresh app and data dir. */
final class Singletons {

    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{DBManager1.class, TextToSpeechHelper.class}) {
            Field f = c.getDeclaredField(c == DBManager1.class ? "manager" : "instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
