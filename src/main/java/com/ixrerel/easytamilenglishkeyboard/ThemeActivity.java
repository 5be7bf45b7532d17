/*
 * Lets the user pick a background theme (grey or black) and one of four key colours, keeping each
 * choice as boolean flags in SharedPref and showing a check mark beside the current pick.
 * initViews reads the flags to decide which checks are visible and wires the click listeners.
 * onClick routes a tap to selectTheme or selectKeytheme, which update the checks, write the flags
 * and then close the screen through onBackPressed. A key-colour pick sets its own flag to true and
 * the other three to false, and the reset link sets all five flags to false.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;

public class ThemeActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.grey_layout)
    RelativeLayout mGreyLayout;
    @BindView(R.id.black_layout)
    RelativeLayout mBlackLayout;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;

    @BindView(R.id.grey_layout_check)
    ImageView mGreyCheck_imgv;
    @BindView(R.id.black_layout_check)
    ImageView mBlackCheck_imgv;
    @BindView(R.id.grey_default_layout_check)
    ImageView mDefaultCheck_imgv;
    @BindView(R.id.yellow_layout_check)
    ImageView mYellowCheck_imgv;
    @BindView(R.id.blue_layout_check)
    ImageView mBlueCheck_imgv;
    @BindView(R.id.darkred_layout_check)
    ImageView mDarkredCheck_imgv;

    @BindView(R.id.grey_default_layout)
    RelativeLayout mGreyDefault_layout;
    @BindView(R.id.yellow_layout)
    RelativeLayout  mYellow_layout;
    @BindView(R.id.blue_layout)
    RelativeLayout  mBlue_layout;
    @BindView(R.id.darkred_layout)
    RelativeLayout  mDarkred_layout;
    @BindView(R.id.reset_tv)
    TextView mReset_tv;
    boolean iskeysSelected = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_theme;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Every SharedPref.getInstance call in this class passes mContext, so it is set to this
        // activity here.
        mContext = this;

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The action bar title is cleared, and then the toolbar's own title is set to the
            // screen label.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Theme Activity");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    protected void initViews(Bundle bundle) {
        // A flag that has never been saved reads as false, so on first use none of the four
        // key-colour checks is switched on here.
        boolean defGrey = SharedPref.getInstance(mContext).getBooleanPref("isDefaultGrey", false);
        boolean yellow = SharedPref.getInstance(mContext).getBooleanPref("isYellow", false);
        boolean blue = SharedPref.getInstance(mContext).getBooleanPref("isBlue", false);
        boolean darkRed = SharedPref.getInstance(mContext).getBooleanPref("isDarkRed", false);

        boolean isblack = SharedPref.getInstance(mContext).getBooleanPref("isblack", false);

        // Exactly one of the two background checks is shown, and a false or missing isblack flag
        // shows grey, so grey is the default.
        if (isblack) {
            mBlackCheck_imgv.setVisibility(View.VISIBLE);
            mGreyCheck_imgv.setVisibility(View.INVISIBLE);
        } else {
            mBlackCheck_imgv.setVisibility(View.INVISIBLE);
            mGreyCheck_imgv.setVisibility(View.VISIBLE);
        }

        // The first true flag wins, in the order grey, yellow, blue, dark red. For example, if
        // isYellow and isBlue were both true, only the yellow check shows. If none is true, the
        // four checks keep the visibility set in the layout.
        if (defGrey) {
            mDefaultCheck_imgv.setVisibility(View.VISIBLE);
            mYellowCheck_imgv.setVisibility(View.INVISIBLE);
            mBlueCheck_imgv.setVisibility(View.INVISIBLE);
            mDarkredCheck_imgv.setVisibility(View.INVISIBLE);
        } else if (yellow){
            mDefaultCheck_imgv.setVisibility(View.INVISIBLE);
            mYellowCheck_imgv.setVisibility(View.VISIBLE);
            mBlueCheck_imgv.setVisibility(View.INVISIBLE);
            mDarkredCheck_imgv.setVisibility(View.INVISIBLE);
        } else if (blue){
            mDefaultCheck_imgv.setVisibility(View.INVISIBLE);
            mYellowCheck_imgv.setVisibility(View.INVISIBLE);
            mBlueCheck_imgv.setVisibility(View.VISIBLE);
            mDarkredCheck_imgv.setVisibility(View.INVISIBLE);
        } else if (darkRed){
            mDefaultCheck_imgv.setVisibility(View.INVISIBLE);
            mYellowCheck_imgv.setVisibility(View.INVISIBLE);
            mBlueCheck_imgv.setVisibility(View.INVISIBLE);
            mDarkredCheck_imgv.setVisibility(View.VISIBLE);
        }

        // The six theme rows share this activity's onClick, while the reset link gets its own
        // listener below.
        mGreyLayout.setOnClickListener(this);
        mBlackLayout.setOnClickListener(this);
        mGreyDefault_layout.setOnClickListener(this);
        mYellow_layout.setOnClickListener(this);
        mBlue_layout.setOnClickListener(this);
        mDarkred_layout.setOnClickListener(this);
        mReset_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All five flags are written false, so the background falls back to grey and no
                // key colour stays selected. The checks are then set to match before the screen
                // closes.
                SharedPref.getInstance(mContext).savePref("isblack", false);
                SharedPref.getInstance(mContext).savePref("isYellow", false);
                SharedPref.getInstance(mContext).savePref("isDefaultGrey", false);
                SharedPref.getInstance(mContext).savePref("isBlue", false);
                SharedPref.getInstance(mContext).savePref("isDarkRed", false);
                SharedPref.getInstance(mContext).savePref("isblack", false);

                mDefaultCheck_imgv.setVisibility(View.INVISIBLE);
                mYellowCheck_imgv.setVisibility(View.INVISIBLE);
                mBlueCheck_imgv.setVisibility(View.INVISIBLE);
                mDarkredCheck_imgv.setVisibility(View.INVISIBLE);

                mBlackCheck_imgv.setVisibility(View.INVISIBLE);
                mGreyCheck_imgv.setVisibility(View.VISIBLE);

                // Reset, like every selection on this screen, closes the activity straight after
                // saving.
                onBackPressed();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Dispatch is by view id. An id that is not listed here falls through and does nothing.
        switch (view.getId()) {
            case R.id.grey_layout:
                selectTheme("grey");
                break;
            case R.id.black_layout:
                selectTheme("black");
                break;

            case R.id.grey_default_layout:
                selectKeytheme("isDefaultGrey");
                break;
            case R.id.yellow_layout:
                selectKeytheme("isYellow");
                break;
            case R.id.blue_layout:
                selectKeytheme("isBlue");
                break;
            case R.id.darkred_layout:
                selectKeytheme("isDarkRed");
                break;
        }
    }

    private void selectTheme(String theme) {
        // Only "grey" is tested, ignoring case, and any other value is treated as black. For
        // example, "Grey" stores isblack false and "black" stores isblack true.
        if (theme.equalsIgnoreCase("grey")) {
            mBlackCheck_imgv.setVisibility(View.INVISIBLE);
            mGreyCheck_imgv.setVisibility(View.VISIBLE);
            SharedPref.getInstance(mContext).savePref("isblack", false);
        } else {
            mBlackCheck_imgv.setVisibility(View.VISIBLE);
            mGreyCheck_imgv.setVisibility(View.INVISIBLE);
            SharedPref.getInstance(mContext).savePref("isblack", true);
        }

        // The screen closes right after the choice is saved.
        onBackPressed();

    }
    /**
     * keys is compared, ignoring case, with the four flag names, and all four flags are written so
     * that exactly one ends up true. A string that matches none of them changes no flag or check
     * but still closes the screen.
     */
    private void selectKeytheme(String keys) {
        if (keys.equalsIgnoreCase("isDefaultGrey")) {
            mDefaultCheck_imgv.setVisibility(View.VISIBLE);
            mYellowCheck_imgv.setVisibility(View.INVISIBLE);
            mBlueCheck_imgv.setVisibility(View.INVISIBLE);
            mDarkredCheck_imgv.setVisibility(View.INVISIBLE);
            SharedPref.getInstance(mContext).savePref("isDefaultGrey", true);
            SharedPref.getInstance(mContext).savePref("isYellow", false);
            SharedPref.getInstance(mContext).savePref("isBlue",false);
            SharedPref.getInstance(mContext).savePref("isDarkRed", false);
        } else if (keys.equalsIgnoreCase("isYellow")){
            mYellowCheck_imgv.setVisibility(View.VISIBLE);
            mDefaultCheck_imgv.setVisibility(View.INVISIBLE);
            mBlueCheck_imgv.setVisibility(View.INVISIBLE);
            mDarkredCheck_imgv.setVisibility(View.INVISIBLE);
            SharedPref.getInstance(mContext).savePref("isYellow", true);
            SharedPref.getInstance(mContext).savePref("isDefaultGrey", false);
            SharedPref.getInstance(mContext).savePref("isBlue",false);
            SharedPref.getInstance(mContext).savePref("isDarkRed", false);
        } else if (keys.equalsIgnoreCase("isBlue")) {
            mYellowCheck_imgv.setVisibility(View.INVISIBLE);
            mDefaultCheck_imgv.setVisibility(View.INVISIBLE);
            mBlueCheck_imgv.setVisibility(View.VISIBLE);
            mDarkredCheck_imgv.setVisibility(View.INVISIBLE);
            SharedPref.getInstance(mContext).savePref("isYellow", false);
            SharedPref.getInstance(mContext).savePref("isDefaultGrey", false);
            SharedPref.getInstance(mContext).savePref("isBlue", true);
            SharedPref.getInstance(mContext).savePref("isDarkRed", false);
        } else if (keys.equalsIgnoreCase("isDarkRed")){
            mYellowCheck_imgv.setVisibility(View.INVISIBLE);
            mDefaultCheck_imgv.setVisibility(View.INVISIBLE);
            mBlueCheck_imgv.setVisibility(View.INVISIBLE);
            mDarkredCheck_imgv.setVisibility(View.VISIBLE);
            SharedPref.getInstance(mContext).savePref("isYellow", false);
            SharedPref.getInstance(mContext).savePref("isDefaultGrey", false);
            SharedPref.getInstance(mContext).savePref("isBlue",false);
            SharedPref.getInstance(mContext).savePref("isDarkRed", true);
        }

        onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
