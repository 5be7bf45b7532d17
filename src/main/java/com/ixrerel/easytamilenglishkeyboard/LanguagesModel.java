/*
 * Holds one entry of the language list as plain fields with getters and setters. QueryUtils fills
 * it from languages.json keys of the same names, setting id to the entry's index so it matches the
 * spinner position.
 */
package com.ixrerel.easytamilenglishkeyboard;

/**
 * One language of the bundled language list: its name, language code, country code and flag
 * drawable name.
 */
public class LanguagesModel {
    /**
     * Zero-based position in languages.json; the no-argument constructor leaves it 0, so an id
     * alone cannot tell a blank model from the first entry.
     */
    private int id;
    private String language_code;
    private String country_code;
    private String flag;
    private String language;

    public LanguagesModel() {
    }

    public LanguagesModel(int id, String languageCode, String countryCode, String flag, String language) {
        this.id = id;
        this.language_code = languageCode;
        this.country_code = countryCode;
        this.flag = flag;
        this.language = language;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
