/*
 * Fragment, despite its name, that shows four option rows bound through ButterKnife. initVariables
 * makes this fragment the click handler for all of them, and onClick tells them apart by view id.
 * Three rows open settings screens, while the disable row asks the host activity to pick a
 * keyboard.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

public class TypingActivity extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.voice_input_layout)
    RelativeLayout mVoiceInput_btn;

    @BindView(R.id.keyboard_themes)
    RelativeLayout mThemeLayout;

    @BindView(R.id.setting_keyboard)
    RelativeLayout mSettingLayout;

    @BindView(R.id.disable_keyboard)
    RelativeLayout mDisableLayout;

    private ImeBroadCastRaciever mReceiver;
    private boolean mIsBreakAd = false;
    private boolean mOpenActivity = false;
    private int count = 0;
    private int checkActivity = 0;

    /**
     * Returns a new fragment on every call rather than a shared instance.
     */
    public static TypingActivity getInstance() {
        return new TypingActivity();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_typing;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        mVoiceInput_btn.setOnClickListener(this);
        mThemeLayout.setOnClickListener(this);
        mSettingLayout.setOnClickListener(this);
        mDisableLayout.setOnClickListener(this);
    }

    /**
     * Static helper that hides the soft keyboard for the window that holds v; flag 0 applies no
     * hide conditions.
     */
    public static void onHideKeyboard(Context context, View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_input_layout:
                startActivity(VoiceInputActivity.class);
                // count goes up only for rows that launch an activity; the disable row leaves it
                // unchanged.
                count++;
                break;
            case R.id.keyboard_themes:

                startActivity(ThemeActivity.class);
                count++;
                break;
            case R.id.setting_keyboard:
                startActivity(KeyboardSettingActivity.class);
                count++;
                break;
            case R.id.disable_keyboard: {
                // The cast requires the host to be HomeActivity; any other host throws
                // ClassCastException here.
                HomeActivity homeActivity = (HomeActivity) getActivity();
                homeActivity.selectKeyboard();
            }
            break;
            default:

        }

    }
}
