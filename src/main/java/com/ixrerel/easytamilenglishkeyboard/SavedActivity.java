/*
 * Lists the saved notes from DBManager in a RecyclerView, and shows an empty-state text when there
 * are none. Tapping a row either asks to confirm and then deletes the note, or copies the note
 * into static Constants fields and opens DetailActivity. Every other open waits for an
 * interstitial ad, and the later adClosed or AdFailed callback starts the activity that was put
 * off. onResume preloads an interstitial when none is loaded and reloads the list when
 * Constants.update is set.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ixrerel.easytamilenglishkeyboard.adapter.SavedAdapter;
import com.ixrerel.easytamilenglishkeyboard.ads.GoogleAds;
import com.ixrerel.easytamilenglishkeyboard.database.DBManager;
import com.ixrerel.easytamilenglishkeyboard.database.DatabaseManager;
import com.ixrerel.easytamilenglishkeyboard.listener.InterstitialAdListener;
import com.ixrerel.easytamilenglishkeyboard.listener.ItemClickListner;
import com.ixrerel.easytamilenglishkeyboard.model.SavedRecord;

import java.util.ArrayList;

public class SavedActivity extends BaseActivity implements ItemClickListner, InterstitialAdListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    ArrayList<SavedRecord> savedRecords;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;
    @BindView(R.id.saved_recyler_view)
    RecyclerView savedRecyclerView;
    SavedAdapter mSavedAdapter;
    private DatabaseManager db;
    @BindView(R.id.empty_textview)
    TextView emptyTextView;
    private boolean mIsDailyAlarm;
    /**
     * Counts the taps that open a note (taps that delete are not counted). Its parity decides
     * whether an ad is shown first.
     */
    int count =0;
    /**
     * True while an open is waiting for an interstitial. It is cleared before DetailActivity
     * starts, so one tap opens the activity once.
     */
    private boolean mOpenActivity=false;
    /**
     * True between onPause and onResume, and it stops AdFailed from requesting another ad while
     * the screen is in the background.
     */
    private boolean mIsBreakAd = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_saved;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Notes");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(view -> {
                    onBackPressed();
            });
        }
        // initViews and setAdapter both use mContext, so it has to be assigned before they run.
        mContext = this;
        savedRecords = new ArrayList<>();
        // The divider orientation comes from a new LinearLayoutManager, which is vertical by
        // default, to match the layout manager set on the next line.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, new LinearLayoutManager(mContext).getOrientation());
        savedRecyclerView.addItemDecoration(decoration);
        savedRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mGoogleAds = new GoogleAds(mContext, mAdView);
        setAdapter();
        mGoogleAds = new GoogleAds(mContext, mAdView);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsBreakAd = false;
        // A new interstitial is requested only when none is loaded, so coming back to the screen
        // does not throw away an ad that is ready.
        if (!mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }

        if (Constants.update) {

            setAdapter();
            // The flag is cleared after the reload, so each time it is raised causes exactly one
            // reload.
            Constants.update = false;
        }
    }
    @Override
    protected void onPause() {

        super.onPause();
        mIsBreakAd = true;
    }

    @Override
    public void onClick(View v, int pos, boolean isRemove) {

        // The id is read now, before the dialog, so the "Yes" handler deletes the note for the row
        // that was tapped.
        String id = savedRecords.get(pos).getId();
        if (isRemove) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("Are u sure, you want to delete note?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (savedRecords.size() != 0) {
                        // The note is removed from the database first, then from the in-memory
                        // list at the same position, and the adapter then receives the shortened
                        // list.
                        DBManager.getInstance(mContext).deletebyID(id);
                        savedRecords.remove(pos);
                        mSavedAdapter.update(savedRecords);

                    }

                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            // The selected note is handed over through static Constants fields, and the note's
            // locale fills both locale and languageCode.
            Constants.noteTitle = savedRecords.get(pos).getTitle();
            Constants.notes = savedRecords.get(pos).getText();
            Constants.id = savedRecords.get(pos).getId();
            Constants.locale = savedRecords.get(pos).getLocale();
            Constants.languageCode = savedRecords.get(pos).getLocale();
            Constants.flag=savedRecords.get(pos).getFlag();
            // every other open goes through an interstitial ad first
            if (count % 2 == 0) {
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            } else {
                startActivity(DetailActivity.class);
            }
            count++;
        }

    }

    public void setAdapter() {
        // The list is replaced with a new database query each time, so edits made elsewhere appear
        // on the next call.
        savedRecords = DBManager.getInstance(mContext).getSaveNotes();

        // A non-empty result gets a new adapter with this activity as its listener and hides the
        // empty text. An empty result only shows the empty text.
        if (savedRecords.size() != 0) {
            mSavedAdapter = new SavedAdapter(savedRecords, mContext);
            savedRecyclerView.setAdapter(mSavedAdapter);
            mSavedAdapter.setClickListener(SavedActivity.this);
            emptyTextView.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void adClosed() {

        // Starts the open that was waiting for the ad, if there is one, and then loads the next
        // interstitial.
        if(mOpenActivity){
            mOpenActivity=false;
            startActivity(DetailActivity.class);
        }

        mGoogleAds.callInterstitialAds(false);
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void AdFailed() {
        // A new request is made only while the activity is in the foreground, so failures do not
        // keep retrying in the background.
        if (!mIsBreakAd)
            mGoogleAds.callInterstitialAds(false);

        // DetailActivity still opens after a failed ad, so a tap that was waiting for the ad is
        // not lost.
        if(mOpenActivity){
            mOpenActivity=false;
            startActivity(DetailActivity.class);
        }

    }
}
