package com.ixrerel.easytamilenglishkeyboard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's own words and how often each was typed, per language tag ("en_US", "ta_IN").
 */
public class DatabaseManager extends SQLiteOpenHelper {
    private static final String TABLE = "user_words";

    public DatabaseManager(Context context) {
        super(context, "user_words.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE + " (word TEXT not null, lang TEXT not null, "
                + "frequency INTEGER not null, primary key (word, lang))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns 0 for a word that was never stored.
     */
    public int getWordFrequency(String word, String lang) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"frequency"},
                "word = ? and lang = ?", new String[]{word, lang}, null, null, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * Stores one more use of a word whose current count is frequency.
     */
    public void updateRecord(String word, int frequency, String lang) {
        ContentValues values = new ContentValues();
        values.put("frequency", frequency + 1);
        getWritableDatabase().update(TABLE, values, "word = ? and lang = ?", new String[]{word, lang});
    }

    public void insertNewRecord(String word, String lang) {
        ContentValues values = new ContentValues();
        values.put("word", word);
        values.put("lang", lang);
        values.put("frequency", 1);
        getWritableDatabase().insert(TABLE, null, values);
    }
}
