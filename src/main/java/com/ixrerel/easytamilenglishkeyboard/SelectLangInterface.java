/*
 * Row-tap callbacks that pass the position, a type tag and either a flag or a language name.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.view.View;

public interface SelectLangInterface {
     void onclick(View v, int pos, String type, int flag);
     void onSeletecLanguage(View v, int pos, String type, String seletcLang);
}
