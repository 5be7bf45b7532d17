/*
 * Runs a speak-and-translate screen: two spinners pick the source and target languages, two
 * microphone buttons capture speech in either direction, and each recognized sentence is
 * translated, stored in the database, shown in a list and read aloud. Language choices live in
 * SharedPref under paired from/to keys (country code, language code, flag name, display name and a
 * "lang-COUNTRY" locale tag). The spinner listeners write these keys through savePref, and every
 * later step reads them back. A mike tap sets isToFlag, mikeInput starts the system recognizer,
 * onActivityResult takes the first result, showAddTransalation may put an interstitial ad first,
 * getTranslation starts a Translator, and onGetTranslation saves and speaks the answer. isToFlag
 * must keep its value from the tap until onGetTranslation, because getTranslation and
 * onGetTranslation both read it to decide which saved side is source and which is target.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.Manifest;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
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
 * Acts as its own Translator listener, as the row-click listener handed to MainlstAdapter, as the
 * target spinner's listener and as the interstitial ad listener, so every callback lands on this
 * one instance and shares its fields.
 */
public class SpeakTranslate extends AppCompatActivity implements Translator.TranslateListener, SelectLangInterface,
        AdapterView.OnItemSelectedListener, InterstitialAdListener {

    /**
     * Request code for the speech recognizer started in mikeInput; onActivityResult matches it to
     * read the recognized text.
     */
    private static final int REQ_CODE_SPEECH_INPUT_FROM = 1;
    /**
     * Request code whose reply carries the selectlangActivity and return extras read in
     * onActivityResult.
     */
    private static final int commingfromSelectLang = 25;
    private static final int PHOTO_REQUEST = 13;
    private static final int REQUEST_WRITE_PERMISSION = 20;
    private static final String SAVED_INSTANCE_RESULT = "result";
    private static final String SAVED_INSTANCE_URI = "uri";
    public RecyclerView mainlst_view;
    /**
     * Incremented each time mikeInput launches the recognizer.
     */
    int adCheck;
    String targetLocaleTag;
    private ImageView btnVolumeAns, btnVolumeFrom, recent;
    private EditText edInput, edoutput;
    private ImageView rightMike, btnTransalate, toImg, fromImg, btnCamera, imgPurchas, leftMike, imgSwap;
    private Boolean flag = true;
    private TextView toLanguage, clrRecent, txtFrom, txtTo;
    private TextToSpeech mTextToSpeech;
    /**
     * output holds the latest translation, set in onGetTranslation. tolocale and fromlocal hold
     * "lang-COUNTRY" tags such as "fr-FR", rewritten by iniatlocale, mikeInput and
     * onGetTranslation.
     */
    private String output = "", tolocale, fromlocal;
    private String toLanguageName, fromLanguageName;
    private DatabaseHelper dbManager;
    private MainlstAdapter mainlstAdapter;
    private LinearLayout linearNoData;
    private Context mContext;
    int posto;
    /**
     * input holds the first speech recognition result; getTranslation sends it and
     * onGetTranslation stores it beside the translation.
     */
    private String tlang, flang, input;
    /**
     * Rows shown in mainlst_view. Only onGetTranslation adds to it and the DeleteS action removes
     * from it, so it holds translations made by this instance, not the stored history.
     */
    private ArrayList<HistoryModel> mainlist = new ArrayList<>();
    private FrameLayout adsLayout;
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MediaPlayer mMediaPlayer;
    /**
     * passedArg picks the side savePref writes: 1 means the target ("to") keys, any other value
     * the source ("from") keys. utteranceCount feeds the ad rule in showAddTransalation.
     */
    private int passedArg, fromImgUri, toImgUri, utteranceCount = 0;
    private Uri imageUri;
    TextView textView;
    private String tcode, fcode;
    /**
     * dbflag holds the list position of the row last acted on in onclick.
     */
    private int dbflag = 0, counter = 0, fcounter = 0, addcounter = 0,
            intertialflag1 = 0, intertialflag2 = 0;
    /**
     * isToFlag is true after the right microphone: speech is then taken in the saved target
     * language and translated into the saved source language. isReturnFromLeft is set from the
     * language-selection reply.
     */
    private boolean isToFlag = false, isReturnFromLeft = true, isItMike = false;
    private boolean isBreakAd = false;
    /**
     * Set while an interstitial stands before a translation; adClosed and AdFailed translate only
     * when it is true, then clear it.
     */
    private boolean mOpenActivity = false;
    /**
     * Set from the language-selection reply; onResume reloads the saved languages when it equals
     * "yes", ignoring case, then clears it.
     */
    private String commingfrom = "";
    private Toolbar mtoolbar;
    int mpos;
    /**
     * Progress dialog shown while a translation runs and dismissed in onGetTranslation.
     */
    private Dialog process_tts;
    private int swapState = 0;
    Toolbar toolbar;

    /**
     * Display names for both spinners, filled in countrylst order, so a spinner position is also
     * an index into countrylst.
     */
    String[] languagesarray = new String[104];

    /**
     * Language records loaded from the JSON file; spinner positions from both spinners index into
     * this list.
     */
    private ArrayList<LanguagesModel> countrylst = new ArrayList<>();
    Spinner spinfrom;
    Spinner spinto;
    protected GoogleAds mGoogleAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_translate);
        // Prepares the speech helper before anything can reach speakData.
        TextToSpeechHelper.getInstance().initialize(getApplicationContext());

        // Loads the language list; both spinners and both selection listeners index into it.
        countrylst = QueryUtils.getJsonLanguagesFile(this);

        fcounter = 1;
        recent = findViewById(R.id.history);

        // widget() binds txtFrom and txtTo, which iniatdefaultlangues writes below, and sets a
        // click handler on recent, so recent has to be found first.
        widget();

        // Copies each language name into the spinner array at the same index as its countrylst
        // entry.
        for (int i = 0; i < countrylst.size(); i++) {
            languagesarray[i] = countrylst.get(i).getLanguage();
        }
        spinfrom = findViewById(R.id.spinnerfrom);
        spinto = findViewById(R.id.spinnerto);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Speak And Translate");
        toolbar.setTitleTextColor(Color.WHITE);

        mContext = SpeakTranslate.this;

        // Builds the current locale tags from saved preferences, with English-to-French defaults,
        // and shows the two language names.
        iniatdefaultlangues();

        FrameLayout bannerContainer = findViewById(R.id.adView);
        new AdaptiveBanner(this, bannerContainer, getString(R.string.admob_banner_id));

        mGoogleAds = new GoogleAds(mContext);
        mGoogleAds.initializeInterstitialAd(getString(R.string.admob_interstitial_id));
        mGoogleAds.setInterstitialAdListener(this);

        dbManager = new DatabaseHelper(mContext);
        // Opened once here; onGetTranslation and the row actions in onclick all use this
        // connection.
        dbManager.open();

        // Does nothing on first creation, since mainlist starts empty.
        setAdapter();


        // Source spinner: passedArg 2 makes savePref write the from keys, and the position is kept
        // under "pos" so it can be restored at start and used by swapefun.
        spinfrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                passedArg = 2;
                // The last argument is the locale tag, e.g. language code "fr" and country code
                // "FR" give "fr-FR".
                savePref(countrylst.get(i).getCountry_code(), countrylst.get(i).getLanguage_code(),
                        countrylst.get(i).getFlag(),
                        countrylst.get(i).getLanguage(),
                        countrylst.get(i).getLanguage_code() + "-" + countrylst.get(i).getCountry_code());

                SharedPref.getInstance(SpeakTranslate.this)
                        .savePref("pos", i);

                // Re-reads everything just saved so the locale fields and labels match the new
                // choice.
                iniatdefaultlangues();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        CustomAdapter fromAdapter = new CustomAdapter(getApplicationContext(), languagesarray);
        spinfrom.setAdapter(fromAdapter);

        CustomAdapter toAdapter = new CustomAdapter(getApplicationContext(), languagesarray);
        spinto.setAdapter(toAdapter);
        // The activity's own onItemSelected handles the target spinner.
        spinto.setOnItemSelectedListener(this);

        // Restores the saved positions. Both being 0 is treated like nothing saved, so a stored
        // pair of first entries also gets the fixed positions 91 and 19.
        posto = SharedPref.getInstance(SpeakTranslate.this)
                .getIntPref("posto", 0);
        mpos = SharedPref.getInstance(SpeakTranslate.this)
                .getIntPref("pos", 0);
        if (posto == 0 && mpos == 0) {
            spinfrom.setSelection(91);
            spinto.setSelection(19);
        } else {
            spinto.setSelection(posto);
            spinfrom.setSelection(mpos);
        }

        process_tts = new Dialog(mContext);
        process_tts.setContentView(R.layout.dialog_processing_tts);
        // Cancelable, so the user can close the dialog before a result arrives; onGetTranslation
        // dismisses it in either outcome.
        process_tts.setCancelable(true);
        process_tts.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Intent intent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        intent.setPackage("com.google.android.googlequicksearchbox");
    }

    /**
     * Reads both sides' codes and names from SharedPref, falling back to English as source and
     * French as target, rebuilds the locale tags through iniatlocale and shows the names.
     */
    private void iniatdefaultlangues() {

        String toCountryCode = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("tocountrycode", "FR");

        String fromCountryCode = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("fromcountrycode", "US");

        String toLangCode = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("tolangcodekey", "fr");

        String fromLangCode = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("fromlangcodekey", "en");


        String toFlagName = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("toimgkey", "fl_gb");

        String fromFlagName = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("fromimgkey", "fl_fr");


        String nameFrom = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("fromlangnamekey", "English");

        String nameTo = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("tolangnamekey", "French");

        iniatlocale(toCountryCode, fromCountryCode, toLangCode, fromLangCode);
        txtFrom.setText(nameFrom);
        txtTo.setText(nameTo);
    }

    /**
     * Joins language and country codes into tags and saves them, e.g. "en" and "US" give "en-US"
     * under fromlocalekey; mikeInput and onGetTranslation read these saved tags rather than the
     * fields.
     */
    private void iniatlocale(String toCountryCode, String fromCountryCode, String toLang, String fromLang) {
        tolocale = toLang + "-" + toCountryCode;
        fromlocal = fromLang + "-" + fromCountryCode;

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("tolocalekey", tolocale);
        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("fromlocalekey", fromlocal);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled: when its first permission is granted, mikeInput runs
        // again with the isToFlag set by the last tap. An empty result array means the request was
        // cancelled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mikeInput();
                }
                return;
        }

    }

    /**
     * Broadcasts a media-scan request for the file at imageUri.
     */
    private void launchMediaScanIntent() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        this.sendBroadcast(mediaScanIntent);
    }


    @Override
    protected void onResume() {
        // Runs on each return to this screen, after onActivityResult has delivered any reply.
        super.onResume();
        isBreakAd = false;
        // Rebuilds the list adapter over mainlist.
        setAdapter();

        // commingfrom is set by the language-selection reply, so the saved languages are reloaded
        // only after that screen returned "yes".
        if (commingfrom.equalsIgnoreCase("yes")) {
            iniatdefaultlangues();
            commingfrom = "";
        }

        // Requests an interstitial when none is loaded, so one can be ready for
        // showAddTransalation.
        if (mGoogleAds != null && !mGoogleAds.isInterstitialAdLoaded()) {
            mGoogleAds.callInterstitialAds(false);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any speech still playing when the screen goes away.
        TextToSpeechHelper.getInstance().stopSpeech();
    }

    private void widget() {

        textView = findViewById(R.id.text_view);
        leftMike = findViewById(R.id.leftMike);
        rightMike = findViewById(R.id.rightMike);

        txtFrom = findViewById(R.id.fromLanguage);
        txtFrom.setSelected(true);
        txtTo = findViewById(R.id.toLanguage);
        txtTo.setSelected(true);
        mainlst_view = findViewById(R.id.mainlst_view);
        // The left mike speaks in the source language, the right mike in the target language;
        // isToFlag records which one was tapped and is read by mikeInput, getTranslation and
        // onGetTranslation.
        leftMike.setOnClickListener(view -> {
            isToFlag = false;
            mikeInput();
        });
        rightMike.setOnClickListener(view -> {
            isToFlag = true;
            mikeInput();
        });

        // Opens the saved history screen.
        recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SpeakTranslate.this, HistoryActivity.class);
                startActivity(intent);

            }
        });

    }

    private void showAddTransalation() {
        // Counts recognized utterances for this activity instance. Only the second one
        // (utteranceCount == 2) shows the interstitial and defers translation until the ad closes or
        // fails; the first, third and later ones translate at once. Because utteranceCount only
        // grows, the ad path runs at most once per instance.
        utteranceCount = utteranceCount + 1;

        if (utteranceCount == 2) {
            mOpenActivity = true;
            mGoogleAds.showInterstitialAds(false);
        } else {
            getTranslation();
        }
    }

    /**
     * Sets passedArg to the from side, so the next savePref writes the source keys.
     */
    public void funfrom(View view) {
        passedArg = 2;
    }

    /**
     * Sets passedArg to the to side, so the next savePref writes the target keys.
     */
    public void funTo(View view) {
        passedArg = 1;
    }

    /**
     * Handles the Translator's answer: an empty result is shown as "No Internet"; otherwise a
     * history row is saved, shown in the list and spoken.
     */
    @Override
    public void onGetTranslation(String result) {
        try {
            // TextUtils.isEmpty is also true for null, so a missing result takes this branch too.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();
                process_tts.dismiss();
            } else {
                Log.i("Translation", result);
                output = result;

                String languageNemeTo;
                String languageNemeFrom;
                String toCountryCode;
                String fromCountryCode;
                String toLangCode;
                String fromLangCode;
                String toFlagName;
                String fromFlagName;

                // After the right mike the saved sides are swapped, so the stored row and the
                // speech follow the direction actually translated: with source English and target
                // French, a right-mike row is French to English.
                if (isToFlag) {
                    toCountryCode = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromcountrycode", "US");

                    fromCountryCode = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("tocountrycode", "FR");

                    toLangCode = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromlangcodekey", "en");

                    fromLangCode = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("tolangcodekey", "fr");

                    toFlagName = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromimgkey", "fl_gb");

                    fromFlagName = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("toimgkey", "fl_fr");

                    languageNemeFrom = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("tolangnamekey", "French");

                    languageNemeTo = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromlangnamekey", "English");

                } else {
                    toCountryCode = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("tocountrycode", "FR");

                    fromCountryCode = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromcountrycode", "US");

                    toLangCode = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("tolangcodekey", "fr");

                    fromLangCode = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromlangcodekey", "en");

                    toFlagName = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("toimgkey", "fl_fr");

                    fromFlagName = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromimgkey", "fl_gb");

                    languageNemeTo = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("tolangnamekey", "French");

                    languageNemeFrom = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromlangnamekey", "English");
                }

                // Same swap for the saved locale tags.
                if (isToFlag) {
                    tolocale = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromlocalekey", "en");
                    fromlocal = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("tolocalekey", "fr");
                } else {
                    fromlocal = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("fromlocalekey", "en");
                    tolocale = SharedPref.getInstance(SpeakTranslate.this)
                            .getStringPref("tolocalekey", "fr");
                }

                // Column values for the translation table; the row id returned by insert becomes
                // the model's id.
                ContentValues initialValues = new ContentValues();
                initialValues.put("input_sentense", input);
                initialValues.put("translation", output);
                initialValues.put("languageNameFrom", languageNemeFrom);
                initialValues.put("languageNameTo", languageNemeTo);
                initialValues.put("fromLangLocale", fromlocal);
                initialValues.put("toLangLocale", tolocale);
                initialValues.put("fromLangCode", fromLangCode);
                initialValues.put("toLangCode", toLangCode);
                initialValues.put("fromFlagName", fromFlagName);
                initialValues.put("toFlagName", toFlagName);

                long rowId = dbManager.insert(DatabaseHelper.TBL_TRANSLATION, null, initialValues);

                process_tts.dismiss();
                HistoryModel model = new HistoryModel(input, output, languageNemeFrom, languageNemeTo,
                        fromlocal, tolocale, fromLangCode, toLangCode, fromFlagName, toFlagName);
                // This id is what isFavouriteWord, insertFvrt and deleteFvrt use in onclick.
                model.setId((int) rowId);
                mainlist.add(model);
                // Rebuilds the adapter so the new row appears.
                setAdapter();

                // Speech locale comes from the codes, e.g. "fr" and "FR" give "fr-FR", which
                // Locale.forLanguageTag parses as French in France.
                targetLocaleTag = toLangCode + "-" + toCountryCode;
                Locale locale = Locale.forLanguageTag(targetLocaleTag);

                speakData(locale, output);
            }

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here, and it is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Starts the speech engine and, once it reports ready, calls speakData again with the same
     * locale and text; a null sentence only initializes. Initialization errors are ignored, and
     * exceptions thrown while starting are shown as a toast.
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

    //send input data to tts
    private void speakData(Locale locale, String SpeakingSentence) {
        // Current speech is stopped first so a new sentence does not overlap it. If the engine is
        // not ready, the sentence goes to initializeTts, whose callback re-enters this method once
        // the engine reports it is initialized.
        TextToSpeechHelper.getInstance().stopSpeech();
        if (!TextToSpeechHelper.getInstance().isTtsInitialized()) {
            try {
                initializeTts(locale, SpeakingSentence);
            } catch (Exception e) {
                Log.i("error : ", e.toString());
            }
        } else {
            // The locale is set before every sentence because rows can be in different languages.
            TextToSpeechHelper.getInstance().setLocale(locale, true, false);
            TextToSpeechHelper.getInstance().setSpeechSpeed(1);
            TextToSpeechHelper.getInstance().speakData(SpeakingSentence);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case commingfromSelectLang: {
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK reply updates commingfrom; onResume then acts on it.
                    commingfrom = data.getStringExtra("selectlangActivity");
                    isReturnFromLeft = data.getBooleanExtra("return", true);

                }
                break;
            }

            case REQ_CODE_SPEECH_INPUT_FROM: {
                if (resultCode == RESULT_OK && null != data) {

                    // The recognizer returns candidates with the most likely first; only that one
                    // is used.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    input = result.get(0);
                    if (!input.equals("")) {
                        // The progress dialog is shown after the translation or ad step starts;
                        // onGetTranslation dismisses it.
                        showAddTransalation();
                        process_tts.show();
                    } else {
                        Toast.makeText(mContext, "Enter Text", Toast.LENGTH_SHORT).show();
                    }


                }
                break;
            }

        }

    }

    /**
     * Picks the source and target codes by direction, e.g. right mike with saved source "en" and
     * target "fr" sends fcode "fr" and tcode "en".
     */
    private void getTranslation() {

        if (isToFlag) {
            fcode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
            tcode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");
        } else {
            tcode = SharedPref.getInstance(this).getStringPref("tolangcodekey", "fr");
            fcode = SharedPref.getInstance(this).getStringPref("fromlangcodekey", "en");
        }
        // Translator receives this activity as its listener, so the answer is handled in
        // onGetTranslation.
        Translator task = new Translator(mContext, SpeakTranslate.this);
        task.setInput(input, fcode, tcode);
        task.execute("");
    }

    /**
     * Creates a new layout manager and adapter over mainlist on each call, but only when the list
     * is non-empty, so an emptied list keeps the adapter it already had. The activity is
     * registered as the rows' click listener, which routes their actions to onclick.
     */
    private void setAdapter() {

        if (mainlist.size() > 0) {
            mainlst_view.setLayoutManager(new LinearLayoutManager(SpeakTranslate.this));
            mainlstAdapter = new MainlstAdapter(mainlist, mContext, 0);
            mainlst_view.setAdapter(mainlstAdapter);
            mainlstAdapter.setClickListener(SpeakTranslate.this);
        }

    }

    /**
     * Reads the saved locale tags for the tapped direction and starts the system speech recognizer
     * in the spoken language.
     */
    public void mikeInput() {

        if (isToFlag) {
            tolocale = SharedPref.getInstance(SpeakTranslate.this)
                    .getStringPref("fromlocalekey", "en");
            fromlocal = SharedPref.getInstance(SpeakTranslate.this)
                    .getStringPref("tolocalekey", "fr");
        } else {
            fromlocal = SharedPref.getInstance(SpeakTranslate.this)
                    .getStringPref("fromlocalekey", "en");
            tolocale = SharedPref.getInstance(SpeakTranslate.this)
                    .getStringPref("tolocalekey", "fr");
        }

        // Equal tags on both sides, e.g. "en-US" and "en-US", give a request for another language
        // instead of recognition.
        if (!fromlocal.equals(tolocale)) {

            check = 2;
            adCheck++;
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // EXTRA_LANGUAGE is the source tag, so after the right mike the recognizer listens in
            // the saved target language.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, fromlocal);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hi Speak something");

            try {
                startActivityForResult(intent, REQ_CODE_SPEECH_INPUT_FROM);
            } catch (ActivityNotFoundException a) {
                Toast.makeText(getApplicationContext(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "please select other language", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        passedArg = 1;
        savePref(countrylst.get(i).getCountry_code(), countrylst.get(i).getLanguage_code(),
                countrylst.get(i).getFlag(),
                countrylst.get(i).getLanguage(),
                countrylst.get(i).getLanguage_code() + "-" + countrylst.get(i).getCountry_code());

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("posto", i);
        iniatdefaultlangues();

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    int check = 0;

    @Override
    public void onclick(View v, int pos, String type, int flag) {
        dbflag = pos;
        switch (type) {
            case "Scroll":
                // Scroll: when the last row is reached, scrolls toward the end of the list.
                if (pos == mainlst_view.getAdapter().getItemCount() - 1) {
                    mainlst_view.smoothScrollToPosition(mainlst_view.getAdapter().getItemCount());
                }
                break;
            case "copyF":
                Constants.copyText(mContext, mainlist.get(dbflag).getLangCodeFrom(), mainlist.get(dbflag).getInputSentence(), getResources().getString(R.string.copied));

                break;
            case "shareF":
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                shareIntent.putExtra(Intent.EXTRA_TEXT, mainlist.get(dbflag).getInputSentence());
                startActivity(Intent.createChooser(shareIntent, "Share Text"));
                break;
            case "copyS":
                Constants.copyText(mContext, mainlist.get(dbflag).getLangCodeTo(), mainlist.get(dbflag).getTranslatedResult(), getResources().getString(R.string.copied));

                break;
            case "shareS":
                Intent shareIntentResult = new Intent(Intent.ACTION_SEND);
                shareIntentResult.setType("text/plain");
                shareIntentResult.putExtra(Intent.EXTRA_SUBJECT, "Translator Text");
                shareIntentResult.putExtra(Intent.EXTRA_TEXT, mainlist.get(dbflag).getTranslatedResult());
                startActivity(Intent.createChooser(shareIntentResult, "Share Text"));
                break;
            case "StarS":
                // StarS expects the tapped view to be the star ImageView. It toggles the favourite
                // by the row's database id: an existing favourite is deleted and gets the outline
                // icon; otherwise all the row's fields are copied into the favourites and the
                // filled icon is set.
                ImageView img = (ImageView) v;

                if (dbManager.isFavouriteWord(mainlist.get(dbflag).getId())) {
                    if (mainlist.size() > 0) {
                        img.setImageResource(R.drawable.ic_favorite_border);
                        dbManager.deleteFvrt(String.valueOf(mainlist.get(dbflag).getId()));
                    }
                } else {
                    dbManager.insertFvrt(mainlist.get(dbflag).getLanguageNameFrom(), mainlist.get(dbflag).getLangNameTo(),
                            mainlist.get(dbflag).getInputSentence(), mainlist.get(dbflag).getTranslatedResult(), mainlist.get(dbflag).getLangCodeFrom(),
                            mainlist.get(dbflag).getLangCodeTo(), mainlist.get(dbflag).getLangLocaleFrom(), mainlist.get(dbflag).getLangLocaleTo(),
                            mainlist.get(dbflag).getId(),
                            mainlist.get(dbflag).getFlagNameFrom(), mainlist.get(dbflag).getFlagNameTo());
                    img.setImageResource(R.drawable.ic_favorite);
                }

                break;
            case "DeleteS":
                // Deletes the stored row matching the translated text, then the list entry;
                // notifyItemRangeChanged rebinds the rows after it so the positions they pass back
                // as pos stay current.
                if (mainlist.size() > 0) {
                    dbManager.deleteRecent(mainlist.get(dbflag).getTranslatedResult());
                    mainlist.remove(dbflag);
                    mainlstAdapter.notifyItemRemoved(dbflag);
                    mainlstAdapter.notifyItemRangeChanged(dbflag, mainlist.size());
                }
                break;
            case "speakS":
                intertialflag2++;
                // speakS needs a network connection and replays the row's translation in the row's
                // saved target locale.
                if (!Constants.isNetworkConnected(mContext)) {
                    Toast.makeText(mContext, "No Internet", Toast.LENGTH_SHORT).show();

                } else {
                    if (mainlist.size() > 0) {

                        String toLocale = mainlist.get(dbflag).getLangLocaleTo();

                        Locale locale = Locale.forLanguageTag(toLocale);

                        speakData(locale, mainlist.get(dbflag).getTranslatedResult());

                    }
                }
                break;
        }
    }


    /**
     * Writes one side's five values: passedArg 1 writes the to keys, anything else the from keys.
     * Callers set passedArg first, e.g. the source spinner sets 2 and then saves the entry's
     * country code, language code, flag, name and "lang-COUNTRY" tag.
     */
    public void savePref(String code, String languageCode, String langFlagName, String languageName, String localkey) {

        if (passedArg == 1) {
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("tocountrycode", code);
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("tolangcodekey", languageCode);
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("toimgkey", langFlagName);
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("tolangnamekey", languageName);
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("tolocalekey", localkey);
        } else {
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("fromcountrycode", code);
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("fromlangcodekey", languageCode);
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("fromimgkey", langFlagName);
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("fromlangnamekey", languageName);
            SharedPref.getInstance(SpeakTranslate.this)
                    .savePref("fromlocalekey", localkey);
        }

    }

    /**
     * Swaps source and target: selects each spinner at the other's saved position, then exchanges
     * every from/to pair in SharedPref and the two labels.
     */
    public void swapefun(View v) {


        ImageView imageView = findViewById(R.id.imgSwape);


        // Both branches give spinto the saved "pos" and spinfrom the saved "posto"; swapState only
        // toggles the swap icon's rotation target between 360 and 0.
        if (swapState == 0) {
            mpos = SharedPref.getInstance(SpeakTranslate.this)
                    .getIntPref("pos", 0);
            posto = SharedPref.getInstance(SpeakTranslate.this)
                    .getIntPref("posto", 0);
            imageView.animate().rotation(360);
            spinto.setSelection(mpos);
            spinfrom.setSelection(posto);
            swapState = 1;
        } else {

            posto = SharedPref.getInstance(SpeakTranslate.this)
                    .getIntPref("pos", 0);
            mpos = SharedPref.getInstance(SpeakTranslate.this)
                    .getIntPref("posto", 0);
            swapState = 0;
            imageView.animate().rotation(0);
            spinto.setSelection(posto);
            spinfrom.setSelection(mpos);

        }


        String flocal;
        String toLocal;


        // All ten values are read before any is written, since each write overwrites a value the
        // other side still needs.
        flocal = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("fromlocalekey", "en");
        toLocal = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("tolocalekey", "fr");

        String tocc;
        String fromcc;

        tocc = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("tocountrycode", "FR");
        fromcc = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("fromcountrycode", "US");

        String toLangcode;
        String fromlangcode;

        toLangcode = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("tolangcodekey", "fr");
        fromlangcode = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("fromlangcodekey", "en");




        String toFlagName;
        String fromFlagName;
        toFlagName = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("toimgkey", "fl_fr");


        fromFlagName = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("fromimgkey", "fl_us");

        String toLangnamekey;
        String fromlangnamekey;

        toLangnamekey = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("tolangnamekey", "French");
        fromlangnamekey = SharedPref.getInstance(SpeakTranslate.this)
                .getStringPref("fromlangnamekey", "English");



        // Each saved pair is written crosswise, e.g. a source of "en-US" and a target of "fr-FR"
        // become a source of "fr-FR" and a target of "en-US".
        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("fromlocalekey", toLocal);

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("tolocalekey", flocal);

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("tocountrycode", fromcc);

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("fromcountrycode", tocc);

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("tolangcodekey", fromlangcode);

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("fromlangcodekey", toLangcode);

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("toimgkey", fromFlagName);

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("fromimgkey", toFlagName);

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("tolangnamekey", fromlangnamekey);

        SharedPref.getInstance(SpeakTranslate.this)
                .savePref("fromlangnamekey", toLangnamekey);

        // Labels are swapped to match the exchanged names.
        txtFrom.setText(toLangnamekey);
        txtTo.setText(fromlangnamekey);
    }

    @Override
    public void onSeletecLanguage(View v, int spinnerId, String name, String flagname) {

    }

    @Override
    public void adClosed() {
        // Runs the translation that showAddTransalation deferred; clearing mOpenActivity keeps a
        // later ad close from sending a second request.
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
        // A failed ad also releases the waiting translation, so the deferred utterance is still
        // translated.
        if (mOpenActivity) {
            getTranslation();
            mOpenActivity = false;
        }
    }
}
