/*
 * Plain mutable data holder with a getter and a setter for each field and no logic of its own;
 * nothing checks the values or keeps any two of them consistent. Fields are package-private, so
 * code in the same package can read or write them directly, bypassing the accessors. Until they
 * are set, the String fields are null and the int fields are 0.
 */
package com.ixrerel.easytamilenglishkeyboard;

public class FavrouitModel {

    /**
     * id and fvrtid are separate ints; setting one never changes the other.
     */
    int id;

    /**
     * Several fields come in F/S-prefixed pairs: Fimg/Simg, fcode/scode, flocale/slocale and
     * flang/slng. Each one is set and read on its own.
     */
    String meaning,Fimg,Simg;


    public String getFimg() {
        return Fimg;
    }

    public void setFimg(String fimg) {
        Fimg = fimg;
    }

    public String getSimg() {
        return Simg;
    }

    public void setSimg(String simg) {
        Simg = simg;
    }

    public String getSlng() {
        return slng;
    }

    public void setSlng(String slng) {
        this.slng = slng;
    }

    /**
     * Field declarations are mixed in with the accessors; where they appear has no effect.
     */
    String slng;
    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    String word;
    public int getFvrtid() {
        return fvrtid;
    }

    public void setFvrtid(int fvrtid) {
        this.fvrtid = fvrtid;
    }

    int fvrtid;

    public int getStatus() {
        return status;
    }

    public String getFlang() {
        return flang;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    String fcode;
    String scode;


    public String getFlocale() {
        return flocale;
    }

    public void setFlocale(String flocale) {
        this.flocale = flocale;
    }

    public String getSlocale() {
        return slocale;
    }

    public void setSlocale(String slocale) {
        this.slocale = slocale;
    }

    String flocale;
    String slocale;

    public void setFlang(String flang) {
        this.flang = flang;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    String flang;
    int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
