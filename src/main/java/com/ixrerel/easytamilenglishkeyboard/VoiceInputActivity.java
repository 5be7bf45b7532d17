/*
 * Lets the user dictate text by speech recognition into an editable box, then copy, paste or clear
 * it, save it as a named note, or send it to other apps. Dictation runs through doPermAudio, which
 * checks the RECORD_AUDIO permission, then promptSpeechInput, which starts the platform recognizer
 * activity; onActivityResult then appends the best match to the box. Opening the language or
 * saved-notes screens first shows an interstitial through showAdd, and the integer `check` records
 * which action adClosed or AdFailed runs afterwards. Each onResume reloads the locale, language
 * name and flag from shared preferences, and saveRecord stores them with each note.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.intentfilter.androidpermissions.PermissionManager;
import com.intentfilter.androidpermissions.models.DeniedPermission;
import com.intentfilter.androidpermissions.models.DeniedPermissions;
import com.ixrerel.easytamilenglishkeyboard.ads.GoogleAds;
import com.ixrerel.easytamilenglishkeyboard.database.DBManager;
import com.ixrerel.easytamilenglishkeyboard.database.DatabaseManager;
import com.ixrerel.easytamilenglishkeyboard.listener.InterstitialAdListener;
import com.ixrerel.easytamilenglishkeyboard.model.SavedRecord;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as its own click listener for the speak, save and saved buttons and the note-name dialog,
 * as a RecognitionListener for the speaking dialog, and as the GoogleAds interstitial listener.
 */
public class VoiceInputActivity extends BaseActivity implements View.OnClickListener,
        RecognitionListener,
        InterstitialAdListener {
    public static final String EXTRA_RESULTS = "android.speech.extra.RESULTS";
    protected Intent mSpeechRecognizerIntent;
    /**
     * Locale tag passed to the recognizer as EXTRA_LANGUAGE and saved with each note; onResume
     * reloads it, falling back to "ta_IN".
     */
    String mSelectedLocale = "";
    /**
     * Snapshot of the box text taken by the copy and share clicks; every share method sends this
     * value rather than reading the box, so it must be refreshed before a share runs.
     */
    String mGetString = "";
    @BindView(R.id.input_text)
    EditText inputTextView;
    @BindView(R.id.speek_btn)
    ImageView speakBtn;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Match list from the recognizer activity, best first; only index 0 is used.
     */
    ArrayList<String> mResult;
    /**
     * Scratch value holding the box text with the newest recognized phrase appended.
     */
    String note;
    @BindView(R.id.gif)
    GifImageView mGifMic;
    @BindView(R.id.input_layout)
    RelativeLayout inputRelativeLayout;
    @BindView(R.id.copy_btn)
    ImageView copyBtn;
    @BindView(R.id.paste_btn)
    ImageView pasteBtn;
    @BindView(R.id.clear_btn)
    ImageView clearBtn;
    @BindView(R.id.lg_text_view)
    TextView lgTextView;
    @BindView(R.id.saved)
    ImageView savedBtn;
    @BindView(R.id.save_notes_layout)
    ImageView saveNoteBtn;
    @BindView(R.id.flag)
    TextView flag;
    /**
     * Read once in initData, so notes saved later in this session are not reflected here.
     */
    ArrayList<SavedRecord> savedRecords;
    /**
     * Flag string shown through Html.fromHtml and stored in the "flag" column of each saved note.
     */
    String mFlag;
    private SpeechRecognizer mSpeechRecognizer;
    private Dialog dialog;
    private Dialog speakDialog;
    /**
     * Request code that onActivityResult matches to recognize the speech activity's reply.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;
    private EditText noteNameEditText;
    private Button okBtn, cancelBtn;
    private DatabaseManager db;
    /**
     * Set just before an interstitial is shown for an action, so that adClosed or AdFailed runs
     * the action in `check` once and clears it. While it is false, closing an ad only requests a
     * new one.
     */
    private boolean mOpenActivity = false;
    /**
     * True from onPause until the next onResume; while it is set, AdFailed does not request
     * another interstitial.
     */
    private boolean mIsBreakAd;
    TextView tv_speakTxt;
    TextView tv_langName;
    String mLanguage;
    /**
     * Pending action code: 1 language screen, 2 saved notes, 3 chooser share, 4 shareWhtsapp, 5
     * shareImo, 6 shareSms, 7 shareMsngr, 8 shareTwitter, 9 shareFb, 10 shareGmail.
     */
    int check= 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_voice_input;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Skips toolbar setup when the layout has no view bound to R.id.toolbar.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Voice Input");
            mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
        // mContext must be assigned before the database managers below and the click handlers use
        // it.
        mContext = VoiceInputActivity.this;
        FrameLayout adContainer = findViewById(R.id.adView);
        // The banner object is not kept; it is only constructed against the ad container.
        new AdaptiveBanner(this, adContainer, getString(R.string.admob_banner_id));
        db = new DatabaseManager(mContext);
        savedRecords = DBManager.getInstance(mContext).getSaveNotes();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // append always adds the clipboard text at the end of the box, whatever the cursor
        // position.
        pasteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = Constants.getClipboardText(mContext);
                inputTextView.append(text);
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputTextView.setText("");
            }
        });
        // An empty box leaves the clipboard untouched and shows no toast; the text also serves as
        // the clip's label.
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetString = inputTextView.getText().toString();
                if (!mGetString.isEmpty()) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(mGetString, mGetString);
                    clipboard.setPrimaryClip(clip);
                    Constants.showToast(mContext, "Text Copy to clipboard");
                }
            }
        });
        // The interstitial listener is this activity, so ad close and failure events arrive in
        // adClosed and AdFailed below.
        mGoogleAds = new GoogleAds(mContext);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);
        speakBtn.setOnClickListener(this);
        saveNoteBtn.setOnClickListener(this);
        savedBtn.setOnClickListener(this);
        inputTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Silent version of the copy button, run before every share so the text also ends up on the
     * clipboard.
     */
    private void copyText() {
        String txtDescription = inputTextView.getText().toString();
        if (!txtDescription.isEmpty()) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(txtDescription, txtDescription);
            clipboard.setPrimaryClip(clip);
        }
    }
    /**
     * The chooser lets the user pick any app that accepts plain text; it sends mGetString, not the
     * live box text.
     */
    private void shareText() {
        Intent sharingintent = new Intent(Intent.ACTION_SEND);
        sharingintent.setType("text/plain");
        sharingintent.putExtra(Intent.EXTRA_SUBJECT, Constants.shareSubject);
        sharingintent.putExtra(Intent.EXTRA_TEXT, mGetString);
        startActivity(Intent.createChooser(sharingintent, "Share via"));
    }
    /**
     * setPackage limits the send to one installed app; when none is installed startActivity throws
     * ActivityNotFoundException, which is caught and shown as a toast. The share methods below
     * follow the same pattern.
     */
    private void shareGmail() {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage("com.google.android.gm")
                    .putExtra(Intent.EXTRA_TEXT, mGetString);
            startActivity(emailIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(VoiceInputActivity.this,
                    "Gmail not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareFb() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage("com.facebook.katana")
                    .putExtra(Intent.EXTRA_TEXT, mGetString);
            startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(VoiceInputActivity.this,
                    "Facebook not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareTwitter() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage("com.twitter.android")
                    .putExtra(Intent.EXTRA_TEXT, mGetString);
            startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(VoiceInputActivity.this,
                    "Twitter not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareMsngr() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage("com.facebook.orca")
                    .putExtra(Intent.EXTRA_TEXT, mGetString);
            startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(VoiceInputActivity.this,
                    "Messgener not installed.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Targets whatever app the system reports as the default SMS handler; below KitKat nothing is
     * launched and no toast appears.
     */
    private void shareSms() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .setPackage(Telephony.Sms.getDefaultSmsPackage(this))
                        .putExtra(Intent.EXTRA_TEXT, mGetString);
                startActivity(shareIntent);
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(VoiceInputActivity.this,
                    "SMS not installed.", Toast.LENGTH_SHORT).show();
        }
    }
    private void shareImo() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage("com.imo.android.imoim")
                    .putExtra(Intent.EXTRA_TEXT, mGetString);
            startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(VoiceInputActivity.this,
                    "imo not installed.", Toast.LENGTH_SHORT).show();
        }
    }
    private void shareWhtsapp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage("com.whatsapp")
                    .putExtra(Intent.EXTRA_TEXT,mGetString);
            startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(VoiceInputActivity.this,
                    "Whatsapp  not  installed.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Each share row takes a fresh snapshot into mGetString, rejects blank text, records its code
     * in check, copies the text and shares straight away without an ad.
     */
    public void onBtnCLick(View v) {
        switch (v.getId()) {
            case R.id.fb_ll:
                mGetString =  inputTextView.getText().toString();
                // Trimming makes whitespace-only input count as empty, so "   " gives the "Please
                // write first." toast instead of a share.
                if (inputTextView.getText().toString().trim().length() == 0) {
                    Constants.showToast(mContext, "Please write first.");

                } else {
                    check = 9;
                    copyText();
                    shareFb();
                }
                break;
            case R.id.gmail_ll:
                mGetString =  inputTextView.getText().toString();
                if (inputTextView.getText().toString().trim().length() == 0) {
                    Constants.showToast(mContext, "Please write first.");

                } else {
                    check = 10;
                    copyText();
                    shareGmail();
                }
                break;
            case R.id.twitter_ll:
                mGetString =  inputTextView.getText().toString();
                if (inputTextView.getText().toString().trim().length() == 0) {
                    Constants.showToast(mContext, "Please write first.");

                } else {
                    check = 8;
                    copyText();
                    shareTwitter();
                }
                break;
            case R.id.share_ll:
                mGetString =  inputTextView.getText().toString();
                if (inputTextView.getText().toString().trim().length() == 0) {
                    Constants.showToast(mContext, "Please write first.");

                } else {
                    check = 3;
                    copyText();
                    shareText();
                }
                break;

            case R.id.msngr_ll:
                mGetString =  inputTextView.getText().toString();
                if (inputTextView.getText().toString().trim().length() == 0) {
                    Constants.showToast(mContext, "Please write first.");

                } else {
                    check = 7;
                    copyText();
                    shareMsngr();
                }
                break;

            case R.id.whtsap_ll:
                mGetString =  inputTextView.getText().toString();
                if (inputTextView.getText().toString().trim().length() == 0) {
                    Constants.showToast(mContext, "Please write first.");

                } else {
                    check = 4;
                    copyText();
                    shareWhtsapp();
                }
                break;
            case R.id.sms_ll:
                mGetString =  inputTextView.getText().toString();
                if (inputTextView.getText().toString().trim().length() == 0) {
                    Constants.showToast(mContext, "Please write first.");

                } else {
                    check = 6;
                    copyText();
                    shareSms();
                }
                break;
            case R.id.imo_ll:
                mGetString =  inputTextView.getText().toString();
                if (inputTextView.getText().toString().trim().length() == 0) {
                    Constants.showToast(mContext, "Please write first.");

                } else {
                    check = 5;
                    copyText();
                    shareImo();
                }
                break;
            // Same copy behaviour as the listener set on copyBtn in initViews.
            case R.id.copy_btn:
                mGetString = inputTextView.getText().toString();
                if (!mGetString.isEmpty()) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(mGetString, mGetString);
                    clipboard.setPrimaryClip(clip);
                    Constants.showToast(mContext, "Text Copy to clipboard");

                }
                break;
            case R.id.clear_btn:
                inputTextView.setText("");
                break;

            case R.id.paste_btn:
                String text = Constants.getClipboardText(mContext);
                inputTextView.append(text);
                break;

            // Only records the action and shows an ad; the language screen opens from adClosed or
            // AdFailed once the ad is dismissed or fails.
            case R.id.lg_ll:
                check = 1;
                showAdd();
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Shared flag set true while this screen is in the foreground and reset in onPause and
        // onBackPressed.
        Constants.keyboardStateCheck = true;
        mIsBreakAd = false;
        // Preloads an interstitial so a later showAdd has one ready.
        if (!this.mGoogleAds.isInterstitialAdLoaded()) {
            this.mGoogleAds.callInterstitialAds(false);
        }
        mSelectedLocale = SharedPref.getInstance(mContext).getStringPref("selectedLocale", "ta_IN");
        // Default flag emoji built from the first two letters as regional indicator symbols
        int flagOffset = 0x1F1E6;
        int asciiOffset = 0x41;
        String countryCode = "INDIA";
        // Only the first two letters are used: 'I' is 0x49, so 0x49 - 0x41 + 0x1F1E6 = 0x1F1EE,
        // and 'N' gives 0x1F1F3; the pair of regional indicator symbols renders as a flag.
        int firstChar = Character.codePointAt(countryCode, 0) - asciiOffset + flagOffset;
        int secondChar = Character.codePointAt(countryCode, 1) - asciiOffset + flagOffset;
        String mDefaultFlag = new String(Character.toChars(firstChar)) + new String(Character.toChars(secondChar));
        mLanguage = SharedPref.getInstance(mContext).getStringPref("selectedCountry", "Tamil");
        // A stored flag overrides the default; Html.fromHtml lets a stored value written as markup
        // or character entities render as text.
        mFlag = SharedPref.getInstance(mContext).getStringPref("selectedFlag", mDefaultFlag);
        flag.setText(Html.fromHtml(mFlag));
        lgTextView.setText(mLanguage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_notes_layout:
                // TextUtils.isEmpty does not trim, so a note made only of spaces can still be
                // saved, unlike the share rows.
                if (!TextUtils.isEmpty(inputTextView.getText().toString())) {
                    // A new dialog is built on each tap, and the `dialog` field always points to
                    // the latest one so the ok and cancel cases dismiss it.
                    dialog = new Dialog(this.mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.aya_input);
                    TextView textView = dialog.findViewById(R.id.title_txtv);
                    textView.setText("Enter Note Name");
                    noteNameEditText = dialog.findViewById(R.id.aya_number);
                    okBtn = dialog.findViewById(R.id.ok_button);
                    cancelBtn = dialog.findViewById(R.id.cancel_button);
                    dialog.show();
                    // Routing both buttons to this listener sends their taps to the ok_button and
                    // cancel_button cases of this switch.
                    okBtn.setOnClickListener(this);
                    cancelBtn.setOnClickListener(this);

                } else {
                    Constants.showToast(mContext, "Please write some note to save");
                }
                break;
            case R.id.speek_btn:
                // Speech input is offered only while a network connection is reported; otherwise a
                // toast explains why nothing happens.
                if (Constants.isNetworkConnected(mContext)) {
                    doPermAudio();
                } else
                    Toast.makeText(mContext, "Internet Connection required!", Toast.LENGTH_LONG).show();
                break;

            case R.id.cancel_button:
                dialog.dismiss();
                break;

            case R.id.ok_button:
                String noteName = noteNameEditText.getText().toString();
                // An empty name keeps the dialog open with a toast; a name of only spaces is
                // accepted.
                if (!noteName.equals("")) {
                    saveRecord(noteName);
                    dialog.dismiss();

                } else {
                    Constants.showToast(mContext, "Pleae enter note name");
                }
                break;

            // Records the saved-notes action and defers it until the interstitial closes or fails.
            case R.id.saved:
                check = 2;
                showAdd();

                break;
        }
    }

    /**
     * Starts the platform recognizer activity with the free-form model and the selected locale;
     * its reply arrives in onActivityResult under REQ_CODE_SPEECH_INPUT, and a device with no
     * recognizer gets a toast instead.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, mSelectedLocale);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the best match to the existing text with one space: a box holding "hello " plus a
     * result of "world" trims and joins to "hello world", and the cursor then moves to the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {
                mResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (mResult.get(0) != null) {
                    note = inputTextView.getText().toString().trim();

                    if (TextUtils.isEmpty(note)) {
                        note = mResult.get(0);
                    } else {
                        note = note + " " + mResult.get(0);
                    }
                    inputTextView.setText(note);
                    inputTextView.setSelection(note.length());
                }
            }
        }
    }

    /**
     * Inserts one row with the columns title, text, flag, locale and selected_lang into the table
     * named by R.string.notes_table, storing the untrimmed text, then clears the box.
     */
    private void saveRecord(String noteName) {
        String note = inputTextView.getText().toString();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", noteName);
        contentValues.put("text", note);
        contentValues.put("flag", mFlag);
        contentValues.put("locale", mSelectedLocale);
        contentValues.put("selected_lang", mLanguage);
        DBManager.getInstance(mContext).insert(getResources().getString(R.string.notes_table), null, contentValues);
        inputTextView.setText("");
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the shared keyboard flag is cleared as the screen
        // closes.
        Constants.keyboardStateCheck = false;
    }

    /**
     * Closes the DatabaseManager opened in initData; the DBManager instance used for reads and
     * inserts is not closed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (db != null)
            db.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as in the background so AdFailed stops requesting new ads until
        // onResume.
        mIsBreakAd = true;
        Constants.keyboardStateCheck = false;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {

    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    /**
     * Restores the speak button in place of the microphone animation and closes the dialog that
     * showDialog opened.
     */
    @Override
    public void onEndOfSpeech() {
        mGifMic.setVisibility(View.GONE);
        speakBtn.setVisibility(View.VISIBLE);
        speakDialog.dismiss();
    }

    /**
     * An error is handled the same way as the end of speech: the animation is hidden and the
     * speaking dialog is closed.
     */
    @Override
    public void onError(int error) {
        mGifMic.setVisibility(View.GONE);
        speakBtn.setVisibility(View.VISIBLE);
        speakDialog.dismiss();
    }

    /**
     * Uses the same append-with-space rule as onActivityResult, then releases the recognizer once
     * a first match exists.
     */
    @Override
    public void onResults(Bundle results) {
        Log.d("Results", "onResults");
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches.get(0) != null) {
            note = inputTextView.getText().toString().trim();

            if (TextUtils.isEmpty(note)) {
                note = matches.get(0);
            } else {
                note = note + " " + matches.get(0);
            }
            inputTextView.setText(note);
            inputTextView.setSelection(note.length());
            mSpeechRecognizer.destroy();
            mSpeechRecognizer.stopListening();
        }
    }

    /**
     * Shows the current top partial hypothesis live in the text view that showDialog set up.
     */
    @Override
    public void onPartialResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String text = matches.get(0);
        tv_speakTxt.setText(text);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    /**
     * The dialog cannot be cancelled by the user, so only onEndOfSpeech or onError closes it; it
     * shows the language name currently displayed in lgTextView.
     */
    public void showDialog(Activity activity) {
        speakDialog = new Dialog(activity);
        speakDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        speakDialog.setCancelable(false);
        speakDialog.setContentView(R.layout.custom_speak_dialog);
        tv_speakTxt = speakDialog.findViewById(R.id.tv_speakTxt);
        tv_langName = speakDialog.findViewById(R.id.tv_langName);
        tv_langName.setText(lgTextView.getText().toString());
        speakDialog.show();
    }

    /**
     * With RECORD_AUDIO already granted, speech input starts at once; otherwise PermissionManager
     * requests it, and a grant only shows a toast, so speech starts on the next tap of the speak
     * button.
     */
    public void doPermAudio() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            PermissionManager permissionManager = PermissionManager.getInstance(mContext);
            permissionManager.checkPermissions(Collections.singleton(Manifest.permission.RECORD_AUDIO), new PermissionManager.PermissionRequestListener() {
                @Override
                public void onPermissionGranted() {
                    Toast.makeText(mContext, "Permissions Granted", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPermissionDenied(DeniedPermissions deniedPermissions) {
                    // Lists the denied permissions in one toast, as built by Arrays.toString.
                    String message = "Denied: " + Arrays.toString(deniedPermissions.toArray());
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    for (DeniedPermission denied : deniedPermissions) {
                        if (denied.shouldShowRationale()) {
                        }
                    }
                }
            });
        } else {
            promptSpeechInput();
        }
    }

    /**
     * Counts taps in the "ad_count_main" preference: with a stored count of 0 and btnCount 0 it
     * stores 1 and shares at once; on the next call the stored 1 triggers an ad, the count resets
     * to 0, and the share runs later from adClosed or AdFailed.
     */
    private void showAdOnCount(int btnCount) {
        int sharedCount = SharedPref.getInstance(mContext).getIntPref("ad_count_main", 0);
        if (sharedCount >= 1) {
            mOpenActivity = true;
            mGoogleAds.showInterstitialAds(false);
            SharedPref.getInstance(mContext).savePref("ad_count_main", 0);

        } else {
            SharedPref.getInstance(mContext).savePref("ad_count_main", btnCount + 1);
            if (check == 3) {
                shareText();
            } else if (check == 4) {
                shareWhtsapp();
            } else if (check == 5) {
                shareImo();
            } else if (check == 6) {
                shareSms();
            } else if (check == 7) {
                shareMsngr();
            } else if (check == 8) {
                shareTwitter();
            } else if (check == 9) {
                shareFb();
            } else if (check == 10) {
                shareGmail();
            }
        }
    }
    /**
     * Shows an interstitial on every call; the action chosen by check runs in adClosed or
     * AdFailed.
     */
    private void showAdd() {
        mOpenActivity = true;
        this.mGoogleAds.showInterstitialAds(false);
    }
    /**
     * Runs the pending action once when an ad was shown for it, then always requests a fresh
     * interstitial for the next tap.
     */
    @Override
    public void adClosed() {
        if (mOpenActivity) {
            mOpenActivity = false;
            if (check == 1) {
                startActivity(LanguageActivity.class);
                mOpenActivity = false;
            } else if (check == 2) {
                startActivity(SavedActivity.class);
            } else if (check == 3) {
                shareText();

            } else if (check == 4) {
                shareWhtsapp();

            } else if (check == 5) {
                shareImo();

            } else if (check == 6) {
                shareSms();

            } else if (check == 7) {
                shareMsngr();

            } else if (check == 8) {
                shareTwitter();

            } else if (check == 9) {
                shareFb();

            } else if (check == 10) {
                shareGmail();

            }
        }
        mGoogleAds.callInterstitialAds(false);
    }

    /**
     * Reloads only while the screen is in the foreground, and still runs the pending action so the
     * chosen screen or share opens even when no ad can be shown.
     */
    @Override
    public void AdFailed() {
        if (!this.mIsBreakAd) {
            this.mGoogleAds.callInterstitialAds(false);
        }
        if (mOpenActivity) {
            mOpenActivity = false;
            if (check == 1) {
                startActivity(LanguageActivity.class);
                mOpenActivity = false;
            } else if (check == 2) {
                startActivity(SavedActivity.class);
                mOpenActivity = false;
            } else if (check == 3) {
                shareText();

            } else if (check == 4) {
                shareWhtsapp();

            } else if (check == 5) {
                shareImo();

            } else if (check == 6) {
                shareSms();

            } else if (check == 7) {
                shareMsngr();

            } else if (check == 8) {
                shareTwitter();

            } else if (check == 9) {
                shareFb();

            } else if (check == 10) {
                shareGmail();

            }
        }
    }

    /**
     * No work is needed here; ads appear only when showAdd or showAdOnCount asks for one.
     */
    @Override
    public void adLoaded() {

    }

}
