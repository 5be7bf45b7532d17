/*
 * Reads languages.json fully into memory, parses it as one JSON array, and turns each object into
 * a LanguagesModel whose id is its array index. Any failure is logged and returns the entries
 * parsed before it, or an empty list.
 */
package com.ixrerel.helper;

import android.content.Context;
import android.util.Log;

import com.ixrerel.easytamilenglishkeyboard.LanguagesModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import java.util.ArrayList;

/**
 * Reads the bundled language list (asset languages.json) in its order, which the spinners'
 * positions follow.
 */
public class QueryUtils {

    public static ArrayList<LanguagesModel> getJsonLanguagesFile(Context context) {
        ArrayList<LanguagesModel> list = new ArrayList<>();
        try {
            InputStream is = context.getAssets().open("languages.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = is.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            is.close();
            // Decoding as UTF-8 keeps language names outside ASCII intact.
            JSONArray languages = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < languages.length(); i++) {
                JSONObject o = languages.getJSONObject(i);
                // Every object needs all four string keys; a missing one throws, ends the loop,
                // and drops every later entry as well.
                list.add(new LanguagesModel(i, o.getString("language_code"), o.getString("country_code"),
                        o.getString("flag"), o.getString("language")));
            }
        } catch (Exception e) {
            Log.e("QueryUtils", e.toString());
        }
        return list;
    }
}
