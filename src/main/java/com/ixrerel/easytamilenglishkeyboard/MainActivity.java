/*
 * Home screen. It sets up the toolbar, asks DBManager to create its database and shows a banner
 * ad. Four buttons lead to feature screens through an interstitial-ad gate: each tap records its
 * target in checkActivity and counts in adCheck. Every second tap shows an interstitial instead,
 * and adClosed or AdFailed opens the target while mOpenActivity is set. checkSelectedKeyboard
 * loads a typing fragment or a keyboard-setup fragment, depending on whether this app's keyboard
 * is the system default. Back shows an exit dialog with quit and rate options, and the menu shares
 * the app or opens the more-apps link.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ixrerel.easytamilenglishkeyboard.ads.GoogleAds;
import com.ixrerel.easytamilenglishkeyboard.database.DBManager;
import com.ixrerel.easytamilenglishkeyboard.listener.InterstitialAdListener;

import java.io.IOException;

public class MainActivity extends BaseActivity implements InterstitialAdListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    HomeFragment mHomeFragment;
    TypingActivity mTypingFragment;


    Fragment newFragment;
    @BindView(R.id.voiceTranslator)
    Button voiceTranslator;
    @BindView(R.id.speaktranslate)
    Button speakTranslate;
    @BindView(R.id.voiceTyping)
    Button voiceTyping;
    @BindView(R.id.voicekey)
    Button voicekey;
    /**
     * Taps counted across all four feature buttons. It resets to 0 once it passes 1, so taps
     * alternate between opening the screen directly and showing an interstitial.
     */
    int adCheck =0;


    private RelativeLayout loading_layout;
    private CardView btn_letgo;
    private TemplateView template;

    private UnifiedNativeAd nativeAd;
    private boolean mIsBreakAd = false;
    /**
     * Set only when an interstitial is shown from a tap or from showAds. adClosed and AdFailed
     * open a screen only while it is set, then clear it.
     */
    private boolean mOpenActivity = false;

    private ShimmerFrameLayout shimmer_view_container;

    /**
     * Fragment tag and toolbar title chosen by checkSelectedKeyboard and used by loadFragment.
     */
    String tag = "";
    String title = "";

    /**
     * Target screen after an ad: 1 SpeakTranslate, 2 VoiceTranslator, 3 VoiceInputActivity, 4
     * HomeActivity. Any other value opens nothing.
     */
    private int checkActivity = 0;
    /**
     * Registered in selectKeyboard for ACTION_INPUT_METHOD_CHANGED and released in onDestroy.
     */
    private ImeBroadCastRaciever mReceiver = new ImeBroadCastRaciever();
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Tamil Keyboard");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mToolbar.setOverflowIcon(getDrawable(R.drawable.ic_baseline_more_vert_24));
            }

        }

        try {
            // Runs each time this screen is created. An IOException is only printed, and the
            // screen still opens.
            DBManager.getInstance(mContext).createDataBase();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mGoogleAds = new GoogleAds(mContext);
        mGoogleAds.initializeInterstitialAd(getResources().getString(R.string.admob_interstitial_id));
        // This listener receives the adClosed and AdFailed callbacks that finish the deferred
        // navigation.
        mGoogleAds.setInterstitialAdListener(this);

        FrameLayout frameLayout = findViewById(R.id.adView);
        new AdaptiveBanner(this, frameLayout, getString(R.string.admob_banner_id));

        // keyboardStateCheck is true while this screen is in front. It is set here and in
        // onResume, and cleared in onPause and on back press.
        Constants.keyboardStateCheck=true;


            speakTranslate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkActivity=1;
                    adCheck++;
                    if (adCheck>1) {
                        adCheck=0;
                        mOpenActivity = true;
                        // No screen opens here. SpeakTranslate opens from adClosed or AdFailed
                        // once the ad is done, and the other three buttons follow the same
                        // pattern.
                        mGoogleAds.showInterstitialAds(false);
                    }else {
                        startActivity(SpeakTranslate.class);
                    }
                }
            });

            voiceTranslator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkActivity=2;
                    adCheck++;
                    if (adCheck>1) {
                        adCheck=0;
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }else {
                        startActivity(VoiceTranslator.class);
                    }

                }
            });

            voiceTyping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkActivity=3;
                    adCheck++;
                    if (adCheck>1) {
                        adCheck=0;
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }else {
                        startActivity(VoiceInputActivity.class);
                    }

                }
            });

            voicekey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkActivity=4;
                    adCheck++;
                    if (adCheck>1) {
                        adCheck=0;
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }else {
                        startActivity(HomeActivity.class);
                    }
                }
            });

    }



    /**
     * Registers mReceiver for input-method changes, then opens the system keyboard picker. Below
     * API 19 the picker is skipped, but the receiver is still registered.
     */
    public void selectKeyboard() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED);
        registerReceiver(mReceiver, filter);
        InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            imeManager.showInputMethodPicker();
        }
    }

    /**
     * Reads the default input method id from secure settings and compares it, ignoring case, with
     * this app's MyKeyboard service. On a match the TypingActivity instance loads under the tag
     * "Tamil Keyboard"; otherwise the HomeFragment instance loads under "Select Keyboard". The
     * title is "Tamil Keyboard" either way.
     */
    public void checkSelectedKeyboard() {
        String defaultInputMethod = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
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

    private void loadFragment() {

        // Replaces the content of main_content with newFragment under tag, pops back-stack entries
        // up to and including one with that tag, then sets the toolbar title. Nothing happens when
        // newFragment is null. Errors are printed rather than thrown, such as committing after
        // state has been saved.
        if (newFragment != null) {
            try {
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, newFragment, tag).commit();
                getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                mToolbar.setTitle(title);

            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives other code the same ad-then-open flow as the buttons. selectedActivity takes one of
     * the checkActivity codes.
     */
    public void showAds(int selectedActivity) {
        mOpenActivity = true;
        checkActivity = selectedActivity;
        mGoogleAds.showInterstitialAds(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsBreakAd = true;
        // Cleared here so other code can tell this screen is no longer in front.
        Constants.keyboardStateCheck=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A receiver that selectKeyboard registered goes with the screen.
        try {
            unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            // selectKeyboard never registered it.
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsBreakAd = false;

        // Checked on every resume, so returning from an ad or a feature screen asks for a new
        // interstitial when none is loaded.
        if (!mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }
        Constants.keyboardStateCheck=true;
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {

        // Opens the screen that the last tap or showAds chose, then clears mOpenActivity so that a
        // later ad close opens nothing.
        if (mOpenActivity) {
            if (checkActivity == 1) {
                startActivity(SpeakTranslate.class);
            } else if (checkActivity == 2) {
                startActivity(VoiceTranslator.class);
            } else if (checkActivity == 3) {
                startActivity(VoiceInputActivity.class);
            } else if (checkActivity == 4) {
                startActivity(HomeActivity.class);
            }

            mOpenActivity = false;
        }


    }

    @Override
    public void AdFailed() {

        // Mirrors adClosed, so a failed ad still takes the user to the chosen screen.
        if (mOpenActivity) {
            if (checkActivity == 1) {
                startActivity(SpeakTranslate.class);
            } else if (checkActivity == 2) {
                startActivity(VoiceTranslator.class);
            } else if (checkActivity == 3) {
                startActivity(VoiceInputActivity.class);
            } else if (checkActivity == 4) {
                startActivity(HomeActivity.class);
            }

            mOpenActivity = false;
        }

    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry the default back handling runs first. In every case
        // the exit dialog then shows and keyboardStateCheck is cleared.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            super.onBackPressed();
        }

        showExitDialog();
        Constants.keyboardStateCheck=false;
    }

boolean flagRate = false;
    void rateApp(){
        final String appPackageName = this.getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Play Store not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a cancelable, untitled dialog on a transparent background. "No" dismisses it and
     * finishes this activity; "rate" dismisses it and opens the store page without finishing.
     * requestFeature must come before setContentView, as the platform requires.
     */
    public void showExitDialog() {

        final Dialog dialogCustomExit = new Dialog(this);
        dialogCustomExit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogCustomExit.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogCustomExit.setContentView(R.layout.custom_backpress_dialog);
        dialogCustomExit.setCancelable(true);
        dialogCustomExit.show();
        TextView btnNo = dialogCustomExit.findViewById(R.id.btn_no);
        TextView btnRate = dialogCustomExit.findViewById(R.id.btn_rate);
        TemplateView myTemplate = dialogCustomExit.findViewById(R.id.my_template);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCustomExit.dismiss();
                finish();
            }
        });


        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogCustomExit.dismiss();
               rateApp();
                flagRate=true;
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // action_add shares the app and action_settings opens more apps. Any other item goes to
        // the superclass.
        switch (id) {

            case R.id.action_add:

                shareApp();

                return true;
            case R.id.action_settings:

                moreApps();

                return true;



        }

        return super.onOptionsItemSelected(item);
    }


    public void shareApp() {

        // The shared text is just the package name string, sent as plain text through ACTION_SEND.
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "com.ixrerel.easytamilenglishkeyboard");
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    public void moreApps() {

        // Opens Constants.moreAppsLink in whichever app handles ACTION_VIEW for that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.moreAppsLink)));
    }
}
