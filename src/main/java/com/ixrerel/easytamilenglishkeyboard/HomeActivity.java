/*
 * Main screen that shows one of two fragments, chosen by whether this app's MyKeyboard is the
 * system default input method. checkSelectedKeyboard reads that setting and sets title, tag and
 * Constants.fragmentTag; it then picks either the TypingActivity fragment or a HomeFragment and
 * has loadFragment swap it into main_content. HomeFragment calls selectKeyboard, which registers
 * mReceiver for input-method changes and opens the system picker. The receiver runs
 * checkSelectedKeyboard again, so the screen switches once the user picks a keyboard.
 * Constants.keyboardStateCheck is true only between onResume and onPause.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class HomeActivity extends AppCompatActivity {
    Toolbar mToolbar;
    RelativeLayout mEnableKeyboard;
    RelativeLayout mSeleckJeyboard;
    TextView mEnableKeyboard_txtv;
    Fragment newFragment;
    HomeFragment mHomeFragment;
    TypingActivity mTypingFragment;
    private ImeBroadCastRaciever mReceiver;
    Context mContext;
    /**
     * tag and title are filled in by checkSelectedKeyboard just before loadFragment reads them;
     * tag is both the fragment tag and the back-stack name that gets popped.
     */
    String tag = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mContext = this;
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);

            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Tamil Keyboard");
        }
        // Runs before mReceiver exists, so the first fragment choice does not depend on any
        // broadcast.
        checkSelectedKeyboard();

        // The anonymous subclass replaces the base receiver's empty handler. Its guard skips the
        // re-check until a fragment has been picked.
        mReceiver = new ImeBroadCastRaciever() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(newFragment!=null)
                {
                    checkSelectedKeyboard();
                }
            }
        };
        FrameLayout adContainerView = findViewById(R.id.adView);
        new AdaptiveBanner(this, adContainerView, getString(R.string.admob_banner_id));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared as soon as the screen stops being in the foreground.
        Constants.keyboardStateCheck = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constants.keyboardStateCheck = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver that selectKeyboard registered goes with the screen.
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // selectKeyboard never registered it.
        }
    }

    private void checkEnableKeyboard() {
        String packageName = getPackageName();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledImis = manager.getEnabledInputMethodList();
        for (int i = 0; i < enabledImis.size(); ++i) {
            InputMethodInfo imi = enabledImis.get(i);
            if (imi.getPackageName().equals(packageName)) {
                mEnableKeyboard_txtv.setText("Keyboard Enabled");
                mEnableKeyboard.setBackgroundColor(getResources().getColor(R.color.grey));
                mEnableKeyboard.setClickable(false);
            }
        }
    }
    /**
     * Registers mReceiver again on every call. Below KitKat only the registration happens and no
     * picker is shown.
     */
    public void selectKeyboard() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        registerReceiver(mReceiver, intentFilter);
        InputMethodManager imeManager = (InputMethodManager) this.getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            imeManager.showInputMethodPicker();
        }
    }

    public void checkSelectedKeyboard() {
        String defaultInputMethod = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // Compared case-insensitively with the component id of this app's MyKeyboard. For example,
        // when that id is the default, fragmentTag becomes "Tamil Keyboard"; any other value gives
        // "Select Keyboard". The title is "Tamil Keyboard" in both branches.
        if (defaultInputMethod.equalsIgnoreCase("com.ixrerel.easytamilenglishkeyboard/.MyKeyboard")) {

            title = "Tamil Keyboard";
            tag = "Tamil Keyboard";
            Constants.fragmentTag = "Tamil Keyboard";
            mTypingFragment = TypingActivity.getInstance();
            newFragment = mTypingFragment;
            loadFragment();

        } else {
            title = "Tamil Keyboard";
            tag = "Select Keyboard";
            Constants.fragmentTag = "Select Keyboard";
            mHomeFragment = HomeFragment.getInstance();
            newFragment = mHomeFragment;
            loadFragment();

        }
    }


    /**
     * Replaces the content with newFragment under tag, then pops back-stack entries up to and
     * including tag (POP_BACK_STACK_INCLUSIVE). Any exception is printed and swallowed,
     * so a failed commit leaves the old fragment and title.
     */
    private void loadFragment() {
        if(newFragment!=null)
        {
            try {
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, newFragment, tag).commit();
                getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                mToolbar.setTitle(title);
            }catch (IllegalStateException e1)
            {
                e1.printStackTrace();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


}
