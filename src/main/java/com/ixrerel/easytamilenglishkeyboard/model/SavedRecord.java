package com.ixrerel.easytamilenglishkeyboard.model;

/**
 * One row of the notes table: the note's name and text, and the flag, locale and language it was
 * dictated in.
 */
public class SavedRecord {
    private String title;
    private String text;
    private String flag;
    private String locale;
    private String language;
    private String id;

    public SavedRecord() {
    }

    public SavedRecord(String title, String text, String flag, String locale, String language, String id) {
        this.title = title;
        this.text = text;
        this.flag = flag;
        this.locale = locale;
        this.language = language;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getFlag() {
        return flag;
    }

    public String getLocale() {
        return locale;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
