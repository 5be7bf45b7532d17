/*
 * Runs the translator screens (VoiceTranslator, SpeakTranslate, the language picker
 * SelectLnfFromActivity and HistoryActivity) against a local HTTP server from TranslateServer,
 * started before and stopped after each test. Replies are awaited with waitFor, which idles the
 * main looper between checks. Speech input is given by answering the recognizer's activity result,
 * and text to speech is checked through ShadowTextToSpeech, whose init callback start() fires by
 * hand. Stored history, favourites and recent languages are read back through DatabaseHelper.
 */
package com.ixrerel.easytamilenglishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.easytamilenglishkeyboard.database.DatabaseHelper;
import com.ixrerel.helper.TextToSpeechHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import server.TranslateServer;

/** The translator screens against the stand-in translation server (stubs/server) on the port provider.txt names. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    /**
     * Tamil as spoken for India; compared with the speech engine's current language.
     */
    private static final Locale TAMIL = new Locale("ta", "IN");
    private HttpServer server;

    /** provider.txt names a fixed port: wait while another build's test holds it. */
    private static HttpServer serve() throws Exception {
        // Retries every 100 ms; once i reaches 600 the BindException is rethrown, so a busy port
        // is waited on for about a minute, 601 attempts in all.
        for (int i = 0; ; i++) {
            try {
                return TranslateServer.start(TranslateServer.DEFAULT_PORT);
            } catch (BindException e) {
                if (i == 600) throw e;
                Thread.sleep(100);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        server = serve();
        TextToSpeechHelper.getInstance().shutDownTts();
        // Registers Tamil and UK English with the shadow engine, the two languages the tests
        // expect speech in.
        ShadowTextToSpeech.addLanguageAvailability(TAMIL);
        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
    }

    @After
    public void stopServer() {
        // Stops at once with no delay, freeing the port for the next test.
        server.stop(0);
    }

    private static void idle() {
        // Moves the main looper's virtual clock by 50 ms, running what the screens posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each 50 ms of looper time plus 10 ms of real sleep, so at least 3 s of
        // real time before the final assert fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ShadowTextToSpeech tts() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type) {
        // Idling first lets the screen create its TextToSpeech; that last instance is taken as the
        // screen's and told that init succeeded.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        idle();
        // The shadow engine does not call the init listener itself, so the screen would never
        // treat speech as ready without this.
        tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return c;
    }

    private static List<HistoryModel> history() {
        // A new helper is opened and closed on each call, so every read sees the rows stored so
        // far.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication()).open();
        List<HistoryModel> rows = db.getHistoryRecords();
        db.close();
        return rows;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String translate(VoiceTranslator a, String input) throws InterruptedException {
        ((EditText) a.findViewById(R.id.text_keyboard_input)).setText(input);
        ((TextView) a.findViewById(R.id.text_view)).setText("");
        // The output was cleared first, so waitFor waits for this translation rather than seeing
        // the previous one.
        a.findViewById(R.id.btnTransalate).performClick();
        waitFor(() -> !text(a, R.id.text_view).isEmpty());
        return text(a, R.id.text_view);
    }

    /** Hands the recognizer result for the last started speech request back to the screen. */
    private static String speak(Activity a, String words) {
        // The next activity started for a result must be the speech recognizer.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, r.intent.getAction());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
        // Returns the language the screen asked the recognizer for, such as en-GB or ta-IN.
        return r.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    private static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // Scrolling plus an idle lays the row out, so a view holder exists for it.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // Typed and spoken text is translated, shown, spoken in the target language and stored.
    @Test
    public void voiceTranslatorTranslatesTypedAndSpokenText() throws Exception {
        VoiceTranslator a = start(VoiceTranslator.class).get();
        // The source spinner starts on Tamil.
        assertEquals("Tamil", ((Spinner) a.findViewById(R.id.spinnerfrom)).getSelectedItem());
        assertEquals("rain night", translate(a, "மழை இரவு"));

        ((Spinner) a.findViewById(R.id.spinnerfrom)).setSelection(19);
        ((Spinner) a.findViewById(R.id.spinnerto)).setSelection(91);
        // The idle lets the spinner selections take effect before translating.
        idle();
        // Only the known words are translated; the comma and xyz pass through unchanged.
        assertEquals("வணக்கம் நண்பன், xyz", translate(a, "Hello friend, xyz"));
        assertEquals("வணக்கம் நண்பன், xyz", tts().getLastSpokenText());
        assertEquals(TAMIL, tts().getCurrentLanguage());
        // Index 0 of history() is the newest row; the positions selected above make it English to
        // Tamil.
        HistoryModel h = history().get(0);
        assertEquals("Hello friend, xyz", h.getInputSentence());
        assertEquals("English", h.getLanguageNameFrom());
        assertEquals("Tamil", h.getLangNameTo());

        a.findViewById(R.id.leftMike).performClick();
        // Under English as source, the left mike asks for en-GB.
        assertEquals("en-GB", speak(a, "good morning"));
        waitFor(() -> text(a, R.id.text_view).equals("நல்ல காலை"));
        assertEquals("good morning", text(a, R.id.text_keyboard_input));
        // Three rows: the two typed translations and the spoken one.
        assertEquals(3, history().size());

        a.findViewById(R.id.copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("நல்ல காலை", cm.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.share).performClick();
        // Share starts a chooser; the text is in the intent wrapped in EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("நல்ல காலை", share.getStringExtra(Intent.EXTRA_TEXT));
        // Cleared first, so the check below proves the speak button itself spoke.
        tts().clearLastSpokenText();
        a.findViewById(R.id.speak).performClick();
        assertEquals("நல்ல காலை", tts().getLastSpokenText());
        assertEquals(TAMIL, tts().getCurrentLanguage());
        a.findViewById(R.id.clear).performClick();
        // Concatenated, the two texts are empty only if clear emptied both.
        assertEquals("", text(a, R.id.text_view) + text(a, R.id.text_keyboard_input));
    }

    // Empty input, empty output and an unreachable provider each refuse, and nothing is stored.
    @Test
    public void voiceTranslatorRefusesEmptyTextAndReportsServerDown() throws Exception {
        VoiceTranslator a = start(VoiceTranslator.class).get();
        // Translate with no input refuses with a toast.
        a.findViewById(R.id.btnTransalate).performClick();
        assertEquals("Enter Text", ShadowToast.getTextOfLatestToast());
        // Copy, share and speak each refuse when there is no output.
        for (int id : new int[]{R.id.copy, R.id.share, R.id.speak}) {
            a.findViewById(id).performClick();
            assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        }
        a.findViewById(R.id.clear).performClick();
        assertEquals("No text to Delete", ShadowToast.getTextOfLatestToast());

        // With the server stopped the request fails, giving the No Internet toast, no output and
        // no history row.
        server.stop(0);
        ((EditText) a.findViewById(R.id.text_keyboard_input)).setText("hello");
        a.findViewById(R.id.btnTransalate).performClick();
        waitFor(() -> "No Internet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.text_view));
        assertEquals(0, history().size());
        // Restarted so the @After stop has a server to stop.
        server = serve();
    }

    // The flag opens the picker; it filters by prefix, returns the pick, keeps it as a
    // recent pick, and the next translation uses it.
    @Test
    public void pickerFiltersReturnsPickAndRemembersIt() throws Exception {
        ActivityController<VoiceTranslator> c = start(VoiceTranslator.class);
        VoiceTranslator a = c.get();
        a.findViewById(R.id.imgToflag).performClick();
        Intent toPick = shadowOf(a).getNextStartedActivityForResult().intent;
        SelectLnfFromActivity p = Robolectric.buildActivity(SelectLnfFromActivity.class, toPick).setup().get();
        RecyclerView list = p.findViewById(R.id.lstFrom);
        // The full list has 104 languages and the recent list starts empty.
        assertEquals(104, list.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) p.findViewById(R.id.lst_recent_lang)).getAdapter().getItemCount());
        ((EditText) p.findViewById(R.id.edSearch)).setText("fr");
        // The fr filter leaves two rows, with French first.
        assertEquals(2, list.getAdapter().getItemCount());
        View french = row(p, R.id.lstFrom, 0);
        assertEquals("French", ((TextView) french.findViewById(R.id.txtlang)).getText());
        french.performClick();
        assertTrue(p.isFinishing());
        // Hands the picker's result back to the translator by hand.
        shadowOf(a).receiveResult(toPick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // Pause and resume make the translator take up the picked language.
        c.pause().resume();
        // Tamil into French now gives French words.
        assertEquals("bonjour ami", translate(a, "வணக்கம் நண்பன்"));

        a.findViewById(R.id.imgFromflag).performClick();
        Intent fromPick = shadowOf(a).getNextStartedActivityForResult().intent;
        p = Robolectric.buildActivity(SelectLnfFromActivity.class, fromPick).setup().get();
        // French, picked before, heads the recent list with its radio button shown.
        View recent = row(p, R.id.lst_recent_lang, 0);
        assertEquals("French", ((TextView) recent.findViewById(R.id.txtlang)).getText());
        assertEquals(View.VISIBLE, recent.findViewById(R.id.radLng).getVisibility());
        recent.performClick();
        assertTrue(p.isFinishing());
        // A language already among the recent ones is not stored twice.
        assertEquals(1, new DatabaseHelper(p).open().countRecent());
        // Picking French as source too gives French to French.
        shadowOf(a).receiveResult(fromPick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        c.pause().resume();
        // French to French leaves the word unchanged, and the history row records French as
        // source.
        assertEquals("ami", translate(a, "ami"));
        assertEquals("French", history().get(0).getLanguageNameFrom());
    }

    // Each mike translates its own way round into a spoken row; rows act; swap; history.
    @Test
    public void speakTranslateTranslatesBothMikesAndActsOnRows() throws Exception {
        SpeakTranslate a = start(SpeakTranslate.class).get();
        // SpeakTranslate starts as Tamil to English.
        assertEquals("Tamil", text(a, R.id.fromLanguage));
        assertEquals("English", text(a, R.id.toLanguage));
        a.findViewById(R.id.leftMike).performClick();
        // The left mike speaks the source language, asked for as ta-IN.
        assertEquals("ta-IN", speak(a, "நல்ல நாள்"));
        // Each spoken phrase adds one history row once its translation returns.
        waitFor(() -> history().size() == 1);
        a.findViewById(R.id.rightMike).performClick();
        assertEquals("en-GB", speak(a, "good night"));
        waitFor(() -> history().size() == 2);
        // The right mike translates English into Tamil and speaks the result in Tamil.
        assertEquals("நல்ல இரவு", tts().getLastSpokenText());
        assertEquals(TAMIL, tts().getCurrentLanguage());

        // This list puts the oldest row first, unlike history(), where index 0 is the newest.
        assertEquals("good day", ((TextView) row(a, R.id.mainlst_view, 0).findViewById(R.id.txtmean)).getText());
        assertEquals("English", ((TextView) row(a, R.id.mainlst_view, 1).findViewById(R.id.txtFirstLng)).getText());
        assertEquals("நல்ல இரவு", ((TextView) row(a, R.id.mainlst_view, 1).findViewById(R.id.txtmean)).getText());
        DatabaseHelper db = new DatabaseHelper(a).open();
        // Starring both rows gives two favourites; starring row 0 again unstars it, so only row
        // 1's remains.
        row(a, R.id.mainlst_view, 1).findViewById(R.id.btnStarSecond).performClick();
        row(a, R.id.mainlst_view, 0).findViewById(R.id.btnStarSecond).performClick();
        assertEquals(2, db.getFavrts().size());
        row(a, R.id.mainlst_view, 0).findViewById(R.id.btnStarSecond).performClick();
        assertEquals("நல்ல இரவு", db.getFavrts().get(0).getTranslatedResult());
        // A row's speaker speaks its translation in that row's target language, here UK English.
        row(a, R.id.mainlst_view, 0).findViewById(R.id.btnSpeakerSecond).performClick();
        assertEquals("good day", tts().getLastSpokenText());
        assertEquals(Locale.UK, tts().getCurrentLanguage());
        row(a, R.id.mainlst_view, 1).findViewById(R.id.btnCopySecond).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("நல்ல இரவு", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Delete removes the row from the list and from stored history, leaving the Tamil row.
        row(a, R.id.mainlst_view, 0).findViewById(R.id.btnDeleteSecond).performClick();
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.mainlst_view)).getAdapter().getItemCount());
        assertEquals("நல்ல இரவு", history().get(0).getTranslatedResult());

        // Swap exchanges the two language labels after the idle.
        a.findViewById(R.id.imgSwape).performClick();
        idle();
        assertEquals("English", text(a, R.id.fromLanguage));
        assertEquals("Tamil", text(a, R.id.toLanguage));
        a.findViewById(R.id.leftMike).performClick();
        assertEquals("en-GB", speak(a, "water"));
        // The English word adds a second row, now translated into Tamil.
        waitFor(() -> history().size() == 2);
        assertEquals("தண்ணீர்", history().get(0).getTranslatedResult());

        // The history button opens HistoryActivity.
        a.findViewById(R.id.history).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // History lists newest first; star toggles, delete removes, delete-all clears.
    @Test
    public void historyListsNewestFirstAndActsOnRows() throws Exception {
        VoiceTranslator v = start(VoiceTranslator.class).get();
        // Two translations, so the history screen has two rows.
        translate(v, "நான்");
        translate(v, "நீ");
        ActivityController<HistoryActivity> c = Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity a = c.get();
        // Row 0 is the newest translation, you, from நீ.
        View newest = row(a, R.id.mainlst_view, 0);
        assertEquals("you", ((TextView) newest.findViewById(R.id.txtmean)).getText());
        assertEquals("நான்", ((TextView) row(a, R.id.mainlst_view, 1).findViewById(R.id.txtWord)).getText());

        ImageView star = newest.findViewById(R.id.btnStarSecond);
        DatabaseHelper db = new DatabaseHelper(a).open();
        star.performClick();
        assertEquals("you", db.getFavrts().get(0).getTranslatedResult());
        // A starred row shows the ic_favorite icon; a second tap removes the favourite.
        assertEquals(R.drawable.ic_favorite, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(0, db.getFavrts().size());

        // Cleared so that only the speaker tap below can set the spoken text.
        tts().clearLastSpokenText();
        newest.findViewById(R.id.btnSpeakerSecond).performClick();
        idle();
        assertEquals("you", tts().getLastSpokenText());
        assertEquals(Locale.UK, tts().getCurrentLanguage());
        newest.findViewById(R.id.btnShareSecond).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("you", share.getStringExtra(Intent.EXTRA_TEXT));

        // Deleting the newest row leaves the older one, i.
        newest.findViewById(R.id.btnDeleteSecond).performClick();
        assertEquals(1, history().size());
        assertEquals("i", history().get(0).getTranslatedResult());
        // Delete-all empties stored history and the list, and hides its own button.
        a.findViewById(R.id.btnDeleteFvrt).performClick();
        assertEquals(0, history().size());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.mainlst_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.btnDeleteFvrt).getVisibility());

        // Emptied on another screen while this one is away: no old row is left to tap.
        translate(v, "நான்");
        // A translation made on the other screen appears after this one resumes.
        c.pause().resume();
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.mainlst_view)).getAdapter().getItemCount());
        // History is emptied while this screen is paused.
        c.pause();
        db.deleteRescentAll();
        c.resume();
        // On resume with no rows the list gets no adapter at all, so no old row remains to tap.
        assertEquals(null, ((RecyclerView) a.findViewById(R.id.mainlst_view)).getAdapter());
    }
}
