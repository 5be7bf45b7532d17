/*
 * Fragment that guides the user through enabling and selecting the keyboard. One button opens the
 * system input-method settings, and the other asks the host HomeActivity to show the input-method
 * picker. On each resume it checks whether any enabled input method belongs to this package; if
 * one does, it greys out the enable button and stops it from taking clicks.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.enable_keyboard)
    RelativeLayout mEnableKeyboard;
    @BindView(R.id.select_keyboard)
    RelativeLayout mSelectKeyboard;
    @BindView(R.id.enable_txt)
    TextView mEnableKeyboard_txtv;


    /**
     * Returns a new fragment on every call; it keeps no shared instance.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home_fragment;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mEnableKeyboard.setOnClickListener(this);
        mSelectKeyboard.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enable_keyboard:

                Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                // The settings screen is started as a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // The host activity must be a HomeActivity, or the cast throws.
            case R.id.select_keyboard:
                ((HomeActivity) getLifecycleActivity()).selectKeyboard();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the settings screen updates the button.
        checkEnableKeyboard();
    }

    /**
     * Matches by package name only. Only the enabled look is ever applied; no branch puts the
     * button back.
     */
    private void checkEnableKeyboard() {
        String packageName = getLifecycleActivity().getPackageName();
        InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imis = imm.getEnabledInputMethodList();
        for (int i = 0; i < imis.size(); ++i) {
            InputMethodInfo imi = imis.get(i);
            if (imi.getPackageName().equals(packageName)) {
                mEnableKeyboard_txtv.setText("Keyboard Enabled");
                mEnableKeyboard.setBackgroundColor(getResources().getColor(R.color.grey));
                mEnableKeyboard.setClickable(false);
            }
        }
    }


}
