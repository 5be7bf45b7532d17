package com.ixrerel.easytamilenglishkeyboard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.ixrerel.easytamilenglishkeyboard.R;
import com.ixrerel.easytamilenglishkeyboard.model.SavedRecord;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Wraps the bundled word database "Eng to Arabic.db", which is copied from assets, and a notes
 * table in the same file. One shared instance is handed out by getInstance.
 */
public class DBManager {

  private static final String CREATE_TABLE_RECORD =
      "create table if not exists "
          + "notes"
          + "(id INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT not null,text TEXT not null,flag TEXT not null,lang_code TEXT not null,locale TEXT not null);";

  private static DBManager manager;
  private static final String DATABASE_NAME = "Eng to Arabic.db";
  private static final int DATABASE_VERSION = 2;

  public static final String SR_ID = "id";
  public static final String SR_TITLE = "title";
  public static final String SR_TEXT = "text";
  public static final String SR_FLAG = "flag";
  public static final String SR_LANGUAGE_CODE = "lang_code";
  public static final String SR_LOCALE = "locale";
  public static final String TBL_SAVED_DATA = "notes";
  /**
   * This is static, so every new DBManager replaces the helper that all instances share, and
   * close() closes whichever helper was created last.
   */
  private static OpenHelper DBHelper;
  private final Context context;

  private SQLiteDatabase db;

  public DBManager(Context ctx) {
    this.context = ctx;
    DBHelper = new OpenHelper(context);
  }

  public void close() {
    if (DBHelper != null) {
      DBHelper.close();
    }
  }

  /**
   * Rebuilds the shared instance when there is none, when it has no handle, or when createDataBase
   * has cleared it. The new instance opens its writable handle here, because the query methods use
   * db directly.
   */
  public static DBManager getInstance(Context context) {
    if (manager == null || manager.db == null || DBHelper == null) {
      manager = new DBManager(context);
      manager.db = DBHelper.getWritableDatabase();
    }
    return manager;
  }

  /**
   * Copies the bundled database from assets, first deleting an existing copy older than version 2
   *
   * @throws IOException io exception
   */
  public void createDataBase() throws IOException {
    // The copy check runs only while the "exist" preference is true, which is the default. The
    // stale-copy branch below saves it as false.
    if (SharedPref.getInstance(context).getBooleanPref("exist", true)) {
      boolean dbExist = checkDataBase();
      int oldVersion = SharedPref.getInstance(context).getIntPref("db_version", 0);
      // A copy found while the stored db_version is below 2 counts as stale. The handle is closed
      // and the shared instance is cleared before the file is deleted, so the next getInstance
      // opens the fresh copy.
      if (dbExist && oldVersion < DATABASE_VERSION) {
        manager.db.close();
        manager = null;
        context.deleteDatabase(DATABASE_NAME);
        SharedPref.getInstance(context).getIntPref("db_version", 1);
        SharedPref.getInstance(context).savePref("exist", false);
        dbExist = false;
      }

      if (!dbExist) {
        // Opening through the helper first makes the framework create the databases directory and
        // file. This gives the FileOutputStream in copyDataBase a path it can write to. The helper
        // is closed before the file is overwritten, and the next getInstance opens the copy.
        DBHelper.getReadableDatabase();
        DBHelper.close();
        manager = null;
        try {
          copyDataBase();
          // The copy is current, so a later start keeps it and the notes saved in it.
          SharedPref.getInstance(context).savePref("db_version", DATABASE_VERSION);
        } catch (IOException e) {
          // The IOException becomes an unchecked Error that carries only the message, so callers
          // catching IOException never see a copy failure.
          throw new Error(e.getMessage());
        }
      }
    }
  }

  /**
   * This only checks that the file exists, not that it holds a usable database.
   */
  private boolean checkDataBase() {
    try {
      File dbFile = context.getDatabasePath(DATABASE_NAME);
      return dbFile.exists();
    } catch (SQLiteException e) {
    }

    return false;
  }

  /**
   * Overwrites the database file byte for byte with the asset of the same name, so the asset must
   * be named exactly DATABASE_NAME.
   */
  public void copyDataBase() throws IOException {
    File f = context.getDatabasePath(DATABASE_NAME);
    InputStream inputStream = context.getAssets().open(DATABASE_NAME);
    String outFileName = f.getAbsolutePath();
    OutputStream myOutput = new FileOutputStream(outFileName);

    byte[] buffer = new byte[1024];
    int length;
    while ((length = inputStream.read(buffer)) > 0) {
      myOutput.write(buffer, 0, length);
    }
    myOutput.flush();
    myOutput.close();
    inputStream.close();
  }

  /**
   * Insert data in database. {@code ContentValues value} are the key value that need to insert in
   * the given {@code table}.
   *
   * @param table table name
   * @param value contentValues that you want to save
   * @param nullColumnHack the optional null column hack parameter allows to avoid SQLException
   */
  public long insert(String table, String nullColumnHack, ContentValues value) {
    return db.insert(table, nullColumnHack, value);
  }

  /** Update data into database selected id to their value inputed by user. */
  public void updateRecord(int id, String title, String text) {
    // The id is an int, so only a number can be concatenated into this filter.
    String strFilter = SR_ID + "= " + id;
    ContentValues args = new ContentValues();
    args.put(SR_TITLE, title);
    args.put(SR_TEXT, text);
    int value = db.update(TBL_SAVED_DATA, args, strFilter, null);
    // A count of 0 means no note has that id.
    Log.e("rowCount", String.valueOf(value));
  }

  /** Delete saved note against their selected id on database. */
  public void deletebyID(String id) {
    int value = db.delete(TBL_SAVED_DATA, SR_ID + "=?", new String[] {id});
    Log.e("Deleted", value + "");
  }

  /**
   * Fetch id of all record exist in database
   *
   * @return Returns a Cursor over all results.
   */
  public Cursor getId() throws SQLException {

    // This is a distinct query over the id column of the table named by R.string.notes_table. The
    // caller owns the cursor.
    return db.query(true, getNotesTable(), new String[] {SR_ID}, null, null, null, null, null,
        null);
  }

  /** update or insert data into database */
  public int updateOrInsert(
      String TABLE,
      String nullColumnHack,
      ContentValues values,
      String whereClause,
      String[] whereArgs) {
    // The result is a row count when the update matches rows, or the new row id (-1 on failure)
    // when it inserts. For example, updating one row returns 1, and inserting row 57 returns 57.
    int count = db.update(TABLE, values, whereClause, whereArgs);
    if (count == 0) {
      return (int) insert(TABLE, nullColumnHack, values);
    } else {
      return count;
    }
  }

  /**
   * Opens nothing. The handle is set only by getInstance.
   */
  public DBManager open() throws SQLException {

    return this;
  }

  /**
   * get all the row that start with char lang prefix specify the language codes
   *
   * @return {@link ArrayList} of String
   */
  public ArrayList<String> getAllRow(String prefix, String language) {

    ArrayList<String> values = new ArrayList<>();

    try {
      // For a language other than "english" or "arabic" this cursor is null. moveToFirst then
      // throws, the catch below handles it, and the list comes back empty.
      Cursor c = queryString(prefix, language);

      c.moveToFirst();
      if (!c.isAfterLast()) {
        do {
          // Html.fromHtml strips any markup stored with a word, so the list holds plain text.
          Spanned result = Html.fromHtml(String.valueOf(c.getString(0)));

          values.add(String.valueOf(result));

        } while (c.moveToNext());
      }
      c.close();
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("DB ERROR", e.toString());
    }

    return values;
  }

  /**
   * @param prefix start of word
   * @param language which type of word you want to search
   * @return {@link Cursor} over at most five matching words, or null for an unknown language
   */
  private Cursor queryString(String prefix, String language) {
    // This is a prefix match: "ab" becomes the pattern "ab%", so % or _ typed in prefix act as
    // wildcards. At most 5 rows come back, English ascending and the other column descending.
    Cursor cursor;
    switch (language) {
      case "english":
        cursor =
            db.query(
                getEnglishTableName(),
                new String[] {getEnglishWordColumnName()},
                getEnglishWordColumnName() + " LIKE ?",
                new String[] {prefix + "%"},
                null,
                null,
                getEnglishWordColumnName() + " ASC",
                "5");
        break;
      case "arabic":
        cursor =
            db.query(
                getEnglishTableName(),
                new String[] {getTamilWordColumnName()},
                getTamilWordColumnName() + " LIKE ?",
                new String[] {prefix + "%"},
                null,
                null,
                getTamilWordColumnName() + " DESC",
                "5");
        break;
      default:
        cursor = null;
        break;
    }
    return cursor;
  }

  public ArrayList<SavedRecord> getSaveNotes() throws SQLException {
    ArrayList<SavedRecord> notes = new ArrayList<>();
    SavedRecord record = new SavedRecord();
    // An empty projection array selects every column, the same as passing null.
    Cursor query =
        db.query(
            DBManager.TBL_SAVED_DATA,
            new String[0],
            null,
            null,
            null,
            null,
            null);
    if (query != null) {
      if (query.moveToFirst()) {
        do {
          String locale = query.getString(query.getColumnIndex(DBManager.SR_LOCALE));
          String text = query.getString(query.getColumnIndex(DBManager.SR_TEXT));
          String title = query.getString(query.getColumnIndex(DBManager.SR_TITLE));
          String flag = query.getString(query.getColumnIndex(DBManager.SR_FLAG));
          String language = query.getString(query.getColumnIndex("selected_lang"));
          String id = query.getString(query.getColumnIndex(DBManager.SR_ID));

          SavedRecord model = new SavedRecord(title, text, flag, locale, language, id);
          notes.add(model);
          record.setId(id);

        } while (query.moveToNext());
      }
      query.close();
    }
    return notes;
  }

  /**
   * give the notes table name from the resource file
   *
   * @return String
   */
  private String getNotesTable() {
    return context.getResources().getString(R.string.notes_table);
  }

  /**
   * give the database name from the resource file
   *
   * @return String
   */
  private String getDatabaseName() {
    return context.getResources().getString(R.string.database_name);
  }

  /**
   * give the default english table name from the resource file
   *
   * @return String
   */
  private String getEnglishTableName() {
    return context.getResources().getString(R.string.table_name);
  }

  /**
   * give the arabic table name from the resource file
   *
   * @return String
   */
  private String getTamilTableName() {
    return context.getResources().getString(R.string.ar_table_name);
  }

  /**
   * give the column name of english word of our table
   *
   * @return String
   */
  private String getEnglishWordColumnName() {
    return context.getResources().getString(R.string.eng_column);
  }

  /**
   * give the column name of arabic word of our table
   *
   * @return String
   */
  private String getTamilWordColumnName() {
    return context.getResources().getString(R.string.arabic_column);
  }

  /**
   * onCreate and onUpgrade do nothing because the schema comes with the copied asset file.
   */
  private static class OpenHelper extends SQLiteOpenHelper {

    OpenHelper(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
  }
}
