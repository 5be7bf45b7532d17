/*
 * Shows a splash screen with a sliding title and a filling progress bar while an interstitial ad
 * loads, then reveals a "let's go" button. Tapping the button shows the ad, and closing the ad
 * opens MainActivity and finishes the splash. A background thread drives the progress bar, while a
 * Runnable on the main Handler counts elapsed time in mTimePassed until the button appears. Back
 * presses are ignored, and adClosed is the only caller of startMainActivity.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixrerel.easytamilenglishkeyboard.ads.GoogleAds;
import com.ixrerel.easytamilenglishkeyboard.listener.InterstitialAdListener;

public class SplashActivity extends BaseActivity implements InterstitialAdListener {

    private final Handler handler = new Handler();
    /**
     * This is the delay in ms before the first tick, and it grows by 1000 on each tick. From
     * resume: the tick at 2 s makes it 3000, the tick at 3 s makes it 4000, and the tick at 4 s
     * reveals the button.
     */
    private long mTimePassed = 2000;
    private ProgressBar mProgressBar;
    private int mAdFailCount = 0;
    private int progressStatus = 0;
    private RelativeLayout loading_layout;
    private CardView btn_letgo;
    private TemplateView template;
    private ShimmerFrameLayout shimmer_view_container;
    private boolean mShowAd = true, mFromNotification = false, mAdInitialize = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // Read here so startMainActivity can pass the same flag on to MainActivity.
        mFromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews(Bundle savedInstance) {
        mGoogleAds = new GoogleAds(mContext);
        mProgressBar = findViewById(R.id.progress);
        loading_layout = findViewById(R.id.loading_layout);
        btn_letgo = findViewById(R.id.btn_letgo);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));

        mGoogleAds.setInterstitialAdListener(this);

        TextView tv_title = findViewById(R.id.tv_title);
        Animation slideInLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        tv_title.startAnimation(slideInLeftAnimation);

        // A non-empty "LINK" extra opens the store page at once and clears mShowAd.
        String deepLinkUrl = getIntent().getStringExtra("LINK");
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            mShowAd = false;
            Constants.openStore(this, deepLinkUrl);
        }


        delayTh();
    }

    private void startMainActivity() {
        Bundle data = new Bundle();
        data.putBoolean("FROM_NOTIF", mFromNotification);

        startActivity(MainActivity.class, data);
        finish();
    }

    @Override
    protected void onResume() {
        activityClosed = false;
        // Removing any pending tick before posting keeps repeated resumes from running two timers
        // at once.
        handler.removeCallbacks(sendUpdatesToUI);
        handler.postDelayed(sendUpdatesToUI, mTimePassed);
        // An ad is requested on each resume while none is loaded, so it can be ready by the time
        // the button is tapped.
        if (!mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        activityClosed = true;
        // The timer stops while paused. On resume it restarts after the current mTimePassed, so
        // after reaching 4000 the button is re-shown 4 s later.
        handler.removeCallbacks(sendUpdatesToUI);
        super.onPause();
    }

    private boolean activityClosed = false;

    private Runnable sendUpdatesToUI = new Runnable() {
        public void run() {
            // Once 4000 is reached the Runnable does not repost itself, which ends the timer.
            if (mTimePassed >= 4000) {
                btn_letgo.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.GONE);
            } else {
                mTimePassed = mTimePassed + 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Left empty so the back key cannot leave the splash.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void adLoaded() {
        mAdInitialize = true;
    }

    @Override
    public void AdFailed() {

    }

    /**
     * The move to MainActivity happens only once the interstitial is dismissed.
     */
    @Override
    public void adClosed() {
        startMainActivity();
    }


    /**
     * The loop runs 150 steps of 30 ms, about 4.5 s. The no-argument Handler binds to the looper
     * of the thread that calls delayTh, so setProgress is posted back there rather than run on the
     * worker thread.
     */
    public void delayTh() {
        Handler handler = new Handler();
        new Thread(() -> {

            while (progressStatus < 150) {
                progressStatus++;

                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(() -> mProgressBar.setProgress(progressStatus));

            }
        }).start();
    }

    /**
     * Only asks for the interstitial to be shown. The move to MainActivity follows in adClosed.
     */
    public void onletsgoclick(View view) {
        mGoogleAds.showInterstitialAds(false);
    }
}
