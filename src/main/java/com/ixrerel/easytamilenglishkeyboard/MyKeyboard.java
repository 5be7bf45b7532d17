/*
 * Runs as an Android input method that shows a Tamil or English key layout, a horizontal
 * word-suggestion strip, an emoji popup and a voice-input button. Key events arrive through
 * onPress, which swaps layouts, and then onKey, which edits text. Letters collect in the
 * mComposing buffer, shown in the editor as composing text, until a separator, a suggestion tap or
 * a speech result commits it. Each change to the buffer calls updateCandidates, which starts a
 * background database query whose rows land in mSuggestions and the adapter. mActiveLanguage, set
 * from the "isarabic_key" preference and by the language keys, chooses both the query subtype and
 * the speech language. onCreateInputView must run before the rest, because it builds the views,
 * keyboards and adapter and sets the static mContext that other methods read.
 */
package com.ixrerel.easytamilenglishkeyboard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.intentfilter.androidpermissions.PermissionManager;
import com.intentfilter.androidpermissions.models.DeniedPermission;
import com.intentfilter.androidpermissions.models.DeniedPermissions;
import com.ixrerel.easytamilenglishkeyboard.adapter.SuggestionAdapter;
import com.ixrerel.easytamilenglishkeyboard.ads.GoogleAds;
import com.ixrerel.easytamilenglishkeyboard.database.DBManager;
import com.ixrerel.easytamilenglishkeyboard.database.DatabaseManager;
import com.ixrerel.easytamilenglishkeyboard.listener.Onclick;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MyKeyboard extends InputMethodService implements
        KeyboardView.OnKeyboardActionListener, RecognitionListener {

    /**
     * Reassigned from the newly inflated layout on every onCreateInputView call, so they point at
     * the latest view tree.
     */
    public static ImageView settings, stickers;
    /**
     * Set to this service in onCreateInputView; the static isNetworkConnected and the preference
     * reads in onKey and updateCandidates use it, so it is null until the first input view is
     * built.
     */
    static Context mContext;
    static TextView mSpeakNow;
    /**
     * All six layouts are rebuilt from XML in onCreateInputView. The layout switches compare
     * kv.getKeyboard() with these fields by reference, so a switch key acts only when the
     * displayed layout is one of these exact objects.
     */
    private Keyboard keyboard, numbers, tamil, mSymbolsKeyboard, mSymbolsShiftedKeyboard, tamil_shifted;
    private KeyboardView kv;
    private DatabaseManager db;
    private RecyclerView mSuggestion_rcv;
    private SuggestionAdapter mSuggestionAdapter;
    /**
     * Completions supplied by the editor; pickSuggestionManually uses them only while
     * mCompletionOn is true.
     */
    private CompletionInfo[] mCompletions;
    /**
     * Text typed since the last commit, mirrored into the editor as composing text. It is cleared
     * by commitTyped, by a cursor move away from its end, and at the start and end of input.
     */
    private StringBuilder mComposing = new StringBuilder();
    private StringBuilder mSpecialChar = new StringBuilder();
    /**
     * Shift state shared by the qwerty and Tamil layouts. The shift key toggles it on either
     * layout, and the language and mode keys read it to pick the plain or shifted variant.
     */
    private boolean caps = false;
    private RelativeLayout mInputLayout;
    private String mWordSeparators;
    private boolean mCompletionOn;
    private boolean ismCompletionOn;
    private boolean mPredictionOn;
    private Keyboard mCurKeyboard;
    /**
     * Either "ta_IN" or "en_US". It is passed as the speech language, used as the language key in
     * addUpdateWord, and mapped to a query subtype in SelectDataTask.
     */
    private String mActiveLanguage;
    /**
     * The emoji popup last built, or null before the first one; closeEmoticons dismisses it.
     */
    private EmojiconsPopup popupWindow = null;
    /**
     * Rows the strip currently shows. pickSuggestionManually reads the tapped index from it, so it
     * is replaced whenever the adapter data is replaced.
     */
    private ArrayList<String> mSuggestions;
    private String[] offensiveWord;
    private GoogleAds mGoogleAds;
    SpeechRecognizer mSpeechRecognizer;
    Intent mSpeechRecognizerIntent;
    InputConnection ic;
    View root;

    private CandidateView mCandidateView;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per service instance and handed to the suggestion adapter with every update.
        offensiveWord = new String[]{"Fuck", "pusey", "pussies", "fucking", "fucker", "fuckers", "fucked", "dick",
                "mother fucker", "fuck you", "ass hole", "anal", "boob", "boobs", "bikni", "biknies", "son of bitch", "boobed"};

        // Characters that end a word; isWordSeparator checks whether this string contains a key
        // code as a char.
        mWordSeparators = getResources().getString(R.string.word_separators);

    }

    /**
     * Rebuilds the whole input view for each new field, so theme and language preferences changed
     * elsewhere show on the next field. The composing buffer and any open emoji popup from the
     * previous field are discarded.
     */
    public void onStartInput(EditorInfo attribute, boolean restarting) {

        super.onStartInput(attribute, restarting);
        setInputView(onCreateInputView());
        mComposing.setLength(0);
        closeEmoticons();

    }

    /**
     * Drops the composing buffer without committing it and empties the strip, so nothing carries
     * over to the next field.
     */
    public void onFinishInput() {
        super.onFinishInput();
        clearCandidateView();
        mComposing.setLength(0);

        setCandidatesViewShown(false);

    }

    /**
     * Inflates one of ten themed layouts. "isblack" picks the dark or light family. Within it, the
     * first of "isDefaultGrey", "isYellow", "isBlue" and "isDarkRed" that is true picks the
     * colour, checked in that order, and if none is true the plain layout is used. For example,
     * with "isblack", "isYellow" and "isBlue" all true, popup_layout_black_yellow is inflated.
     */
    @Override
    public View onCreateInputView() {

        mContext = this;
        if (SharedPref.getInstance(this).getBooleanPref("isblack", false)) {
            if (SharedPref.getInstance(mContext).getBooleanPref("isDefaultGrey", false)) {
                root = getLayoutInflater().inflate(R.layout.popup_layout_black_default_grey, null);
            } else if (SharedPref.getInstance(mContext).getBooleanPref("isYellow", false)) {
                root = getLayoutInflater().inflate(R.layout.popup_layout_black_yellow, null);
            } else if (SharedPref.getInstance(mContext).getBooleanPref("isBlue", false)) {
                root = getLayoutInflater().inflate(R.layout.popup_layout_black_blue, null);
            } else if (SharedPref.getInstance(mContext).getBooleanPref("isDarkRed", false)) {
                root = getLayoutInflater().inflate(R.layout.popup_layout_black_darkred, null);
            } else {
                root = getLayoutInflater().inflate(R.layout.popup_layout_black, null);
            }
        } else {
            if (SharedPref.getInstance(mContext).getBooleanPref("isDefaultGrey", false)) {
                root = getLayoutInflater().inflate(R.layout.popup_layout_default_grey, null);
            } else if (SharedPref.getInstance(mContext).getBooleanPref("isYellow", false)) {
                root = getLayoutInflater().inflate(R.layout.popup_layout_yellow, null);
            } else if (SharedPref.getInstance(mContext).getBooleanPref("isBlue", false)) {
                root = getLayoutInflater().inflate(R.layout.popup_layout_blue, null);
            } else if (SharedPref.getInstance(mContext).getBooleanPref("isDarkRed", false)) {
                root = getLayoutInflater().inflate(R.layout.popup_layout_darkred, null);
            } else {
                root = getLayoutInflater().inflate(R.layout.popup_layout, null);
            }
        }

        // Runs before the new views take over, so a popup anchored to the previous view tree is
        // dismissed.
        closeEmoticons();
        settings = root.findViewById(R.id.setting);
        stickers = root.findViewById(R.id.stickers);
        mSpeakNow = root.findViewById(R.id.speak_now);
        ImageView mic = root.findViewById(R.id.mic);
        mInputLayout = root.findViewById(R.id.input_layout);
        kv = root.findViewById(R.id.keyboardview);
        mSuggestion_rcv = root.findViewById(R.id.suggestion_list);
        // New Keyboard objects on every call drop any shifted state set on the old ones, while the
        // caps field keeps its value.
        keyboard = new Keyboard(this, R.xml.qwerty);
        numbers = new Keyboard(this, R.xml.numbers);
        tamil = new Keyboard(this, R.xml.tamil);
        mSymbolsKeyboard = new Keyboard(this, R.xml.symbols);
        tamil_shifted = new Keyboard(this, R.xml.shift_tamil);
        mSymbolsShiftedKeyboard = new Keyboard(this, R.xml.shift_symbols);

        // mCurKeyboard is assigned only here, so updateShiftIcon and selectSubtype always receive
        // the qwerty layout, whichever layout is on screen.
        mCurKeyboard = keyboard;

        // "isarabic_key" defaults to true, so the Tamil layout shows on first use. "ta_IN" marks
        // Tamil mode for the database subtype and for speech input.
        if (SharedPref.getInstance(mContext).getBooleanPref("isarabic_key", true)) {
            kv.setKeyboard(tamil);
            mActiveLanguage = "ta_IN";
        } else {
            kv.setKeyboard(keyboard);
            mActiveLanguage = "en_US";
        }
        kv.setOnKeyboardActionListener(this);

        ic = getCurrentInputConnection();

        // Voice input needs API level 19 or later and an active network. Below API 19 a tap does
        // nothing, and offline it only shows a toast.
        mic.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isNetworkConnected()) {
                    doPermAudio();
                } else {
                    Toast.makeText(mContext, "Internet Connection required!", Toast.LENGTH_LONG).show();
                }
            }
        });


        stickers.setOnClickListener(v -> {
            // Opening the emoji panel also empties the suggestion strip.
            showEmoticons();
            clearCandidateView();
        });

        // The settings icon is hidden while the static Constants.keyboardStateCheck flag is true.
        if (Constants.keyboardStateCheck) {
            settings.setVisibility(View.GONE);
        } else {
            settings.setVisibility(View.VISIBLE);
        }
        settings.setOnClickListener(v -> {
            Intent i = new Intent(MyKeyboard.this, HomeActivity.class);
            // A service has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required to start an
            // activity from it; CLEAR_TASK makes HomeActivity the only activity in that task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        });

        // Must run before any setSuggestions call that passes a list, because that branch uses
        // mSuggestionAdapter without a null check.
        setAdapter();
        kv.setPreviewEnabled(false);
        kv.setOnKeyboardActionListener(this);
        return root;
    }

    /**
     * The candidate view is created here and hidden in onFinishInput; the suggestions themselves
     * appear in the RecyclerView strip inside the input view.
     */
    @Override
    public View onCreateCandidatesView() {
        mCandidateView = new CandidateView(this);
        mCandidateView.setService(this);
        return mCandidateView;
    }

    /**
     * When the cursor leaves the end of the composing region, the half-typed word is abandoned.
     * The buffer is emptied, the strip refreshed, and the editor told to keep the text as plain
     * text. For example, with "hel" composing at 0..3 and a tap placing the cursor at 1,
     * newSelStart 1 differs from candidatesEnd 3, so composing ends.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        if (mComposing.length() > 0 && (newSelStart != candidatesEnd
                || newSelEnd != candidatesEnd)) {
            mComposing.setLength(0);
            updateCandidates();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }
        }
    }

    /**
     * Editor completions replace the strip only while mCompletionOn is true. Null entries are
     * skipped, and a null array resets the strip.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        if (mCompletionOn) {
            mCompletions = completions;
            if (completions == null) {
                setSuggestions(null, false, false);
                return;
            }

            ArrayList<String> stringList = new ArrayList<>();
            for (CompletionInfo ci : completions) {
                if (ci != null) stringList.add(ci.getText().toString());
            }
            setSuggestions(stringList, true, true);
        }
    }

    /**
     * Character.isLetter accepts Tamil letters as well as Latin ones.
     */
    private boolean isAlphabet(int code) {
        return Character.isLetter(code);
    }

    /**
     * When the "issuggestion" preference is off this does nothing at all, not even clearing the
     * strip. Otherwise mSuggestions is reset to hold just the typed word, which the strip shows at
     * once so that a tap indexes the rows on screen, and the background query later replaces it.
     */
    private void updateCandidates() {
        if (SharedPref.getInstance(mContext).getBooleanPref("issuggestion", true)) {
            // An empty buffer, for example after commitTyped or after deleting the last character,
            // resets the strip instead of querying.
            if (mComposing.length() > 0) {
                SelectDataTask selectDataTask = new SelectDataTask();
                mSuggestions = new ArrayList<String>();
                mSuggestions.add(mComposing.toString());
                setSuggestions(mSuggestions, true, true);
                // selectSubtype must come before execute, because doInBackground reads subType on
                // the worker thread.
                selectDataTask.selectSubtype(mCurKeyboard);
                selectDataTask.execute(mComposing.toString());

            } else {
                setSuggestions(null, false, false);
            }
        }
    }

    /**
     * Appends one key's character to the composing buffer and re-sends the whole buffer as
     * composing text, with the cursor placed after it.
     */
    private void handleCharacter(int primaryCode, int[] keyCodes) {
        // While the displayed layout is shifted the code is upper-cased; characters without case,
        // such as Tamil letters, come back unchanged.
        if (kv.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);

        }

        mComposing.append((char) primaryCode);
        getCurrentInputConnection().setComposingText(mComposing, 1);

        updateCandidates();
    }

    /**
     * Only the list decides the result. A non-empty list goes to the adapter together with the
     * word list; null or empty resets the adapter if it has been created.
     */
    public void setSuggestions(ArrayList<String> suggestions, boolean completions, boolean typedWordValid) {
        if (suggestions != null && suggestions.size() > 0) {
            mSuggestionAdapter.updateAdapter(suggestions, offensiveWord);
        } else if (mSuggestionAdapter != null) {
            mSuggestionAdapter.reset();
        }
    }

    /**
     * Builds the horizontal strip, whose adapter reports the tapped position to
     * pickSuggestionManually.
     */
    private void setAdapter() {
        mSuggestion_rcv.setVisibility(View.VISIBLE);

        mSuggestionAdapter = new SuggestionAdapter(mContext, new Onclick() {

            @Override
            public void onClick(int pos) {
                pickSuggestionManually(pos);

            }

        });

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
        horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mSuggestion_rcv.setLayoutManager(horizontalLayoutManager);
        mSuggestion_rcv.setItemAnimator(new DefaultItemAnimator());
        mSuggestion_rcv.setAdapter(mSuggestionAdapter);

    }



    /**
     * The chosen index is read from mSuggestions, which after a query holds the database rows the
     * adapter shows. Index and adapter position must therefore refer to the same list. A suggestion
     * tap commits only while a word is being composed.
     */
    public void pickSuggestionManually(int index) {
        // Editor completions win when mCompletionOn is set and the index is in range. The chosen
        // entry is committed through the editor's completion handling and the strip is reset.
        if (mCompletionOn && mCompletions != null && index >= 0
                && index < mCompletions.length) {
            CompletionInfo ci = mCompletions[index];
            getCurrentInputConnection().commitCompletion(ci);
            if (mSuggestion_rcv != null) {
                mSuggestionAdapter.reset();
            }
        } else if (mComposing.length() > 0) {


            // The tapped row plus a trailing space replaces the buffer, and commitTyped sends it.
            // For example, with "hel" typed and rows ["hello", "help"], tapping position 1 commits
            // "help ", and the empty buffer then resets the strip.
            mComposing.setLength(index);
            mComposing = new StringBuilder(mSuggestions.get(index) + " ");
            commitTyped(getCurrentInputConnection());
        }
    }

    /**
     * Commits the buffer as final text with the cursor after it, then empties it. The following
     * updateCandidates sees an empty buffer and resets the strip.
     */
    private void commitTyped(InputConnection inputConnection) {
        if (mComposing.length() > 0) {
            inputConnection.commitText(mComposing, 1);
            mComposing.setLength(0);
            updateCandidates();
        }
    }

    /**
     * Records the word before the cursor for the active language. A word with a frequency above
     * zero is updated with its current count; any other word is inserted as new.
     */
    public void addUpdateWord() {
        if (!getLastWord().isEmpty()) {
            int frequency = db.getWordFrequency(getLastWord(), mActiveLanguage);
            if (frequency > 0) {
                db.updateRecord(getLastWord(), frequency, mActiveLanguage);
            } else {
                db.insertNewRecord(getLastWord(), mActiveLanguage);
            }
        }
    }

    /**
     * Looks at most 50 characters back and returns everything after the last space. For example,
     * "say hello" yields "hello". Text with no space comes back whole, because lastIndexOf gives
     * -1 and the substring starts at 0. Text ending in a space yields "".
     */
    public String getLastWord() {

        InputConnection ic = getCurrentInputConnection();
        String text_before_cursor = String.valueOf(ic.getTextBeforeCursor(50, 0));
        return text_before_cursor.substring(text_before_cursor.lastIndexOf(" ") + 1);

    }

    /**
     * A new recognizer is created on every mic tap, after the previous one is destroyed. The same
     * tag that selects the database subtype is passed as the recognition language. The "speak now"
     * label stays visible until onEndOfSpeech or onError hides it.
     */
    public void speechRecognizer() {

        if (mSpeechRecognizer != null) {
            mSpeechRecognizer.destroy();
        }
        // Results and errors come back to this service through its RecognitionListener methods.
        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
        mSpeechRecognizer.setRecognitionListener(this);
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                mActiveLanguage);
        Log.d("avail", " " + SpeechRecognizer.isRecognitionAvailable(mContext));
        // The isRecognitionAvailable result is only logged; listening starts whatever it returns.
        mSpeechRecognizer.startListening(mSpeechRecognizerIntent);
        mSpeakNow.setVisibility(View.VISIBLE);

    }

    /**
     * Builds a new popup on every tap, anchored to the bottom of the keyboard. The panel it replaces
     * is closed first, so popupWindow always holds the one on screen for closeEmoticons().
     */
    public void showEmoticons() {
        closeEmoticons();
        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View root = inflater.inflate(R.layout.emoji_listview_layout, null);
            popupWindow = new EmojiconsPopup(root, this);

            popupWindow.setSizeForSoftKeyboard();
            popupWindow.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.showAtLocation(kv.getRootView(), Gravity.BOTTOM, 0, 0);

            popupWindow.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {

                @Override
                public void onKeyboardOpen(int keyBoardHeight) {

                }

                @Override
                public void onKeyboardClose() {
                    // Closing the soft keyboard also dismisses the emoji panel.
                    if (popupWindow.isShowing())
                        popupWindow.dismiss();
                }
            });

            popupWindow.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
                @Override
                public void onEmojiconClicked(Emojicon emojicon) {
                    // The emoji is appended to the buffer and the whole buffer is committed at
                    // once, so a half-typed word goes out with it. For example, "hel" followed by
                    // an emoji tap commits "hel" plus the emoji.
                    mComposing.append(emojicon.getEmoji());
                    if (mComposing.length() > 0) {
                        getCurrentInputConnection().commitText(mComposing, 1);
                        mComposing.setLength(0);
                    }
                }
            });

            popupWindow.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
                @Override
                public void onEmojiconBackspaceClicked(View v) {
                    // A delete key removes the whole character before the cursor, also an emoji of
                    // two UTF-16 units. mComposing is not touched.
                    keyDownUp(KeyEvent.KEYCODE_DEL);
                }
            });
        }
    }

    /**
     * Does nothing when no popup has been built yet; after a dismiss the field still refers to the
     * closed popup.
     */
    public void closeEmoticons() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * A 70 ms pulse per key, used when the "isvibration" preference is on.
     */
    private void playVibration() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(70);
    }

    /**
     * Space (32), newline (10) and delete each get their own system sound. Done plays nothing, and
     * every other code, including the layout-switch keys, plays the standard click.
     */
    private void playClick(int keyCode) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
            switch (keyCode) {
                case 32:
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR);
                    break;
                case Keyboard.KEYCODE_DONE:
                    // The done key plays no sound
                    break;
                case 10:
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN);
                    break;
                case Keyboard.KEYCODE_DELETE:
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE);
                    break;
                default:
                    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                    break;
            }

    }

    /**
     * Runs when a key is first pressed, before onKey, and handles the layout-switch codes. onKey
     * lists the same codes so they are never inserted as text.
     */
    @Override
    public void onPress(int primaryCode) {
        // Code -3 moves between a letter layout and its number or symbol page. Both Tamil layouts
        // go to numbers, qwerty goes to symbols, and either symbols page goes back to qwerty. From
        // numbers this branch changes nothing.
        if (primaryCode == -3) {

            Keyboard current = kv.getKeyboard();
            if (current == tamil) {
                kv.setKeyboard(numbers);

                kv.setPreviewEnabled(false);
                kv.setOnKeyboardActionListener(this);

            } else if (current == keyboard) {
                kv.setKeyboard(mSymbolsKeyboard);
                kv.setPreviewEnabled(false);
                kv.setOnKeyboardActionListener(this);

            } else if (current == tamil_shifted) {
                kv.setKeyboard(numbers);

                kv.setPreviewEnabled(false);
                kv.setOnKeyboardActionListener(this);

            } else if (current == mSymbolsKeyboard || current == mSymbolsShiftedKeyboard) {
                kv.setKeyboard(keyboard);
                kv.setPreviewEnabled(false);
                kv.setOnKeyboardActionListener(this);
            }
        }
        // 333 shows the shifted symbols page and 1111 the plain symbols page, whichever layout is
        // current.
        if (primaryCode == 333) {
            kv.setKeyboard(mSymbolsShiftedKeyboard);
            kv.setPreviewEnabled(false);
            kv.setOnKeyboardActionListener(this);
        }
        if (primaryCode == 1111) {
            kv.setKeyboard(mSymbolsKeyboard);
            kv.setPreviewEnabled(false);
            kv.setOnKeyboardActionListener(this);
        }

        // Language switch key: toggles between the Tamil and English layouts
        if (primaryCode == -101) {

            Keyboard current = kv.getKeyboard();

            // The Tamil-to-English and English-to-Tamil switches change mActiveLanguage and the
            // saved "isarabic_key" preference. From the numbers and symbols pages only what is
            // displayed changes.
            if (current == tamil) {
                mActiveLanguage = "en_US";
                // Caps carries over: when set, the qwerty layout is shown already shifted.
                if (caps) {
                    kv.setKeyboard(keyboard);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);
                    keyboard.setShifted(caps);
                    kv.setShifted(caps);
                    kv.invalidateAllKeys();
                } else {
                    kv.setKeyboard(keyboard);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);
                }

                SharedPref.getInstance(mContext).savePref("isarabic_key", false);

            } else if (current == tamil_shifted) {
                // From shifted Tamil, plain qwerty is shown even when caps is set.
                mActiveLanguage = "en_US";
                kv.setKeyboard(keyboard);
                kv.setPreviewEnabled(false);
                kv.setOnKeyboardActionListener(this);
                SharedPref.getInstance(mContext).savePref("isarabic_key", false);
            } else if (current == keyboard) {
                mActiveLanguage = "ta_IN";
                kv.setKeyboard(tamil);
                kv.setPreviewEnabled(false);
                kv.setOnKeyboardActionListener(this);
                SharedPref.getInstance(mContext).savePref("isarabic_key", true);
            } else if (current == numbers) {
                // From numbers, qwerty is shown, shifted when caps is set. From either symbols
                // page, the Tamil layout is shown, using its shifted variant when caps is set.
                if (caps) {
                    kv.setKeyboard(keyboard);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);
                    keyboard.setShifted(caps);
                    kv.setShifted(caps);
                    kv.invalidateAllKeys();
                } else {
                    kv.setKeyboard(keyboard);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);
                }
            } else if (current == mSymbolsKeyboard) {
                if (caps) {
                    kv.setKeyboard(tamil_shifted);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);

                } else {
                    kv.setKeyboard(tamil);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);
                }
            } else if (current == mSymbolsShiftedKeyboard) {
                if (caps) {
                    kv.setKeyboard(tamil_shifted);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);

                } else {
                    kv.setKeyboard(tamil);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);
                }
            }
        }

        // 500 shows plain Tamil here; onKey then swaps in shifted Tamil when caps is set.
        if (primaryCode == 500) {
            kv.setKeyboard(tamil);
            kv.setPreviewEnabled(false);
            kv.setOnKeyboardActionListener(this);
        }
        // The key preview is switched off for every key except space, delete, done, 505 and 502;
        // the layout switches above also turn it off.
        if (primaryCode != 32 && primaryCode != Keyboard.KEYCODE_DELETE && primaryCode != Keyboard.KEYCODE_DONE
                && primaryCode != 505 && primaryCode != 502)
            kv.setPreviewEnabled(false);
    }

    /**
     * The preview also stays off after each key release.
     */
    @Override
    public void onRelease(int primaryCode) {
        kv.setPreviewEnabled(false);

    }

    /**
     * Plays feedback by preference, then edits text or changes the shift state. "issound" defaults
     * to on and "isvibration" to off.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        if (SharedPref.getInstance(mContext).getBooleanPref("issound", true))
            playClick(primaryCode);
        if (SharedPref.getInstance(mContext).getBooleanPref("isvibration", false))
            playVibration();
        switch (primaryCode) {


            // The buffer loses its last char and the editor receives a delete key. With an empty
            // buffer only the key event is sent, which removes committed text before the cursor.
            case Keyboard.KEYCODE_DELETE:
                int length = mComposing.length();
                if (length > 0) {
                    mComposing.delete(length - 1, length);
                }
                keyDownUp(KeyEvent.KEYCODE_DEL);
                updateCandidates();
                break;
            // On qwerty, shift toggles caps and the layout's shifted state in place. On Tamil it
            // swaps to the separate shifted Tamil layout and back. On the symbol pages it swaps
            // between the two pages without touching caps.
            case Keyboard.KEYCODE_SHIFT:
                Keyboard current = kv.getKeyboard();

                if (current == keyboard) {

                    caps = !caps;

                    keyboard.setShifted(caps);
                    kv.setShifted(caps);
                    kv.invalidateAllKeys();
                }

                else if (current == mSymbolsKeyboard) {

                    mSymbolsKeyboard.setShifted(true);
                    kv.setKeyboard(mSymbolsShiftedKeyboard);
                    mSymbolsShiftedKeyboard.setShifted(true);
                } else if (current == mSymbolsShiftedKeyboard) {
                    mSymbolsShiftedKeyboard.setShifted(false);
                    kv.setKeyboard(mSymbolsKeyboard);
                    mSymbolsKeyboard.setShifted(false);
                } else if (current == tamil) {
                    caps = !caps;
                    kv.setKeyboard(tamil_shifted);
                    tamil_shifted.setShifted(true);
                } else if (current == tamil_shifted) {
                    caps = !caps;
                    kv.setKeyboard(tamil);
                    tamil_shifted.setShifted(true);
                }
                updateShiftIcon();
                break;
            // Done sends an Enter key event, shows the input layout and empties the strip; the
            // composing buffer is left as it is.
            case Keyboard.KEYCODE_DONE:
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                mInputLayout.setVisibility(View.VISIBLE);

                clearCandidateView();
                break;
            // Layout keys stop here, so they never reach the default branch. 502 and 505 change
            // the language and save "isarabic_key", 500 picks plain or shifted Tamil from caps,
            // and the rest were handled in onPress.
            case 500:
            case 502:
            case 505:
            case -101:
            case -3:
            case 333:
            case 1111:
                if (primaryCode == 502) {
                    mActiveLanguage = "ta_IN";
                    SharedPref.getInstance(mContext).savePref("isarabic_key", true);
                    kv.setKeyboard(tamil);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);
                }
                if (primaryCode == 505) {
                    mActiveLanguage = "en_US";
                    SharedPref.getInstance(mContext).savePref("isarabic_key", false);
                    kv.setKeyboard(keyboard);
                    kv.setPreviewEnabled(false);
                    kv.setOnKeyboardActionListener(this);
                }

                if (primaryCode == 500) {
                    if (caps) {
                        kv.setKeyboard(tamil_shifted);
                        kv.setPreviewEnabled(false);
                        kv.setOnKeyboardActionListener(this);
                    } else {
                        kv.setKeyboard(tamil);
                        kv.setPreviewEnabled(false);
                        kv.setOnKeyboardActionListener(this);
                    }
                }
                break;
            // Any other code is either a separator, which ends the word, or a character added to
            // the buffer. For example, typing "hi" then space commits "hi", clears the strip, and
            // then commits the space on its own.
            default:
                if (isWordSeparator(primaryCode)) {
                    if (mComposing.length() > 0) {
                        commitTyped(getCurrentInputConnection());
                    }
                    if (primaryCode == 32) {
                        if (mSuggestions != null) {
                            clearCandidateView();
                        }
                    }
                    sendKey(primaryCode);
                } else {
                    handleCharacter(primaryCode, keyCodes);
                }
                break;
        }
    }

    private String getWordSeparators() {
        return mWordSeparators;
    }

    /**
     * The int code is cast to a char before the search, so only codes that fit one UTF-16 unit can
     * match.
     */
    public boolean isWordSeparator(int code) {
        String separators = getWordSeparators();
        return separators.contains(String.valueOf((char) code));
    }

    /**
     * Sends a full press and release of one key code, so the editor handles it as a typed key.
     */
    private void keyDownUp(int keyEventCode) {

        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));

        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));

    }

    /**
     * Finds the first shift key of mCurKeyboard and drops its text label. It then shows the
     * caps-on icon when the view is shifted or caps is set, and the caps-off icon otherwise.
     */
    private void updateShiftIcon() {

        List<Keyboard.Key> keys = mCurKeyboard.getKeys();
        for (int i = 0; i < keys.size() - 1; i++) {
            Keyboard.Key key = keys.get(i);
            kv.invalidateAllKeys();
            if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
                key.label = null;

                if (kv.isShifted() || caps) {
                    key.icon = getResources().getDrawable(R.drawable.ic_capson);

                } else {
                    key.icon = getResources().getDrawable(R.drawable.ic_capsoff);
                }
                break;
            }
        }
    }


    /**
     * Newline (10) becomes an Enter key event, digits become digit key events, and any other code
     * is committed as one character. For example, '7' is 55, and 55 - 48 + KEYCODE_0 gives
     * KEYCODE_7.
     */
    private void sendKey(int keyCode) {
        switch (keyCode) {
            case 10:
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                if (keyCode >= '0' && keyCode <= '9') {
                    keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
                } else {

                    getCurrentInputConnection().commitText(String.valueOf((char) keyCode), 1);
                }
                break;
        }
    }

    /**
     * True only when an active network exists and reports itself connected. It reads mContext, so
     * onCreateInputView must have run.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Swipe gestures on the key view are ignored.
     */
    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void onBeginningOfSpeech() {


    }

    @Override
    public void onBufferReceived(byte[] buffer) {


    }

    /**
     * Once the user stops talking, the "speak now" label is hidden and the settings and sticker
     * icons are shown.
     */
    @Override
    public void onEndOfSpeech() {
        mSpeakNow.setVisibility(View.GONE);
        settings.setVisibility(View.VISIBLE);
        stickers.setVisibility(View.VISIBLE);

    }

    /**
     * Resets the views as onEndOfSpeech does, then releases the recognizer; the next mic tap
     * creates a new one.
     */
    @Override
    public void onError(int errorCode) {
        mSpeakNow.setVisibility(View.GONE);
        settings.setVisibility(View.VISIBLE);
        stickers.setVisibility(View.VISIBLE);
        mSpeechRecognizer.destroy();
        mSpeechRecognizer.stopListening();

    }

    @Override
    public void onEvent(int eventType, Bundle params) {


    }



    @Override
    public void onPartialResults(Bundle partialResults) {


    }

    @Override
    public void onReadyForSpeech(Bundle params) {


    }

    /**
     * Takes the first match in the result list; the others are only logged.
     */
    @Override
    public void onResults(Bundle results) {
        Log.d("Results", "onResults");
        List<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String bestMatch = matches.get(0);
        for (int i = 0; i < matches.size(); i++) {
            Log.d("ContentValues", "result " + matches.get(i));
        }
        mSpeechRecognizer.destroy();
        mSpeechRecognizer.stopListening();
        // The composing buffer is committed first, so a half-typed word stays in the text ahead of
        // the spoken one.
        commitTyped(getCurrentInputConnection());
        getCurrentInputConnection().commitText(String.valueOf(bestMatch), 1);

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    /**
     * If RECORD_AUDIO is already granted, listening starts at once. Otherwise the permission is
     * requested. A grant only shows a toast, so listening starts on the next mic tap; a denial
     * shows the denied permission names.
     */
    public void doPermAudio() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionManager permissionManager = PermissionManager.getInstance(mContext);

            permissionManager.checkPermissions(Collections.singleton(Manifest.permission.RECORD_AUDIO), new PermissionManager.PermissionRequestListener() {
                @Override
                public void onPermissionGranted() {
                    Toast.makeText(mContext, "Permissions Granted", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPermissionDenied(DeniedPermissions deniedPermissions) {
                    String message = "Denied: " + Arrays.toString(deniedPermissions.toArray());
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                    for (DeniedPermission deniedPermission : deniedPermissions) {
                        deniedPermission.shouldShowRationale();
                    }

                }
            });

        } else
            speechRecognizer();
    }

    @Override
    public void onText(CharSequence text) {

    }

    /**
     * Empties the backing list and the visible strip with it, so no tap can index past the list.
     */
    public void clearCandidateView() {
        if (mSuggestions != null) {
            mSuggestions.clear();
        }
        setSuggestions(null, false, false);
    }

    // Loads word suggestions for the typed prefix from the local database
    private class SelectDataTask extends AsyncTask<String, Void, ArrayList<String>> {

        /**
         * Set by selectSubtype before execute and read by doInBackground.
         */
        private String subType;

        /**
         * The keyboard argument is not read. "english" is chosen when mActiveLanguage is the
         * "en_US" literal and "arabic" otherwise, so Tamil mode queries the "arabic" subtype.
         */
        void selectSubtype(Keyboard currentInput) {
            if (mActiveLanguage == "en_US")
                subType = "english";
            else
                subType = "arabic";

        }

        @Override
        protected ArrayList<String> doInBackground(String... data) {
            DBManager mDBManager = DBManager.getInstance(mContext);
            // Rows matching the typed prefix data[0] for the current subtype.
            // The rows are handed to onPostExecute, which stores them in mSuggestions on the main
            // thread.
            return mDBManager.getAllRow(data[0], subType);
        }

        @Override
        protected void onPostExecute(ArrayList<String> strings) {
            // mSuggestions must hold exactly what the adapter shows, because suggestion taps index
            // into it.
            mSuggestions = strings;
            setSuggestions(strings, true, true);
        }

    }
}
