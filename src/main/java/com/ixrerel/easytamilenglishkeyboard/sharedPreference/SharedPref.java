package com.ixrerel.easytamilenglishkeyboard.sharedPreference;

import android.content.Context;

/**
 * The translator screens' name for the same settings store as SharedPref1.
 */
public class SharedPref extends SharedPref1 {

    private SharedPref(Context context) {
        super(context);
    }
}
