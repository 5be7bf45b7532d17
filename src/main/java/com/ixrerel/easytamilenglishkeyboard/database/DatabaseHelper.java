/*
 * Keeps translation history, favourites, recent translations and recently picked languages in a
 * local SQLite file, and reads them back into model lists for the screens. The constructor only
 * builds the helper; open() must run first, because every query goes through the db field it sets,
 * and close() ends that connection. The inner helper creates all five tables the first time the
 * file is made, and nothing in this class changes their schema afterwards. Three tables take their
 * column names from the shared constants, while tbl_recent and tbl_favrouit use literal names that
 * their insert, update and read methods repeat. Several write and delete methods report their
 * outcome to the user with a Toast on the stored context.
 */
package com.ixrerel.easytamilenglishkeyboard.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.ixrerel.easytamilenglishkeyboard.FavrouitModel;
import com.ixrerel.easytamilenglishkeyboard.HistoryModel;
import com.ixrerel.easytamilenglishkeyboard.LanguagesModel;

import java.util.ArrayList;

public class DatabaseHelper {
    /**
     * Column names shared by the CREATE statements and the queries; renaming one here changes
     * both, so existing database files would no longer have a column of the new name.
     */
    public static final String ID = "id";

    public static final String LANGUAGENAMEFROM = "languageNameFrom";
    public static final String LANGUAGE_NAME_TO = "languageNameTo";
    public static final String FLAG_NAME_FROM = "fromFlagName";
    public static final String FLAG_NAME_TO = "toFlagName";
    public static final String TRANSALATION = "translation";
    public static final String FROMLANGUAGECODE = "fromLangCode";
    public static final String FROMLANGUAGELOCALE = "fromLangLocale";
    public static final String TOLANGUAGELOCALE = "toLangLocale";
    public static final String TOLANGUAGECODE = "toLangCode";
    public static final String INPUT_SENTENCE = "input_sentense";
    public static final String RECENT_LANG_CODE = "lang_code";
    public static final String RECENT_LANG_NAME = "lang_name";
    public static final String RECENT_LANG_FLAG = "lang_flag";
    public static final String RECENT_LANG_COUNTRYCODE = "country_code";

    /**
     * An instance field rather than a constant, which is why OpenHelper is a non-static inner
     * class: its super call reads this value from the enclosing object. Field initializers run
     * before the constructor body, so the name is set when the helper is built.
     */
    public String DATABASE_NAME = "translatordb.sqlite";
    /**
     * onUpgrade is empty, so raising this number would run no schema change on files already
     * created at version 1.
     */
    static final int DATABASE_VERSION = 1;
    /**
     * These names are read once, when the class loads, to build the CREATE statements below; the
     * query and delete methods read them again at each call.
     */
    public static String TBL_TRANSLATION = "tbl_translation";
    public static String TBL_TRANSLATION_FAV = "tbl_fav";
    public static String TBL_RECENT_LANG = "tbl_recent_lang_search";
    /**
     * Built in the constructor and kept for the object's life; open() and close() both go through
     * it.
     */
    OpenHelper DBHelper;
    final Context context;
    /**
     * Null until open() runs; every data method below uses it without checking.
     */
    private SQLiteDatabase db;

    // Creating table query
    private static final String CREATE_TABLE_TRANSLATION = "create table if not exists " + TBL_TRANSLATION
            + "(id integer primary key autoincrement, " +
            INPUT_SENTENCE + " TEXT not null ," +
            TRANSALATION + " TEXT not null ," +
            LANGUAGENAMEFROM + " TEXT not null ," +
            LANGUAGE_NAME_TO + " TEXT not null ," +
            FROMLANGUAGELOCALE + " TEXT not null ," +
            TOLANGUAGELOCALE + " TEXT not null ," +
            FLAG_NAME_TO + " TEXT not null ," +
            FLAG_NAME_FROM + " TEXT not null ," +
            FROMLANGUAGECODE + " TEXT not null ," +
            TOLANGUAGECODE + " TEXT not null " +
            ");";

    /**
     * Unlike the other tables, id here is a plain integer with no primary key, so insertFvrt
     * supplies it and nothing stops the same id from being stored twice.
     */
    private static final String CREATE_TABLE_TRANSLATION_FAV = "create table if not exists " + TBL_TRANSLATION_FAV
            + "(id integer, " +
            INPUT_SENTENCE + " TEXT not null ," +
            TRANSALATION + " TEXT not null ," +
            LANGUAGENAMEFROM + " TEXT not null ," +
            LANGUAGE_NAME_TO + " TEXT not null ," +
            FROMLANGUAGELOCALE + " TEXT not null ," +
            TOLANGUAGELOCALE + " TEXT not null ," +
            FLAG_NAME_TO + " TEXT not null ," +
            FLAG_NAME_FROM + " TEXT not null ," +
            FROMLANGUAGECODE + " TEXT not null ," +
            TOLANGUAGECODE + " TEXT not null " +
            ");";

    /**
     * The autoincrement id is the only unique key on this table.
     */
    private static final String CREATE_TABLE_RECENT_LANG = "create table if not exists " + TBL_RECENT_LANG
            + "(id integer primary key autoincrement, " +
            RECENT_LANG_NAME + " TEXT not null ," +
            RECENT_LANG_CODE + " TEXT not null ," +
            RECENT_LANG_COUNTRYCODE + " TEXT not null ," +
            RECENT_LANG_FLAG + " TEXT not null " +
            ");";

    /**
     * The translations that insertRecent stores; its isRecent argument goes to fvrtid, which
     * update_recent changes.
     */
    private static final String CREATE_TABLE_RECENT = "create table if not exists tbl_recent"
            + "(id integer primary key autoincrement, Flng TEXT, Slng TEXT, Fcode TEXT, Scode TEXT,"
            + " word TEXT, mean TEXT, Flocale TEXT, Slocale TEXT, fvrtid integer, Fimg TEXT, Simg TEXT);";

    /** Read by position in showRecordFavrouitDictionary, so the columns keep this order. */
    private static final String CREATE_TABLE_FAVROUIT = "create table if not exists tbl_favrouit"
            + "(id integer primary key autoincrement, word TEXT, mean TEXT, status integer, Flng TEXT,"
            + " Slng TEXT, Scode TEXT, Fcode TEXT, Flocale TEXT, Slocale TEXT);";

    /**
     * The framework calls onCreate only when the database file does not exist yet, so the
     * statements it runs apply to new installs only.
     */
    private class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);

        }

        /**
         * Runs once, on the first getWritableDatabase call that finds no file; "if not exists" in
         * each statement keeps a repeated run from failing.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_TRANSLATION);
            db.execSQL(CREATE_TABLE_TRANSLATION_FAV);
            db.execSQL(CREATE_TABLE_RECENT_LANG);
            db.execSQL(CREATE_TABLE_RECENT);
            db.execSQL(CREATE_TABLE_FAVROUIT);


        }


        /**
         * Left empty, so a version bump keeps the old tables exactly as they are.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }


    }

    /**
     * Creating the helper does not open the file; that waits for open().
     */
    public DatabaseHelper(Context ctx) {
        this.context = ctx;
        DBHelper = new OpenHelper(ctx);
    }

    /**
     * Used to open database when starting database operation.
     */
    public DatabaseHelper open() throws SQLException {
        // The first call creates the file and runs onCreate; later calls reuse the connection the
        // helper already holds. Returning this lets a caller chain open() onto the constructor.
        db = DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // db still refers to the closed connection afterwards, so open() has to run again before
        // any further query.
        DBHelper.close();
    }

    /**
     * Insert data
     * @param table table name
     * @param nullColumnHack fetch column hack parameter allow to avoid SQLException
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 when SQLite rejects the row.
        return db.insert(table, nullColumnHack, values);
    }
    /**
     * Each call adds one row to tbl_recent; isRecent is stored as fvrtid, which update_recent can
     * change later.
     */
    public void insertRecent(String languageFrom,String languageTo,String fromCode ,String toCode ,
                             String word,String translation,String fromLocal ,String toLocal ,
                             int isRecent,String fromFlag , String toFlag){
        ContentValues cv = new ContentValues();
        cv.put("Flng",languageFrom);
        cv.put("Slng",languageTo);
        cv.put("Fcode",fromCode);
        cv.put("Scode",toCode);
        cv.put("word",word);
        cv.put("mean",translation);
        cv.put("Flocale",fromLocal);
        cv.put("Slocale",toLocal);
        cv.put("fvrtid",isRecent);
        cv.put("Fimg",fromFlag);
        cv.put("Simg",toFlag);
        try {
            long result = db.insert("tbl_recent", null, cv);
            // insert returns -1 on a failed row instead of throwing, so a failure simply shows no
            // Toast; the first row of a new table gets id 1, which passes this check.
            if (result > 0) {
                Toast.makeText(context, "Text Translated Successfully", Toast.LENGTH_SHORT).show();

            }
        }catch (Exception e){

            Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Appends a row to tbl_recent_lang_search; success is silent and only an exception shows a
     * Toast.
     */
    public void insert_Lang_Search(String lang_Name,String lang_flag,String country_code,String lang_code){
        ContentValues cv=new ContentValues();
        cv.put(RECENT_LANG_NAME,lang_Name);
        cv.put(RECENT_LANG_FLAG,lang_flag);
        cv.put(RECENT_LANG_COUNTRYCODE,country_code);
        cv.put(RECENT_LANG_CODE,lang_code);

        try {
            db.insert(TBL_RECENT_LANG, null, cv);
        }catch (Exception e){

            Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }
    public void inser_unique_search(String LangName, String Flag, String countrycode, String langcode) {
        ContentValues contentValues=new ContentValues();
        contentValues.put(RECENT_LANG_NAME,LangName);
        contentValues.put(RECENT_LANG_FLAG,Flag);
        contentValues.put(RECENT_LANG_COUNTRYCODE,countrycode);
        contentValues.put(RECENT_LANG_CODE,langcode);

        try{
            // With CONFLICT_REPLACE, a row that collides on a unique constraint is deleted and the
            // new values are inserted in its place instead of the insert failing.
            db.insertWithOnConflict(TBL_RECENT_LANG,null,contentValues,SQLiteDatabase.CONFLICT_REPLACE);
        }catch (Exception e){
            Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * show recent searches
     *
     * @return add list at the end which comes from database
     */
    public ArrayList<LanguagesModel> showRecentSearches() {
        ArrayList<LanguagesModel> list = new ArrayList<>();
        // No order clause, so rows come back in whatever order SQLite returns them.
        Cursor query = db.query(TBL_RECENT_LANG,
                new String[]{RECENT_LANG_NAME, RECENT_LANG_COUNTRYCODE, RECENT_LANG_CODE, RECENT_LANG_FLAG, ID},
                null, null, null, null, null);
        if (query != null) {
            if (query.moveToFirst()) {
                do {


                    // Columns are looked up by name, so the order of the projection above does not
                    // matter.
                    String lang_name = query.getString(query.getColumnIndex(RECENT_LANG_NAME));
                    String lang_code = query.getString(query.getColumnIndex(RECENT_LANG_CODE));
                    String country_code = query.getString(query.getColumnIndex(RECENT_LANG_COUNTRYCODE));
                    String lang_flag = query.getString(query.getColumnIndex(RECENT_LANG_FLAG));
                    int col_id = query.getInt(query.getColumnIndex(ID));

                    LanguagesModel languagesModel = new LanguagesModel(col_id, lang_code, country_code,
                            lang_flag, lang_name);

                    list.add(languagesModel);

                } while (query.moveToNext());
            }
            query.close();
        }
        return list;
    }

    public long countRecent() {
        // Counts every row with a single COUNT(*) query, without loading any row data.
        return DatabaseUtils.queryNumEntries(db, TBL_RECENT_LANG);
    }

    /**
     * Removes the single row that an unordered query returns first; on an empty table moveToFirst
     * is false and nothing is deleted. Together with countRecent this lets a caller keep the
     * recent-language list bounded.
     */
    public void deleteFirstRow() {
        Cursor cursor = db.query(TBL_RECENT_LANG, null,
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            String id = cursor.getString(cursor.getColumnIndex(ID));
            db.delete(TBL_RECENT_LANG, ID + "=?", new String[]{id});
        }
        cursor.close();
    }

    public void update_recent(int id, int data) {
        // id is an int, so joining it into the filter text yields a plain number such as "id=12".
        String strFilter = "id=" + id;
        ContentValues args = new ContentValues();
        args.put("fvrtid", data);
        // If no row has that id, update changes nothing and no error is raised.
        db.update("tbl_recent", args, strFilter, null);
    }
    public ArrayList<FavrouitModel> showRecordFavrouitDictionary(){
        ArrayList<FavrouitModel> list=new ArrayList<>();

        // Every column is read by position below, so this relies on the column order of
        // CREATE_TABLE_FAVROUIT: 0 id, 2 mean, 3 status, 4 Flng, 6 Scode, 7 Fcode, 8 Flocale, 9
        // Slocale.
        Cursor c=db.rawQuery("select * from tbl_favrouit", null);

        // An empty table skips the loop entirely and returns an empty list.
        if (c.getCount()>0){

            if (c.moveToFirst()){

                do {
                    FavrouitModel model=new FavrouitModel();
                    model.setId(c.getInt(0));

                    model.setMeaning(c.getString(2));
                    model.setStatus(c.getInt(3));
                    model.setFlang(c.getString(4));
                    model.setScode(c.getString(6));
                    model.setFcode(c.getString(7));
                    model.setFlocale(c.getString(8));
                    model.setSlocale(c.getString(9));

                    // Each row is read in full but kept only when status is 1; a row with status 0
                    // or 2 is dropped.
                    if (c.getInt(3) == 1) {
                        list.add(model);
                    }
                }
                while (c.moveToNext());
            }

        }
        return list;
    }


    public void deleteDictionaryAll(){
    }

    /**
     * Deletes translation history rows with the given translation text.
     *
     */
    public void deleteRecent(String translation) {
        // Deletes every history row whose translation text equals the argument exactly; the Toast
        // appears only when at least one row was removed.
        boolean isDeleted = db.delete(TBL_TRANSLATION, "translation=?", new String[]{translation}) > 0;
        if (isDeleted){
            Toast.makeText(context, "Recent Deleted", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Deletes the favourite with the given id.
     *
     */
    public void deleteFvrt(String id) {
        // The string id is compared with an integer column, and SQLite converts text such as "7"
        // to a number before comparing. Since ids are not unique in this table, every row sharing
        // that id is removed.
        boolean isDeleted = db.delete(TBL_TRANSLATION_FAV, "id=?", new String[]{id}) > 0;
        if (isDeleted){
            Toast.makeText(context, "Favorite Deleted", Toast.LENGTH_SHORT).show();
        }

    }





    public void deletefavrt(String id){


    }



    public void deleteRecentAll(){
        // Clears tbl_recent, the table insertRecent fills, not the tbl_translation history that
        // deleteRescentAll empties.
        boolean isDeleted= db.delete("tbl_recent", null, null)>0;
        if (isDeleted){
            Toast.makeText(context,"Recent Deleted",Toast.LENGTH_LONG).show();
        }
    }
    public void deleteFavrtAll(){
        // delete with a null where clause removes all rows and returns how many were removed, so
        // the Toast shows only when the table had any rows.
        boolean isDeleted= db.delete(TBL_TRANSLATION_FAV, null, null)>0;
        if (isDeleted){
            Toast.makeText(context,"Deleted",Toast.LENGTH_LONG).show();
        }
    }
    public void deleteRescentAll(){
        // Empties tbl_translation, the table that getHistoryRecords reads.
        boolean isDeleted= db.delete(TBL_TRANSLATION, null, null)>0;
        if (isDeleted){
            Toast.makeText(context,"Deleted",Toast.LENGTH_LONG).show();
        }
    }


    /**
     * It will give all favrut added data from favrut table.
     *
     * @return return list of data.
     */
    public ArrayList<HistoryModel> getFavrts(){
        ArrayList<HistoryModel> fav = new ArrayList<>();
        // Ordered by id descending, so rows with ids 3, 7 and 5 come back as 7, 5, 3.
        Cursor query = db.query(TBL_TRANSLATION_FAV,
                new String[]{LANGUAGENAMEFROM, LANGUAGE_NAME_TO, INPUT_SENTENCE, TRANSALATION, FROMLANGUAGECODE, FROMLANGUAGELOCALE, TOLANGUAGECODE, TOLANGUAGELOCALE
                        , ID
                , FLAG_NAME_FROM, FLAG_NAME_TO},
                null, null, null, null, ID + " DESC");
        if (query != null) {
            if (query.moveToFirst()) {
                do {


                    String inputSentense = query.getString(query.getColumnIndex(INPUT_SENTENCE));
                    String translation = query.getString(query.getColumnIndex(TRANSALATION));
                    String languageNameFrom = query.getString(query.getColumnIndex(LANGUAGENAMEFROM));
                    String langNameTo = query.getString(query.getColumnIndex(LANGUAGE_NAME_TO));
                    String langLocaleFrom = query.getString(query.getColumnIndex(FROMLANGUAGELOCALE));
                    String langLocaleTo = query.getString(query.getColumnIndex(TOLANGUAGELOCALE));
                    String langCodeFrom = query.getString(query.getColumnIndex(FROMLANGUAGECODE));
                    String langCodeTo = query.getString(query.getColumnIndex(TOLANGUAGECODE));
                    String flagNameFrom = query.getString(query.getColumnIndex(FLAG_NAME_FROM));
                    String flagNameTo = query.getString(query.getColumnIndex(FLAG_NAME_TO));

                    int col_id = query.getInt(query.getColumnIndex(ID));

                    HistoryModel model = new HistoryModel(inputSentense, translation, languageNameFrom, langNameTo, langLocaleFrom, langLocaleTo, langCodeFrom
                            , langCodeTo, flagNameFrom, flagNameTo);
                    fav.add(model);

                    // Setting the id after add still updates the listed item, because the list
                    // holds a reference to this same object.
                    model.setId(col_id);

                } while (query.moveToNext());
            }
            query.close();
        }
        return fav;
    }



    /**
     * Insert a favourite translation into the favourite table.
     */
    public void insertFvrt(String languageFrom,String languageTo,String input,String output,String fromCode,String toCode ,
                           String fromLocal,String toLocal,int id,String fromFLAG,String toFlag) {

        ContentValues cv = new ContentValues();
        cv.put(LANGUAGENAMEFROM, languageFrom);
        cv.put(LANGUAGE_NAME_TO, languageTo);
        cv.put(INPUT_SENTENCE, input);
        cv.put(TRANSALATION, output);
        cv.put(FROMLANGUAGELOCALE, fromLocal);
        cv.put(TOLANGUAGELOCALE, toLocal);
        cv.put(TOLANGUAGECODE, toCode);
        cv.put(FROMLANGUAGECODE, fromCode);
        // The caller's id becomes the key that isFavouriteWord and deleteFvrt later look up.
        cv.put(ID,id);
        cv.put(FLAG_NAME_FROM,fromFLAG);
        cv.put(FLAG_NAME_TO,toFlag);


        try {
            // On success the Toast confirms the addition; an exception from the insert is shown as
            // its text instead.
            long result = db.insert(TBL_TRANSLATION_FAV, null, cv);
            if (result > 0) {
                Toast.makeText(context, "Added to Favorite", Toast.LENGTH_SHORT).show();

            }
        }catch (Exception e){

            Toast.makeText(context,e.toString(),Toast.LENGTH_SHORT).show();
        }
    }


    public ArrayList<HistoryModel> getHistoryRecords(){
        ArrayList<HistoryModel> arr = new ArrayList<>();
        // Same projection and descending id order as getFavrts, over the history table; there the
        // id is autoincremented, so the rows added most recently come first.
        Cursor query = db.query(TBL_TRANSLATION,
                new String[]{LANGUAGENAMEFROM, LANGUAGE_NAME_TO, INPUT_SENTENCE, TRANSALATION, FROMLANGUAGECODE, FROMLANGUAGELOCALE, TOLANGUAGECODE, TOLANGUAGELOCALE
                        , ID, FLAG_NAME_FROM,FLAG_NAME_TO},
                null, null, null, null, ID + " DESC");
        if (query != null) {
            if (query.moveToFirst()) {
                do {


                    String inputSentense = query.getString(query.getColumnIndex(INPUT_SENTENCE));
                    String translation = query.getString(query.getColumnIndex(TRANSALATION));
                    String languageNameFrom = query.getString(query.getColumnIndex(LANGUAGENAMEFROM));
                    String langNameTo = query.getString(query.getColumnIndex(LANGUAGE_NAME_TO));
                    String langLocaleFrom = query.getString(query.getColumnIndex(FROMLANGUAGELOCALE));
                    String langLocaleTo = query.getString(query.getColumnIndex(TOLANGUAGELOCALE));
                    String langCodeFrom = query.getString(query.getColumnIndex(FROMLANGUAGECODE));
                    String langCodeTo = query.getString(query.getColumnIndex(TOLANGUAGECODE));

                    String flagNameFrom= query.getString(query.getColumnIndex(FLAG_NAME_FROM));
                    String flagNameTo= query.getString(query.getColumnIndex(FLAG_NAME_TO));
                    int col_id = query.getInt(query.getColumnIndex(ID));

                    HistoryModel model = new HistoryModel(inputSentense, translation, languageNameFrom, langNameTo, langLocaleFrom,
                            langLocaleTo, langCodeFrom, langCodeTo,flagNameFrom,flagNameTo);
                    arr.add(model);

                    model.setId(col_id);

                } while (query.moveToNext());
            }
            query.close();
        }
        return arr;
    }


    /**
     * to check data are previously added in favourite or not
     *
     * @param id favourite id
     * @return return boolean value on the basis of data exist or not
     */
    public boolean isFavouriteWord(int id) {
        // Starts true and becomes false only when no row matches; if reading the count throws, the
        // method returns false at once.
        boolean res = true;

        // DISTINCT over the id column alone, so duplicate favourites with the same id count as one
        // row; any count above zero means the word is a favourite.
        Cursor data = db.query(true, TBL_TRANSLATION_FAV, new String[]{ID}, ID + "= " + id,
                null, null, null, null, null);
        int count;
        try {
            count = data.getCount();
        } catch (Exception e) {
            return false;
        }

        try {
            if (count > 0) {
                data.close();
            } else {
                res = false;
            }
            data.close();
        } catch (Exception e) {
        }
        return res;

    }
    public void deleteTranslatorAll(){
    }
}
