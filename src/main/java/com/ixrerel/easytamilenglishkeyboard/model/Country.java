package com.ixrerel.easytamilenglishkeyboard.model;

/**
 * One speech locale of the language list: its flag emoji, country and language names, and the
 * "language-COUNTRY" code handed to the speech recognizer.
 */
public class Country {
    public String flag;
    public String name;
    public String language;
    public String locale;

    public Country() {
    }

    public Country(String flag, String name, String language, String locale) {
        this.flag = flag;
        this.name = name;
        this.language = language;
        this.locale = locale;
    }

    public String getLanguage() {
        return language;
    }
}
