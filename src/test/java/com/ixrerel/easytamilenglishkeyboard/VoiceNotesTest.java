/*
 * Robolectric tests that drive the voice typing screen, the language list, the saved notes list
 * and a note's detail screen by clicking their views, then check field text, toasts, dialogs,
 * started intents, the clipboard, the speech engine and the notes stored through DBManager. Before
 * each test, setUp resets Singletons, creates the database and grants RECORD_AUDIO. The click and
 * next helpers run the main looper after each action, so posted work finishes before anything is
 * asserted. A screen the app starts is caught by next and built from the exact intent it sent. The
 * screens share data only through the database, SharedPref and Constants.notes.
 */
package com.ixrerel.easytamilenglishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.easytamilenglishkeyboard.database.DBManager;
import com.ixrerel.easytamilenglishkeyboard.model.SavedRecord;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Voice typing, the speech language list, saved notes and a note's detail. */
@RunWith(RobolectricTestRunner.class)
public class VoiceNotesTest {

    /**
     * Taken from Robolectric in setUp; it serves as the context for DBManager, SharedPref, the
     * clipboard and permission shadows.
     */
    private Application app;

    @After
    public void resetSingletons() throws Exception {
        // This runs after every test and again at the start of setUp, so no instance held by
        // Singletons carries over from one test to the next.
        Singletons.reset();
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // Creates the database before any screen opens, since saving a note and notes() both read
        // and write it.
        DBManager.getInstance(app).createDataBase();
        // With the permission held, a mic tap goes straight to the recognizer.
        // micAsksForThePermissionOnAFreshInstall revokes it to reach the request path.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private static void idle() {
        // Runs queued main-thread tasks, such as callbacks posted to the main looper, which would
        // otherwise wait until the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the looper first, so a startActivity call still queued gets recorded. Building from the
     * captured intent passes its extras on, and setup() takes the new screen through create, start
     * and resume.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent here, meaning nothing was started, fails with an exception rather than an
        // assertion message.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        // performClick only fires the listener, so idle() follows to run whatever the listener
        // posted.
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * No idle and no click, so nothing reacts until a later click.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String toast() {
        // Returns only the latest toast, so each check must come right after the action that
        // raises it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the mic and answers the recognizer; returns the locale it was asked for. */
    private static String speak(Activity voice, String heard) {
        click(voice, R.id.speek_btn);
        // Catches the recognizer intent the mic tap sent, then feeds back one RESULT_OK result
        // holding the single phrase, as a recognizer would.
        ShadowActivity.IntentForResult r = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, r.intent.getAction());
        shadowOf(voice).receiveResult(r.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard))));
        // The locale format comes from the app: ta_IN by default, but en-US after picking English
        // (United States).
        return r.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    /** Saves the field's text as a note through the name dialog. */
    private static void save(Activity voice, String name) {
        click(voice, R.id.save_notes_layout);
        // The name goes into aya_number, the name field of this dialog. OK is clicked without
        // idle, and the callers check the outcome right away.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.aya_number)).setText(name);
        d.findViewById(R.id.ok_button).performClick();
    }

    private List<SavedRecord> notes() {
        return DBManager.getInstance(app).getSaveNotes();
    }

    @Test
    public void voiceTypingAppendsCopiesPastesClearsAndSaves() {
        VoiceInputActivity voice = Robolectric.setupActivity(VoiceInputActivity.class);
        type(voice, R.id.input_text, "hello ");
        // The field already holds "hello " with a trailing space, and the recognized "world" is
        // added to it to give "hello world", not put in its place.
        assertEquals("ta_IN", speak(voice, "world"));
        assertEquals("hello world", text(voice, R.id.input_text));

        click(voice, R.id.copy_btn);
        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello world", cb.getPrimaryClip().getItemAt(0).getText().toString());
        click(voice, R.id.clear_btn);
        assertEquals("", text(voice, R.id.input_text));
        // Clear empties the field, but the clipboard still holds "hello world" from copy, so paste
        // brings it back.
        click(voice, R.id.paste_btn);
        assertEquals("hello world", text(voice, R.id.input_text));

        click(voice, R.id.share_ll);
        Intent chooser = shadowOf(voice).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT, and that inner intent carries
        // the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello world", send.getStringExtra(Intent.EXTRA_TEXT));

        save(voice, "Greeting");
        // After a save the field is empty, and the note keeps the locale the recognizer was last
        // asked for.
        assertEquals("", text(voice, R.id.input_text));
        SavedRecord note = notes().get(0);
        assertEquals("Greeting", note.getTitle());
        assertEquals("hello world", note.getText());
        assertEquals("ta_IN", note.getLocale());
    }

    @Test
    public void sharingAndSavingRefuseEmptyInput() {
        VoiceInputActivity voice = Robolectric.setupActivity(VoiceInputActivity.class);
        // The field is set again on every pass. Each of the four targets treats "  " as empty, so
        // blank input counts as no input.
        for (int id : new int[]{R.id.share_ll, R.id.whtsap_ll, R.id.gmail_ll, R.id.sms_ll}) {
            type(voice, R.id.input_text, "  ");
            click(voice, id);
            assertEquals("Please write first.", toast());
        }
        // Not one of the four taps started an activity.
        assertNull(shadowOf(voice).getNextStartedActivity());

        type(voice, R.id.input_text, "");
        click(voice, R.id.save_notes_layout);
        assertEquals("Please write some note to save", toast());
        // With empty input, saving shows a toast and opens no name dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // A named app that is not installed gives a toast instead of a crash.
        shadowOf(app).checkActivities(true);
        type(voice, R.id.input_text, "hi");
        click(voice, R.id.whtsap_ll);
        assertEquals("Whatsapp  not  installed.", toast());

        // An empty name keeps the dialog open and saves nothing.
        save(voice, "");
        assertEquals("Pleae enter note name", toast());
        // A blank name leaves the dialog showing and writes no note.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, notes().size());
    }

    @Test
    public void micAsksForThePermissionOnAFreshInstall() {
        // Overrides the grant from setUp for this test only.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceInputActivity voice = Robolectric.setupActivity(VoiceInputActivity.class);
        click(voice, R.id.speek_btn);
        KeyboardTest.answerPermission(false);
        assertEquals("Denied: [android.permission.RECORD_AUDIO]", toast());
        // After a refusal, the next tap asks for the permission again.
        click(voice, R.id.speek_btn);
        KeyboardTest.answerPermission(true);
        assertEquals("Permissions Granted", toast());
        assertEquals("ta_IN", speak(voice, "hello"));
        assertEquals("hello", text(voice, R.id.input_text));
    }

    @Test
    public void languagePickChangesLanguageFlagAndRecognizerLocale() {
        // The controller is kept so the voice screen can be paused and resumed after the language
        // pick.
        ActivityController<VoiceInputActivity> c = Robolectric.buildActivity(VoiceInputActivity.class).setup();
        VoiceInputActivity voice = c.get();
        assertEquals("Tamil", text(voice, R.id.lg_text_view));

        click(voice, R.id.lg_ll);
        LanguageActivity lang = next(voice, LanguageActivity.class);
        RecyclerView list = lang.findViewById(R.id.language_recyler);
        int all = list.getAdapter().getItemCount();
        assertTrue(all > 50);

        ((SearchView) lang.findViewById(R.id.search_view)).setQuery("states", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The two spaces are part of the label as the list shows it.
        assertEquals("English  (United States)", ((TextView) row.findViewById(R.id.country_name_textview)).getText().toString());
        row.performClick();
        assertTrue(lang.isFinishing());

        // The voice screen picks up the new language on resume, not while it is paused.
        c.pause().resume();
        assertEquals("English", text(voice, R.id.lg_text_view));
        assertEquals("\uD83C\uDDFA\uD83C\uDDF8", text(voice, R.id.flag));
        // The recognizer is now asked for en-US instead of the default ta_IN.
        assertEquals("en-US", speak(voice, "hi"));
    }

    @Test
    public void savedNotesListOpenAndDelete() {
        VoiceInputActivity voice = Robolectric.setupActivity(VoiceInputActivity.class);
        click(voice, R.id.saved);
        SavedActivity empty = next(voice, SavedActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_textview).getVisibility());
        // The ad gate ran its action; a later ad failure does not run it again.
        voice.AdFailed();
        assertNull(shadowOf(voice).getNextStartedActivity());

        type(voice, R.id.input_text, "milk and bread");
        save(voice, "Shopping");
        type(voice, R.id.input_text, "call mother");
        save(voice, "Todo");
        click(voice, R.id.saved);
        SavedActivity saved = next(voice, SavedActivity.class);
        assertEquals(View.GONE, saved.findViewById(R.id.empty_textview).getVisibility());
        RecyclerView list = saved.findViewById(R.id.saved_recyler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The list follows save order: Shopping was saved first and sits at position 0.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Shopping", ((TextView) first.findViewById(R.id.saved_text_view)).getText().toString());

        // The first open passes the ad gate, the second opens directly; both reach the note.
        for (int i = 0; i < 2; i++) {
            first.findViewById(R.id.saved_text_view).performClick();
            next(saved, DetailActivity.class);
            // The detail screen gets the note text through Constants.notes, not through an intent
            // extra.
            assertEquals("milk and bread", Constants.notes);
        }

        first.findViewById(R.id.delte_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are u sure, you want to delete note?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Todo", notes().get(0).getTitle());
        assertEquals(1, notes().size());
    }

    @Test
    public void detailShowsEditsSpeaksCopiesAndShares() {
        // The locale is stored before the voice screen opens, so the saved note carries "ta-IN".
        SharedPref.getInstance(app).savePref("selectedLocale", "ta-IN");
        VoiceInputActivity voice = Robolectric.setupActivity(VoiceInputActivity.class);
        type(voice, R.id.input_text, "vanakkam");
        save(voice, "Hello");
        click(voice, R.id.saved);
        SavedActivity saved = next(voice, SavedActivity.class);
        RecyclerView list = saved.findViewById(R.id.saved_recyler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.saved_text_view).performClick();
        DetailActivity detail = next(saved, DetailActivity.class);
        assertEquals("Hello", text(detail, R.id.title_edit_text));
        assertEquals("vanakkam", text(detail, R.id.input_edittext));

        // Speak: the engine starts on the first tap and reads the note in its locale.
        Locale tamil = new Locale("ta", "IN");
        // Without this, the engine would reject ta-IN as unavailable.
        ShadowTextToSpeech.addLanguageAvailability(tamil);
        click(detail, R.id.speech_btn);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        // The shadow does not call onInit by itself, so the test fires SUCCESS. Only then is the
        // note spoken, in the note's locale.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("vanakkam", shadowOf(tts).getLastSpokenText());
        assertEquals(tamil, shadowOf(tts).getCurrentLanguage());

        // Speed choice is saved.
        ((Spinner) detail.findViewById(R.id.spiner_prononciation)).setSelection(2);
        idle();
        // The spinner position is saved under "speed". Position 2 here; 1 is the default when
        // nothing is saved.
        assertEquals(2, SharedPref.getInstance(app).getIntPref("speed", 1));
        click(detail, R.id.speech_btn);
        // The speech rate sits in the engine's private mParams bundle, so it is read by
        // reflection. Speed position 2 gives a rate of 300.
        Bundle params = ReflectionHelpers.getField(tts, "mParams");
        assertEquals(300, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));

        // Edit, then Update writes the change.
        click(detail, R.id.edit_btn);
        // The first tap switches the button to Update. The second writes the edited text to the
        // database and switches it back to Edit.
        assertEquals("Update", text(detail, R.id.edit_btn));
        type(detail, R.id.input_edittext, "vanakkam nanba");
        click(detail, R.id.edit_btn);
        assertEquals("Edit", text(detail, R.id.edit_btn));
        assertEquals("vanakkam nanba", notes().get(0).getText());

        click(detail, R.id.copy_btn);
        ClipboardManager cb = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("vanakkam nanba", cb.getPrimaryClip().getItemAt(0).getText().toString());
        click(detail, R.id.share_btn);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
        type(detail, R.id.input_edittext, " ");
        click(detail, R.id.share_btn);
        // Text of a single space counts as no text, so share shows a toast instead of a chooser.
        assertEquals("No text entered", toast());
    }
}
