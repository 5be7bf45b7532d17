package com.ixrerel.helper;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * One shared android.speech.tts.TextToSpeech engine for the screens that read text aloud. The
 * engine is made on the first initializeTts (or initialize) with the last context handed in,
 * speaks in the locale and at the speed last set, and reports to the screen's listener.
 */
public class TextToSpeechHelper {

    public interface iTtsListener {
        void onInitialized();

        void onInitializationError();
    }

    public interface iTextToSpeechHelper {
        void onSpeechStart(String SpeakingMsg);

        void onSpeechComplete(String completedSpeechMsg);

        void onSpeechError(String errorMsg);
    }

    private static TextToSpeechHelper instance;
    private Context mContext;
    private TextToSpeech mTts;
    private boolean mInitialized;
    private float mSpeed = 1f;
    private iTtsListener mTtsListener;
    private iTextToSpeechHelper mListener;

    public static synchronized TextToSpeechHelper getInstance() {
        if (instance == null) instance = new TextToSpeechHelper();
        return instance;
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
        initializeTts(null);
    }

    /**
     * Starts the engine unless it is already starting or ready; the listener hears the outcome
     * (at once when the engine is already ready).
     */
    public void initializeTts(iTtsListener listener) {
        mTtsListener = listener;
        if (isTtsInitialized()) {
            if (listener != null) listener.onInitialized();
            return;
        }
        if (mContext == null) {
            if (listener != null) listener.onInitializationError();
            return;
        }
        if (mTts != null) return;
        mTts = new TextToSpeech(mContext, status -> {
            iTtsListener l = mTtsListener;
            mTtsListener = null;
            if (status == TextToSpeech.SUCCESS && mTts != null) {
                mInitialized = true;
                mTts.setSpeechRate(mSpeed);
                mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String id) {
                        if (mListener != null) mListener.onSpeechStart(id);
                    }

                    @Override
                    public void onDone(String id) {
                        if (mListener != null) mListener.onSpeechComplete(id);
                    }

                    @Override
                    public void onError(String id) {
                        if (mListener != null) mListener.onSpeechError(id);
                    }
                });
                if (l != null) l.onInitialized();
            } else {
                shutDownTts();
                if (l != null) l.onInitializationError();
            }
        });
    }

    public boolean isTtsInitialized() {
        return mTts != null && mInitialized;
    }

    /**
     * When the engine lacks the locale, useDefaultIfMissing falls back to the device locale and
     * reportMissing tells the speech listener.
     */
    public void setLocale(Locale locale, boolean useDefaultIfMissing, boolean reportMissing) {
        if (!isTtsInitialized()) return;
        if (mTts.setLanguage(locale) < TextToSpeech.LANG_AVAILABLE) {
            if (useDefaultIfMissing) mTts.setLanguage(Locale.getDefault());
            if (reportMissing && mListener != null)
                mListener.onSpeechError("Language not supported: " + locale);
        }
    }

    public void setSpeechSpeed(float speed) {
        mSpeed = speed;
        if (mTts != null) mTts.setSpeechRate(speed);
    }

    /** Replaces whatever is being spoken; the text is also the utterance id the listener gets. */
    public void speakData(String text) {
        if (isTtsInitialized() && text != null)
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    public void stopSpeech() {
        if (isTtsInitialized()) mTts.stop();
    }

    public void shutDownTts() {
        if (mTts != null) mTts.shutdown();
        mTts = null;
        mInitialized = false;
    }

    public void setTextToSpeechListener(Context context, iTextToSpeechHelper listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
    }
}
