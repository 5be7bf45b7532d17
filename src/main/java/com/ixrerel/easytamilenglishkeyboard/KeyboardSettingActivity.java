/*
 * Settings screen with five switches: auto-suggestion, spell checker, offensive-word blocking, key
 * sound and key vibration. initData sets mContext and the toolbar, whose back icon calls
 * onBackPressed. initViews first loads each switch from SharedPref and then attaches listeners
 * that save every later toggle under the same key.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;

/**
 * Each switch mirrors a boolean in SharedPref under a fixed key. The same key strings are used
 * for reading and writing.
 */
public class KeyboardSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.auto_suggestion)
    LabeledSwitch mAutoSuggestion_sw;
    @BindView(R.id.spell_checker)
    LabeledSwitch mSpellChecker_sw;
    @BindView(R.id.block_offensive_word)
    LabeledSwitch mOffensiveWord_sw;
    @BindView(R.id.key_sound)
    LabeledSwitch mKeySound_sw;
    @BindView(R.id.key_vibration)
    LabeledSwitch mKeyVibration_sw;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_keyboar_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // mContext must be set before initViews and setToggles use it for SharedPref.
        mContext= this;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Keyboard Setting");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The stored states are applied before any listener is attached, so these first setOn
        // calls run while no listener is set.
        setToggles();
        // Each listener saves isOn, so the stored value always equals the switch state.
        mAutoSuggestion_sw.setOnToggledListener((labeledSwitch, isOn) -> {
            SharedPref.getInstance(mContext).savePref("issuggestion",isOn);
        });
        mSpellChecker_sw.setOnToggledListener((labeledSwitch, isOn) -> {
            SharedPref.getInstance(mContext).savePref("isspellchecker",isOn);
        });
        mKeySound_sw.setOnToggledListener((labeledSwitch, isOn) -> {
            SharedPref.getInstance(mContext).savePref("issound",isOn);
        });
        mOffensiveWord_sw.setOnToggledListener((labeledSwitch, isOn) -> {
            SharedPref.getInstance(mContext).savePref("isoffensive",isOn);
        });
        mKeyVibration_sw.setOnToggledListener((labeledSwitch, isOn) -> {
            SharedPref.getInstance(mContext).savePref("isvibration",isOn);
        });
    }

    /**
     * Each if/else amounts to setOn(stored value). When nothing is stored yet, suggestion, spell
     * checker and sound default to on.
     */
    private void setToggles() {
        if(SharedPref.getInstance(mContext).getBooleanPref("issuggestion",true)){
            mAutoSuggestion_sw.setOn(true);
        }else{
            mAutoSuggestion_sw.setOn(false);
        }
        if(SharedPref.getInstance(mContext).getBooleanPref("isspellchecker",true)){
            mSpellChecker_sw.setOn(true);
        }else{
            mSpellChecker_sw.setOn(false);
        }
        if(SharedPref.getInstance(mContext).getBooleanPref("issound",true)){
            mKeySound_sw.setOn(true);
        }else{
            mKeySound_sw.setOn(false);
        }
        // Offensive-word blocking and vibration default to off, so on a first launch these two
        // switches start off while the other three start on.
        if(SharedPref.getInstance(mContext).getBooleanPref("isoffensive",false)){
            mOffensiveWord_sw.setOn(true);
        }else{
            mOffensiveWord_sw.setOn(false);
        }
        if(SharedPref.getInstance(mContext).getBooleanPref("isvibration",false)){
            mKeyVibration_sw.setOn(true);
        }else{
            mKeyVibration_sw.setOn(false);
        }



    }
}
