/*
 * Shows one saved note in a title field and a text field, and lets the user read it aloud, edit
 * and save it, copy it or share it. The note's title, text and database id, the speech locale and
 * the toolbar title all come from static Constants fields, not from the Intent. Button clicks are
 * dispatched in onBtnCLick by view id. The speak button goes through speakData, which starts the
 * shared TextToSpeechHelper singleton when needed and speaks once it reports ready. The
 * pronunciation spinner picks a speech rate, which is stored in SharedPref under "speed" and
 * restored in initViews.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.ixrerel.easytamilenglishkeyboard.ads.GoogleAds;
import com.ixrerel.easytamilenglishkeyboard.database.DBManager;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;
import com.ixrerel.helper.TextToSpeechHelper;

import java.util.Locale;

public class DetailActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ads_layout)
    RelativeLayout adsLayout;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.spiner_prononciation)
    Spinner proTypeSpinner;
    @BindView(R.id.input_edittext)
    EditText inputEditText;
    @BindView(R.id.title_edit_text)
    EditText titleEdiText;
    ArrayAdapter<String> proAdapter;
    TextToSpeech mTextToSpeech;
    /** The rate chosen in the pronunciation spinner; speakData applies it. */
    private float mSpeechRate = 1.0f;
    @BindView(R.id.edit_btn)
    Button editBtn;
    private String mSentence;
    Locale locale;
    /**
     * Edit toggle. True means the fields are read-only and the next edit click unlocks them; false
     * means the next edit click saves.
     */
    private boolean isEdit = true;

    private MediaPlayer mMediaPlayer;

    /**
     * Handles the speech, edit, copy and share buttons by switching on the clicked view's id; any
     * other id does nothing.
     */
    public void onBtnCLick(View view) {

        switch (view.getId()) {

            case R.id.speech_btn:
                mSentence = inputEditText.getText().toString().trim();
                // Constants.locale uses underscores, but forLanguageTag expects hyphen-separated
                // tags, so for example "en_US" is turned into "en-US" before parsing.
                locale = Locale.forLanguageTag(Constants.locale.replace('_', '-'));
                speakData(locale, mSentence);
                break;

            case R.id.edit_btn:
                // First click: unlocks both fields for touch editing and puts each cursor at the
                // end of its text, so typing continues the existing content.
                if (isEdit) {
                    editBtn.setText("Update");
                    inputEditText.requestFocus();
                    inputEditText.setFocusableInTouchMode(true);
                    titleEdiText.setFocusableInTouchMode(true);
                    inputEditText.setSelection(inputEditText.getText().length());
                    titleEdiText.setSelection(titleEdiText.getText().length());
                    Constants.showToast(mContext, "Editing enabled!");
                    isEdit = false;
                } else {
                    // Second click: locks both fields again and writes the title and text back to
                    // the record whose id is stored as a string in Constants.id.
                    editBtn.setText("Edit");
                    String noteTitle = titleEdiText.getText().toString();
                    String noteText = inputEditText.getText().toString();
                    inputEditText.setFocusable(false);
                    titleEdiText.setFocusable(false);
                    // parseInt throws NumberFormatException if Constants.id is not a plain decimal
                    // integer; that happens before the database update.
                    int idtoUpdate = Integer.parseInt(Constants.id);
                    DBManager.getInstance(mContext).updateRecord(idtoUpdate, noteTitle, noteText);
                    Constants.showToast(mContext, "Note is updated!");
                    isEdit = true;
                    // Set after every save and never cleared here.
                    Constants.update = true;
                }
                break;


            case R.id.copy_btn:
                String text = inputEditText.getText().toString().trim();
                Constants.copyText(mContext, "text", text);
                break;

            case R.id.share_btn:
                String textToShare = inputEditText.getText().toString();
                // Blank or whitespace-only text is refused, but non-blank text is shared
                // untrimmed, exactly as typed.
                if (inputEditText.getText().toString().trim().length() == 0) {
                    Constants.showToast(mContext, "No text entered");
                } else {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.shareSubject);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
                break;
        }
    }

    /**
     * Starts the shared engine. Once it reports ready, the pending sentence is spoken by calling
     * speakData again, which now takes the initialized branch. Initialization errors are ignored,
     * so the sentence is dropped without notice; exceptions thrown while starting appear as a long
     * Toast.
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
     * Registered with the helper in onResume; all three callbacks are empty, so speech progress
     * has no visible effect on this screen.
     */
    TextToSpeechHelper.iTextToSpeechHelper iTextToSpeechHelper = new TextToSpeechHelper.iTextToSpeechHelper() {
        @Override
        public void onSpeechStart(String SpeakingMsg) {

        }

        @Override
        public void onSpeechComplete(String completedSpeechMsg) {

        }

        @Override
        public void onSpeechError(String errorMsg) {

        }
    };

    /**
     * Any current speech is stopped first, so a new request replaces the old one instead of
     * queuing behind it. If the engine is not ready, speaking waits for initializeTts. The speed
     * is the one chosen in the spinner.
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
            // Locale and rate are set before every utterance, because the helper is a shared
            // singleton that HistoryActivity also configures, with speed 1.
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().setSpeechSpeed(mSpeechRate);
            TextToSpeechHelper.getInstance().speakData(SpeakingSentence);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume. It pairs with onPause, which stops speech while the screen is
        // hidden.
        TextToSpeechHelper.getInstance().setTextToSpeechListener(this, iTextToSpeechHelper);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TextToSpeechHelper.getInstance().stopSpeech();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine belongs to the shared TextToSpeechHelper singleton, so this shutdown acts on
        // the one instance every screen uses.
        TextToSpeechHelper.getInstance().shutDownTts();
    }

    public void stopSpeech() {
        try {
            if (mTextToSpeech != null && mTextToSpeech.isSpeaking())
                mTextToSpeech.stop();
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_detail;
    }


    /**
     * Spinner position read back from SharedPref; it defaults to 1, which maps to the normal rate
     * of 1.0.
     */
    private int mPos = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(Constants.flag);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            // Back navigation also stops speech; that call runs after onBackPressed has been
            // invoked.
            mToolbar.setNavigationOnClickListener(v -> {
                onBackPressed();
                stopSpeech();
            });
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mGoogleAds = new GoogleAds(mContext, mAdView);

        TextToSpeechHelper.getInstance().isTtsInitialized();

        // Entries come from R.array.pro_type. The listener below relies on their order, mapping
        // positions 0, 1 and 2 to rates 0.30, 1.0 and 3.0.
        proAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner1_item,
                R.id.text1,
                this.getResources().getStringArray(R.array.pro_type));

        proAdapter.setDropDownViewResource(R.layout.spinner1_item);
        proTypeSpinner.setAdapter(proAdapter);
        // Note content comes from static Constants fields, not from the Intent.
        titleEdiText.setText(Constants.noteTitle);
        inputEditText.setText(Constants.notes);

        proTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection is saved first. Positions other than 0 to 2 keep the previous
                // rate. For example, position 0 gives 0.30, so speech runs at 30% of normal speed.
                SharedPref.getInstance(mContext).savePref("speed", position);
                if (position == 0) {
                    mSpeechRate = 0.30f;
                } else if (position == 1) {
                    mSpeechRate = 1.0f;
                } else if (position == 2) {
                    mSpeechRate = 3.0f;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // setSelection triggers the listener above, which turns the stored position into
        // mSpeechRate; if nothing was stored, position 1 gives a rate of 1.0.
        mPos = SharedPref.getInstance(mContext).getIntPref("speed", 1);
        proTypeSpinner.setSelection(mPos);
    }
}
