/*
 * Typed reads and writes on the "app_settings" preferences file. Each getInstance builds a new
 * wrapper, but all wrappers see the same stored values because they open the same file name.
 * Writes use apply, so the new value is readable at once and saved to disk later.
 */
package com.ixrerel.easytamilenglishkeyboard.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SharedPref {

    private final SharedPreferences mPreferences;

    private SharedPref(Context context) {
        // Using the application context keeps a wrapper from holding the activity that created it.
        mPreferences = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int getIntPref(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public String getStringPref(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public void savePref(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void savePref(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void savePref(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
