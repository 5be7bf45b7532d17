/*
 * Lists saved translation history from DatabaseHelper in a RecyclerView and handles per-row
 * actions: copy, speak, share, delete and favourite toggling. The database connection is opened in
 * onCreate and closed in onDestroy, and setAdapter rebuilds the list from it on every onResume.
 * MainlstAdapter reports row events back through SelectLangInterface.onclick as an action string
 * plus a row position. Those positions index mainlist, so mainlist and the adapter's rows must
 * stay in step. Speech uses the shared TextToSpeechHelper singleton at a fixed speed of 1.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.easytamilenglishkeyboard.database.DatabaseHelper;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;
import com.ixrerel.helper.TextToSpeechHelper;

import java.util.ArrayList;
import java.util.Locale;

public class HistoryActivity extends AppCompatActivity implements SelectLangInterface {

    private Context mContext;
    private ImageView btnDeleteFvrt;
    /**
     * Rows as last loaded from the database. setAdapter replaces the list as a whole; the delete
     * actions change it in place.
     */
    private ArrayList<HistoryModel> mainlist = new ArrayList<>();
    private int var = 0;
    private Toolbar toolbar;
    private DatabaseHelper dbManager;
    private int dbflag = 0;
    private int counter = 0, fcounter = 0, addcounter = 0;

    private static final String SAVED_INSTANCE_URI = "uri";
    private static final String SAVED_INSTANCE_RESULT = "result";
    private Uri imageUri;
    /**
     * Public, and reassigned on every onCreate.
     */
    public RecyclerView mainlst_view;
    private MainlstAdapter mainlstAdapter;

    private int intertialflag1 = 0;
    private int intertialflag2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        mContext = this;


        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("History");
        toolbar.setTitleTextColor(Color.WHITE);
        btnDeleteFvrt = findViewById(R.id.btnDeleteFvrt);

        FrameLayout adContainer = findViewById(R.id.adView);

        // Loads a banner ad into the adView frame, using the AdMob unit id from resources.
        new AdaptiveBanner(this, adContainer, getString(R.string.admob_banner_id));

        mainlst_view = findViewById(R.id.mainlst_view);

        iniatdefaultlangues();

        //set the db connection
        dbManager = new DatabaseHelper(mContext);
        // Opened once here. Every later query, including those on each resume, depends on this
        // connection, and onDestroy closes it.
        dbManager.open();

        // Any failure while restoring the saved URI is swallowed, leaving imageUri null.
        if (savedInstanceState != null) {
            try {
                imageUri = Uri.parse(savedInstanceState.getString(SAVED_INSTANCE_URI));

            } catch (Exception ex) {
            }
        }
    }

    private void iniatdefaultlangues() {

        String tocountrycode = SharedPref.getInstance(this).getStringPref("tocountrycode", "FR");
        String fromCountryCode = SharedPref.getInstance(this).getStringPref("fromcountrycode", "US");
        String toLangCode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
        String fromLangCode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");
        String toImgKey = SharedPref.getInstance(this).getStringPref("toimgkey", "fl_gb");
        String fromimgkey = SharedPref.getInstance(this).getStringPref("fromimgkey", "fl_fr");
        String fromlangname = SharedPref.getInstance(this).getStringPref("fromlangnamekey", "English(uk)");
        String tolangname = SharedPref.getInstance(this).getStringPref("tolangnamekey", "French");

    }

    /**
     * Same lazy start as in DetailActivity. Once the engine reports ready, the sentence is spoken
     * through a second speakData call. Initialization errors drop it without notice, and
     * exceptions thrown while starting appear as a Toast.
     */
    private void initializeTts(final Locale locale, final String SpeakingSentence) {
        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    if (SpeakingSentence != null) {
                        speakData(locale, SpeakingSentence);
                    }
                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Stops any current utterance first, so a new tap replaces it. Speed is fixed at 1 here, and
     * the locale comes from the row's stored tag.
     */
    private void speakData(Locale locale, String SpeakingSentence) {
        TextToSpeechHelper.getInstance().stopSpeech();
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, SpeakingSentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().setSpeechSpeed(1);
            TextToSpeechHelper.getInstance().speakData(SpeakingSentence);
        }
    }


    /**
     * Dispatches row actions by the type string; unknown types do nothing. position indexes
     * mainlist directly, so it must be a current adapter position.
     */
    @Override
    public void onclick(View view, int position, String type, int flag) {

        // Kept in dbflag, which the delete branch uses as the row to remove.
        this.dbflag = position;
        switch (type) {
            case "copyS":
                Constants.copyText(mContext, mainlist.get(position).getLangCodeTo(), mainlist.get(position).getTranslatedResult(), getResources().getString(R.string.copied));
                break;
            case "Scroll":
                // Only a tap on the last row scrolls. For example, with 5 rows, position 4 scrolls
                // toward position 5, the end of the list.
                if (position == mainlst_view.getAdapter().getItemCount() - 1) {
                    mainlst_view.smoothScrollToPosition(mainlst_view.getAdapter().getItemCount());
                }
                break;
            case "copyF":
                Constants.copyText(mContext, mainlist.get(position).getLangCodeFrom(), mainlist.get(position).getInputSentence(), getResources().getString(R.string.copied));
                break;
            case "speakS":
                intertialflag2++;
                if (mainlist.size() > 0) {
                    String localeTag = mainlist.get(position).getLangLocaleTo();
                    // The row's stored locale tag is passed as it is; forLanguageTag reads it as a
                    // hyphen-separated tag.
                    Locale locale = Locale.forLanguageTag(localeTag);
                    speakData(locale, mainlist.get(position).getTranslatedResult());
                }
                break;
            case "DeleteS":
                //Delete the selected history entry
                if (mainlist.size() > 0) {
                    // deleteRecent is given the translated text, not the id; the same index is
                    // then removed from mainlist and from the adapter.
                    dbManager.deleteRecent(mainlist.get(dbflag).getTranslatedResult());
                    mainlist.remove(dbflag);
                    mainlstAdapter.notifyItemRemoved(dbflag);
                    // Rebinds rows from the removed index onward, so views that captured their
                    // position at bind time get the new index.
                    mainlstAdapter.notifyItemRangeChanged(dbflag, mainlist.size());
                }
                break;

            case "StarS":
                ImageView img = (ImageView) view;
                // Favourite state is looked up by the row's history id, and removal passes that id
                // as a string. Either way, the star icon is changed to match the new state.
                boolean isFavourite = dbManager.isFavouriteWord(mainlist.get(position).getId());
                if (isFavourite) {
                    if (mainlist.size() > 0) {
                        img.setImageResource(R.drawable.ic_favorite_border);
                        dbManager.deleteFvrt(String.valueOf(mainlist.get(position).getId()));
                    }
                } else {
                    // Copies the row's language names, texts, codes, locales and flag names into
                    // the favourites table, together with the history id.
                    dbManager.insertFvrt(mainlist.get(position).getLanguageNameFrom(),
                            mainlist.get(position).getLangNameTo(),
                            mainlist.get(position).getInputSentence(),
                            mainlist.get(position).getTranslatedResult(),
                            mainlist.get(position).getLangCodeFrom(),
                            mainlist.get(position).getLangCodeTo(),
                            mainlist.get(position).getLangLocaleFrom(),
                            mainlist.get(position).getLangLocaleTo(),
                            mainlist.get(position).getId(),
                            mainlist.get(position).getFlagNameFrom(),
                            mainlist.get(position).getFlagNameTo());
                    img.setImageResource(R.drawable.ic_favorite);
                }
                break;

            // Both share branches send plain text through a chooser: shareS sends the translation
            // and shareF the input sentence.
            case "shareS":
                Intent shareStxtIntents = new Intent(Intent.ACTION_SEND);
                shareStxtIntents.setType("text/plain");
                shareStxtIntents.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                shareStxtIntents.putExtra(Intent.EXTRA_TEXT, mainlist.get(position).getTranslatedResult());
                startActivity(Intent.createChooser(shareStxtIntents, "Share Text"));
                break;
            case "shareF":
                Intent shareftxtIntents = new Intent(Intent.ACTION_SEND);
                shareftxtIntents.setType("text/plain");
                shareftxtIntents.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                shareftxtIntents.putExtra(Intent.EXTRA_TEXT, mainlist.get(position).getInputSentence());
                startActivity(Intent.createChooser(shareftxtIntents, "Share Text"));
                break;

        }

    }

    /**
     * Reloads from the database on every resume, so changes made on other screens appear. With no
     * records, the list is emptied and the delete-all button is hidden.
     */
    private void setAdapter() {
        mainlist = dbManager.getHistoryRecords();
        if (mainlist.size() > 0) {
            // A new layout manager and adapter are created on each resume that finds records, so
            // the click listener is attached again to every new adapter.
            mainlst_view.setLayoutManager(new LinearLayoutManager(HistoryActivity.this));
            mainlstAdapter = new MainlstAdapter(mainlist, mContext, 0);
            mainlst_view.setAdapter(mainlstAdapter);
            mainlstAdapter.setClickListener(this);
        } else {
            // Rows left from an earlier resume would index the now empty list.
            mainlst_view.setAdapter(null);
            btnDeleteFvrt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setAdapter();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with open() in onCreate.
        dbManager.close();
    }


    /**
     * Clears the database first, then the list in memory, then refreshes the adapter.
     * mainlstAdapter stays null if no resume ever found records, hence the null check.
     */
    public void DelHis(View view) {
        dbManager.deleteRescentAll();
        if (mainlist.size() > 0) {
            mainlist.clear();
        }
        if (mainlstAdapter != null) {
            mainlstAdapter.notifyDataSetChanged();
        }
        btnDeleteFvrt.setVisibility(View.GONE);
    }

    @Override
    public void onSeletecLanguage(View view, int position, String languagecode, String from) {

    }
}
