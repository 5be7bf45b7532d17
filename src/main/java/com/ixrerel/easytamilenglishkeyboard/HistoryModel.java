/*
 * Holds one translation record (the input sentence, its translation, and the source and target
 * language name, locale, code and flag name) and saves it as a row in the translation table. A
 * record is built either with the ten-argument constructor or with the empty constructor plus
 * setters. saveRecentRecords then copies each field into its column and inserts the row through
 * DatabaseHelper. The id is never written by the save; it is only read and set through getId and
 * setId.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.ContentValues;
import android.content.Context;

import com.ixrerel.easytamilenglishkeyboard.database.DatabaseHelper;

public class HistoryModel {
    /**
     * Package-private and absent from the insert, so it stays 0 unless a caller sets it, for
     * example from the value saveRecentRecords returns.
     */
    int id;
    private String inputSentence;
    private String translatedResult;
    private String languageNameFrom;
    private String langNameTo;
    private String langLocaleFrom;
    private String langLocaleTo;
    private String langCodeFrom;
    private String langCodeTo;
    private String flagNameFrom;
    private String flagNameTo;

    public HistoryModel(){}
    /**
     * Takes every field except id, which keeps its default of 0; the arguments go into the fields
     * in the order they are given.
     */
    public HistoryModel(String inputSentence, String translatedResult , String languageNameFrom, String langNameTo, String langLocaleFrom, String langLocaleTo,
                        String langCodeFrom, String langCodeTo, String flagNameFrom, String flagNameTo){
        this.inputSentence = inputSentence;
        this.translatedResult = translatedResult;
        this.languageNameFrom = languageNameFrom;
        this.langNameTo = langNameTo;
        this.langLocaleFrom = langLocaleFrom;
        this.langLocaleTo = langLocaleTo;
        this.langCodeFrom = langCodeFrom;
        this.langCodeTo = langCodeTo;
        this.flagNameFrom = flagNameFrom;
        this.flagNameTo = flagNameTo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInputSentence() {
        return inputSentence;
    }

    public void setInputSentence(String inputSentence) {
        this.inputSentence = inputSentence;
    }

    public String getTranslatedResult() {
        return translatedResult;
    }

    public void setTranslatedResult(String translatedResult) {
        this.translatedResult = translatedResult;
    }

    public String getLangCodeFrom() {
        return langCodeFrom;
    }

    public void setLangCodeFrom(String langCodeFrom) {
        this.langCodeFrom = langCodeFrom;
    }

    public String getLangCodeTo() {
        return langCodeTo;
    }

    public void setLangCodeTo(String langCodeTo) {
        this.langCodeTo = langCodeTo;
    }

    public String getLangLocaleFrom() {
        return langLocaleFrom;
    }

    public void setLangLocaleFrom(String langLocaleFrom) {
        this.langLocaleFrom = langLocaleFrom;
    }

    public String getLangLocaleTo() {
        return langLocaleTo;
    }

    public void setLangLocaleTo(String langLocaleTo) {
        this.langLocaleTo = langLocaleTo;
    }

    public String getLanguageNameFrom() {
        return languageNameFrom;
    }

    public String getFlagNameTo() {
        return flagNameTo;
    }

    public void setFlagNameTo(String flagNameTo) {
        this.flagNameTo = flagNameTo;
    }

    public String getFlagNameFrom() {
        return flagNameFrom;
    }

    public void setFlagNameFrom(String flagNameFrom) {
        this.flagNameFrom = flagNameFrom;
    }

    public void setLanguageNameFrom(String languageNameFrom) {
        this.languageNameFrom = languageNameFrom;
    }

    public String getLangNameTo() {
        return langNameTo;
    }
    public void setLangNameTo(String langNameTo) {
        this.langNameTo = langNameTo;
    }

    /**
     * Column keys are passed exactly as written, including the spelling "input_sentense", so each
     * must match a column name in TBL_TRANSLATION. A field that is still null is put as a null
     * value rather than skipped.
     */
    public long saveRecentRecords(Context context) {
        ContentValues values = new ContentValues();
        values.put("input_sentense", inputSentence);
        values.put("translation", translatedResult);
        values.put("languageNameFrom", languageNameFrom);
        values.put("languageNameTo", langNameTo);
        values.put("fromLangLocale", langLocaleFrom);
        values.put("toLangLocale", langLocaleTo);
        values.put("fromLangCode", langCodeFrom);
        values.put("toLangCode", langCodeTo);
        values.put("fromFlagName", flagNameFrom);
        values.put("toFlagName", flagNameTo);
        // A new DatabaseHelper is made on each call, and whatever its insert returns is handed
        // back unchanged.
        return new DatabaseHelper(context).insert(DatabaseHelper.TBL_TRANSLATION, null, values);
    }
}
