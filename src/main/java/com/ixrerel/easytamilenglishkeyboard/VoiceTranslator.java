/*
 * Translates typed or spoken text between two languages picked in a pair of spinners, shows and
 * speaks the result, and stores each translation as a database row. Picking a language writes its
 * codes, flag name and locale to SharedPref, and every later step reads them back from there. The
 * translate button and the speech-recognizer result both go through showAddTransalation, which
 * either calls getTranslation at once or shows an interstitial first and defers the call to
 * adClosed or AdFailed. getTranslation starts a Translator that reports back through
 * onGetTranslation, which saves the row, displays the text and hands it to the shared
 * TextToSpeechHelper.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.easytamilenglishkeyboard.ads.GoogleAds;
import com.ixrerel.easytamilenglishkeyboard.database.DatabaseHelper;
import com.ixrerel.easytamilenglishkeyboard.listener.InterstitialAdListener;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.CustomAdapter;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;
import com.ixrerel.helper.QueryUtils;
import com.ixrerel.helper.TextToSpeechHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements three callbacks: the Translator result, the "to" spinner's selection (the "from"
 * spinner has its own anonymous listener), and the interstitial events that resume a deferred
 * translation.
 */
public class VoiceTranslator extends BaseActivity implements Translator.TranslateListener, AdapterView.OnItemSelectedListener, InterstitialAdListener {

    private static final int REQUEST_WRITE_PERMISSION = 20;
    private static final String SAVED_INSTANCE_RESULT = "result";
    private static final String SAVED_INSTANCE_URI = "uri";
    private static final int PHOTO_REQUEST = 13;
    private EditText edInput, edoutput;
    private ImageView btnCamera, btnVolumeAns, btnVolumeFrom, imgSwap;
    private TextView btnTransalate;
    private TextView txtFrom, txtTo;
    private TextView clrRecent;
    private ImageView fromImgfl, toImgfl, fromImg,toImg;
    private ImageView imgclear, imgcopy , imgspeak;
    private TextToSpeech mTextToSpeech;
    private MediaPlayer mMediaPlayer;
    public RecyclerView mainlst_view;
    CustomAdapter adapter;

    private boolean flag = true;
    private FrameLayout adsLayout;
    private LinearLayout linearNoData;
    private String fcode, tcode;
    private String tolocale, fromlocal;
    private Uri imageUri;
    private ImageView imgPurchas;
    private Context mContext;
    private Dialog process_tts;
    private String output = "";
    private String fromLanguageName;
    private String toLanguageName;
    private TextView toLanguage;
    private DatabaseHelper dbManager;
    /**
     * Counts translation requests since the last interstitial. showAddTransalation resets it to 0
     * on reaching 2, so between calls it holds only 0 or 1.
     */
    private int translationCount = 0;
    /**
     * Request code for the language-selection screen. It must differ from
     * REQ_CODE_SPEECH_INPUT_FROM (100) so onActivityResult can tell the two results apart.
     */
    private final static int commingfromSelectLang = 25;
    private String flang, tlang;
    private int dbflag = 0;
    private int counter = 0, fcounter = 0, addcounter = 0, intertialflag1 = 0, intertialflag2 = 0;
    private String input;
    /**
     * When true, the "from" and "to" preference keys swap roles in getTranslation and
     * onGetTranslation. The shown click handlers set it to false before they translate or start
     * the recognizer.
     */
    private boolean isToFlag = false;
    private boolean isReturnFromLeft = true;
    private int fromImgUri;
    private int toImgUri;
    private boolean isItMike = false;
    private ImageView leftMike, rightMike;
    private Toolbar mtoolbar;
    Spinner spinfrom, spinto, spinner;
    int posto;
    int mpos;
    String targetLocaleTag;
    private boolean isBreakAd = false;
    /**
     * Marks a translation held back behind an interstitial. adClosed or AdFailed runs it once and
     * clears the flag, so a later ad event does not translate again.
     */
    private boolean mOpenActivity = false;
    /**
     * Set from the language-selection result; onResume reloads the languages only when it equals
     * "yes", then empties it.
     */
    private String commingfrom = "";
    private int clickCount = 0;
    /**
     * Spinner labels, filled in the same order as countrylst, so a spinner position indexes both
     * this array and countrylst for the same language.
     */
    String[] languagesarray = new String[104];
    Toolbar toolbar;
    TextView textView;
    private ArrayList<LanguagesModel> countrylst = new ArrayList<LanguagesModel>();
    private ArrayList<LanguagesModel> countrylstRecent = new ArrayList<LanguagesModel>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_voice_translator;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loads the language list from a JSON file through QueryUtils. initViews relies on
        // countrylst having been filled here.
        countrylst = QueryUtils.getJsonLanguagesFile(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


        // views() must run first, and mContext must be set, because iniatdefaultlangues draws into
        // the flag ImageViews that views() looks up and resolves drawables through mContext.
        views();
        mContext = this;
        iniatdefaultlangues();
        // Processing dialog shown while a translation runs. It is dismissed on empty input, when
        // offline, on an empty result, and after a successful result.
        process_tts = new Dialog(mContext);
        process_tts.setContentView(R.layout.dialog_processing_tts);
        process_tts.setCancelable(true);
        process_tts.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dbManager = new DatabaseHelper(mContext);
        // The database is opened here, before onGetTranslation inserts rows into it.
        dbManager.open();
        // Copies each language name into the spinner label array, position by position.
        for (int i = 0; i < countrylst.size(); i++) {
            languagesarray[i] = countrylst.get(i).getLanguage();

        }


        // Sets up the shared text-to-speech helper with the application context, so it is not tied
        // to this activity's context.
        TextToSpeechHelper.getInstance().initialize(getApplicationContext());

        FrameLayout adsLayout = findViewById(R.id.adView);
        new AdaptiveBanner(this, adsLayout, getString(R.string.admob_banner_id));

        // Registers this activity as the ad listener so adClosed and AdFailed can resume a
        // deferred translation.
        mGoogleAds = new GoogleAds(VoiceTranslator.this);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        Spinner spinner = findViewById(R.id.spinnerfrom);
        Spinner spinner1 = findViewById(R.id.spinnerto);

        // Selecting a source language saves its country code, language code, flag, name and locale
        // under the "from" keys and its position under "pos", then rebuilds the locale strings and
        // flags. For language code ta and country code IN the stored locale is "ta-IN".
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                savePrefFrom(countrylst.get(i).getCountry_code(), countrylst.get(i).getLanguage_code(), countrylst.get(i).getFlag(), countrylst.get(i).getLanguage(), countrylst.get(i).getLanguage_code() + "-" + countrylst.get(i).getCountry_code());
                SharedPref.getInstance(VoiceTranslator.this).savePref("pos", i);
                iniatdefaultlangues();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both spinners share one label array, so a given position means the same language in
        // either of them.
        spinner.setAdapter(new CustomAdapter(getApplicationContext(), languagesarray));
        spinner1.setAdapter(new CustomAdapter(getApplicationContext(), languagesarray));
        spinner1.setOnItemSelectedListener(this);

        // Restores the last target position saved by onItemSelected. Setting a selection fires the
        // spinner's listener, which saves that language's preferences again.
        posto = SharedPref.getInstance(VoiceTranslator.this).getIntPref("posto", 0);
        spinner1.setSelection(posto);

        mpos = SharedPref.getInstance(VoiceTranslator.this).getIntPref("pos", 0);
        // When both stored positions are 0, as on first run, fixed positions 91 and 19 are used
        // instead. An actual saved pair of positions 0 and 0 is therefore also replaced by these.
        if (posto == 0 && mpos == 0)
        {
            spinner.setSelection(91);
            spinner1.setSelection(19);
        } else
            {
            spinner1.setSelection(posto);
            spinner.setSelection(mpos);}
    }

    public void views() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        textView    =   findViewById(R.id.text_view);
        leftMike    =   findViewById(R.id.leftMike);
        toImgfl     =   findViewById(R.id.imgToflag);
        fromImgfl   =   findViewById(R.id.imgFromflag);
        toolbar.setTitle("Voice Translator");

        imgcopy     =   findViewById(R.id.copy);
        imgclear    =   findViewById(R.id.clear);
        imgspeak    =   findViewById(R.id.speak);
        edInput     =   findViewById(R.id.text_keyboard_input);

        btnTransalate = findViewById(R.id.btnTransalate);

        // The microphone clears isToFlag so the spoken text is treated as source language and
        // translated toward the target.
        leftMike.setOnClickListener(v -> {
            isToFlag = false;
            mikeInput();
        });

        // The dialog is shown before validation, so every rejecting branch below must dismiss it
        // itself.
        btnTransalate.setOnClickListener(v -> {
            process_tts.show();
            input  = edInput.getText().toString();
            // Empty input is rejected before the online check; either refusal dismisses the dialog
            // shown above.
            if (input.equals("")) {
                process_tts.dismiss();
                Toast.makeText(mContext, "Enter Text", Toast.LENGTH_SHORT).show();
            } else if (!Constants.isNetworkConnected(mContext)) {
                process_tts.dismiss();
                Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();
            } else {
                isToFlag = false;
                check = 1;
                showAddTransalation();
            }
        });

    }

    // Every second translation is preceded by an interstitial ad
    private void showAddTransalation() {

        // Trace: starting from 0, the first request raises the count to 1 and translates at once.
        // The second raises it to 2, shows the ad, sets mOpenActivity and resets to 0, so its
        // translation runs later in adClosed or AdFailed.
        if (++translationCount == 2) {
            mOpenActivity = true;
            mGoogleAds.showInterstitialAds(false);
            translationCount = 0;
        } else {
            getTranslation();
        }

    }

    /**
     * Opens the language-selection screen with val 2; funTo uses val 1. Both results arrive in
     * onActivityResult under commingfromSelectLang. The View parameter lets these serve as click
     * handlers.
     */
    public void funfrom(View view) {
        Intent i = new Intent(VoiceTranslator.this, SelectLnfFromActivity.class);
        i.putExtra("val", 2);
        startActivityForResult(i, commingfromSelectLang);
    }

    public void funTo(View view) {
        Intent i = new Intent(VoiceTranslator.this, SelectLnfFromActivity.class);
        i.putExtra("val", 1);
        startActivityForResult(i, commingfromSelectLang);
    }

    @Override
    public void onGetTranslation(String translation) {
        try {
            if (TextUtils.isEmpty(translation)) {
                Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();
                process_tts.dismiss();
            } else {
                Log.i("Translation", translation);
                output = translation;
                String toCountry, fromLngCode, toLngCode, fromImg, toImg, languageNameFrom, languageNameTo;
                // With isToFlag set, every key is read from the opposite side, so the saved row
                // records the reversed direction that getTranslation used.
                if (isToFlag) {
                    toCountry = SharedPref.getInstance(this).getStringPref("fromcountrycode", "US");

                    toLngCode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");
                    fromLngCode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
                    toImg = SharedPref.getInstance(this).getStringPref("fromimgkey", "fl_gb");
                    fromImg = SharedPref.getInstance(this).getStringPref("toimgkey", "fl_fr");
                    languageNameFrom = SharedPref.getInstance(this).getStringPref("tolangnamekey", "French");
                    languageNameTo = SharedPref.getInstance(this).getStringPref("fromlangnamekey", "English");
                } else {
                    toCountry = SharedPref.getInstance(this).getStringPref("tocountrycode", "FR");

                    toLngCode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
                    fromLngCode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");
                    toImg = SharedPref.getInstance(this).getStringPref("toimgkey", "fl_fr");
                    fromImg = SharedPref.getInstance(this).getStringPref("fromimgkey", "fl_gb");
                    languageNameTo = SharedPref.getInstance(this).getStringPref("tolangnamekey", "French");
                    languageNameFrom = SharedPref.getInstance(this).getStringPref("fromlangnamekey", "English");
                }

                // tolocale is also what speakOutput uses later, so it has to follow the same
                // direction as the stored row.
                if (isToFlag) {
                    tolocale = SharedPref.getInstance(this).getStringPref("fromlocalekey", "en");
                    fromlocal = SharedPref.getInstance(this).getStringPref("tolocalekey", "fr");
                } else {
                    fromlocal = SharedPref.getInstance(this).getStringPref("fromlocalekey", "en");
                    tolocale = SharedPref.getInstance(this).getStringPref("tolocalekey", "fr");
                }

                ContentValues values = new ContentValues();
                values.put("input_sentense", input);
                values.put("translation", output);
                values.put("languageNameFrom", languageNameFrom);
                values.put("languageNameTo", languageNameTo);
                values.put("fromLangLocale", fromlocal);
                values.put("toLangLocale", tolocale);
                values.put("fromLangCode", fromLngCode);
                values.put("toLangCode", toLngCode);
                values.put("fromFlagName", fromImg);
                values.put("toFlagName", toImg);

                // Each successful translation becomes a history row built from the current
                // preferences, not from the spinners' on-screen state.
                dbManager.insert(DatabaseHelper.TBL_TRANSLATION, null, values);
                process_tts.dismiss();
                textView.setText(output);
                // The speech locale combines the target language code and target country. With the
                // defaults, "fr" and "FR" give "fr-FR", which Locale.forLanguageTag turns into
                // French (France).
                String langToLang = toLngCode + "-" + toCountry;
                Locale locale = Locale.forLanguageTag(langToLang);
                speakData(locale, output);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used when the speech engine is not ready yet. Once it is initialized, the listener calls
     * speakData again with the same locale and sentence, which then takes the ready branch.
     * Initialization errors are ignored.
     */
    private void initializeTts(Locale locale, final String SpeakingSentence) {

        try {
            TextToSpeechHelper.getInstance().initializeTts(new TextToSpeechHelper.iTtsListener() {
                @Override
                public void onInitialized() {
                    if (SpeakingSentence != null)
                        speakData(locale, SpeakingSentence);
                }

                @Override
                public void onInitializationError() {

                }
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void speakData(Locale locale, String speakingSentence) {
        // Stops any speech still playing so the new sentence replaces it rather than queueing
        // after it.
        TextToSpeechHelper.getInstance().stopSpeech();
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, speakingSentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }

        } else {
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            // Speech runs at speed 1 after the locale is set, and only on an engine already
            // initialized.
            TextToSpeechHelper.getInstance().setSpeechSpeed(1);
            TextToSpeechHelper.getInstance().speakData(speakingSentence);
        }
    }

    @SuppressLint({"LongLogTag", "SetTextI18n"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT_FROM: {
                // This handles the result of mikeInput. Element 0 is the recognizer's first match.
                // Spoken input also goes through showAddTransalation, so it counts toward the ad
                // cadence.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> resultmic = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Element 0 is read without checking the list size; an empty string is
                    // rejected before translating.
                    input = resultmic.get(0);
                    if (input.equals("")) {
                        Toast.makeText(this, "Enter Text", Toast.LENGTH_SHORT).show();
                    } else {
                        edInput.setText(input);
                        edInput.setSelection(input.length());
                        process_tts.show();
                        showAddTransalation();
                    }
                }
                break;
            }

            // Records what the selection screen returned. The reload happens in onResume, which
            // runs after this result comes back. data is read only on RESULT_OK.
            case commingfromSelectLang:
                if (resultCode == RESULT_OK) {
                    commingfrom = data.getStringExtra("selectlangActivity");
                    isReturnFromLeft = data.getBooleanExtra("return", true);
                }
        }
    }

    /**
     * Returns true when RECORD_AUDIO was missing and a request was just issued, and false when it
     * is already granted.
     */
    private Boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The emptiness test is on the translated text, not the input, so the input is cleared only
     * when a translation is showing.
     */
    public void clearTxt1(View view) {
        if (textView.getText().toString().equals("")) {
            Toast.makeText(mContext, "No text to Delete", Toast.LENGTH_SHORT).show();
        } else {
            edInput.setText("");
            textView.setText("");
            Toast.makeText(mContext, "Text Cleared", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Speaks the stored output field in the target locale. For tolocale "fr-FR" the engine is set
     * to French (France).
     */
    public void speakOutput(View view) {
        if (textView.getText().toString().equals("")) {
            Toast.makeText(mContext, "No Text Found", Toast.LENGTH_SHORT).show();
        } else {
            Locale locale = Locale.forLanguageTag(tolocale);
            speakData(locale, output);
        }
    }

    /**
     * Copies the shown translation under the label "Translation" and shows the "copied" string
     * resource as confirmation.
     */
    public void copytext(View view) {
        String text = textView.getText().toString();
        if (text.equals("")) {
            Toast.makeText(mContext, "No Text Found", Toast.LENGTH_SHORT).show();
        } else {
            Constants.copyText(mContext, "Translation", text, getResources().getString(R.string.copied));
        }
    }

    /**
     * Sends the shown translation as plain text through the system chooser.
     */
    public void sharetext(View view) {
        if (textView.getText().toString().equals("")) {
            Toast.makeText(mContext, "No Text Found", Toast.LENGTH_SHORT).show();
        } else {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Translation");
            share.putExtra(Intent.EXTRA_TEXT, textView.getText().toString());
            startActivity(Intent.createChooser(share, "Share Text"));
        }
    }

    /**
     * Picks the source and target codes from preferences, swapped when isToFlag is set. A new
     * Translator is built for each request, and its result comes back through onGetTranslation
     * because this activity is passed as the listener.
     */
    private void getTranslation() {
        if (isToFlag) {
            fcode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
            tcode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");
        } else {
            tcode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
            fcode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");
        }

        Translator t = new Translator(this, this);
        t.setInput(input, fcode, tcode);
        t.execute("");

    }

    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Starts the system speech recognizer in the source locale saved by iniatlocale, such as
     * "en-US". The result comes back in onActivityResult under REQ_CODE_SPEECH_INPUT_FROM. When no
     * recognizer app exists the launch throws ActivityNotFoundException, which is shown as a
     * toast.
     */
    public void mikeInput() {
        fromlocal = SharedPref.getInstance(this).getStringPref("fromlocalekey", "fr");
        check = 2;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromlocal);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT_FROM);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
        }
    }

    private static final int REQ_CODE_SPEECH_INPUT_FROM = 100;
    int check;


    /**
     * Reads the saved codes, rebuilds both locale strings, and resolves each flag name to a
     * drawable id with getIdentifier. For a flag name "fl_fr" it looks up "drawable/fl_fr" in this
     * app's package.
     */
    private void iniatdefaultlangues() {

        String toCountryCode = SharedPref.getInstance(this).getStringPref("tocountrycode", "FR");
        String fromCountryCode = SharedPref.getInstance(this).getStringPref("fromcountrycode", "US");
        String toLangCode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
        String fromLangCode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");

        String toImg = SharedPref.getInstance(this).getStringPref("toimgkey", "fl_gb");
        String fromImg = SharedPref.getInstance(this).getStringPref("fromimgkey", "fl_fr");

        iniatlocale(toCountryCode, fromCountryCode, toLangCode, fromLangCode);

        String toFlagPath = "drawable/" + toImg;
        String fromFlagPath = "drawable/" + fromImg;

        int fromFlagResId = mContext.getResources().getIdentifier(fromFlagPath, null, mContext.getPackageName());
        int toFlagResId = mContext.getResources().getIdentifier(toFlagPath, null, mContext.getPackageName());

        fromImgfl.setImageResource(fromFlagResId);
        toImgfl.setImageResource(toFlagResId);
    }

    /**
     * Joins language and country codes with a hyphen, so "fr" and "FR" become "fr-FR". It
     * overwrites the locale keys that savePrefFrom and savePrefTo wrote in the same format.
     */
    private void iniatlocale(String toCountryCode, String fromCountryCode, String toLangCode, String fromLangCode) {

        tolocale = toLangCode + "-" + toCountryCode;
        fromlocal = fromLangCode + "-" + fromCountryCode;
        SharedPref.getInstance(this).savePref("tolocalekey", tolocale);
        SharedPref.getInstance(this).savePref("fromlocalekey", fromlocal);

    }

    /**
     * Selecting a target language saves its data under the "to" keys and its position under
     * "posto", mirroring the "from" spinner's listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        savePrefTo(countrylst.get(i).getCountry_code(), countrylst.get(i).getLanguage_code(), countrylst.get(i).getFlag(), countrylst.get(i).getLanguage(), countrylst.get(i).getLanguage_code() + "-" + countrylst.get(i).getCountry_code());
        SharedPref.getInstance(this).savePref("posto", i);

        iniatdefaultlangues();

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Writes the "from" keys read by getTranslation, onGetTranslation, mikeInput and
     * iniatdefaultlangues. savePrefTo does the same for the "to" side.
     */
    public void savePrefFrom(String countrycode, String langcode, String img, String langname, String local) {
        SharedPref.getInstance(VoiceTranslator.this).savePref("fromcountrycode", countrycode);
        SharedPref.getInstance(VoiceTranslator.this).savePref("fromlangcodekey", langcode);
        SharedPref.getInstance(VoiceTranslator.this).savePref("fromimgkey", img);
        SharedPref.getInstance(VoiceTranslator.this).savePref("fromlangnamekey", langname);
        SharedPref.getInstance(VoiceTranslator.this).savePref("fromlocalekey", local);
    }

    public void savePrefTo(String countrycode, String langcode, String img, String langname, String local) {
        SharedPref.getInstance(VoiceTranslator.this).savePref("tocountrycode", countrycode);
        SharedPref.getInstance(VoiceTranslator.this).savePref("tolangcodekey", langcode);
        SharedPref.getInstance(VoiceTranslator.this).savePref("toimgkey", img);
        SharedPref.getInstance(VoiceTranslator.this).savePref("tolangnamekey", langname);
        SharedPref.getInstance(VoiceTranslator.this).savePref("tolocalekey", local);
    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            getTranslation();
            mOpenActivity = false;
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            getTranslation();
            mOpenActivity = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBreakAd = false;
        if (commingfrom.equalsIgnoreCase("yes")) {
            iniatdefaultlangues();
            commingfrom = "";
        }
        if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);
        }
    }
}
