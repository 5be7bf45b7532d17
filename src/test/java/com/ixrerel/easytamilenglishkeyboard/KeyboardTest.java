/*
 * Exercises the input method service MyKeyboard by starting it on a focused EditText and feeding
 * it press, key and release calls the way KeyboardView would. Each test then reads back the editor
 * text, the labels on the current Keyboard, the suggestion RecyclerView or a drawn bitmap of the
 * input view. The setup, theme and settings screens write SharedPref values that the next start()
 * reads, so tests call start() again after changing them. setUp clears the singletons, runs
 * AsyncTasks inline so a tap's suggestion query ends before tap returns, and clears a static flag.
 */
package com.ixrerel.easytamilenglishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.intentfilter.androidpermissions.PermissionsActivity;
import com.ixrerel.easytamilenglishkeyboard.database.DBManager;
import com.ixrerel.easytamilenglishkeyboard.sharedPreference.SharedPref;

import github.ankushsachdeva.emojicon.EmojiconsPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/** The keyboard service, driven on a real editor, and its setup screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {
    /**
     * This component name is written as the default input method whenever a test needs the app's
     * screens to treat this keyboard as the selected one.
     */
    private static final String OURS = "com.ixrerel.easytamilenglishkeyboard/.MyKeyboard";
    /**
     * Robolectric gives each test a fresh application, so preferences and the database start
     * empty.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both fields are set by start(); every helper below except answerPermission needs start() to
     * have run first.
     */
    private MyKeyboard ime;
    private EditText edit;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        // Runnable::run executes each AsyncTask on the calling thread, so suggestion results are
        // already in the strip when tap() returns; the prefix test later swaps in an executor that
        // never runs them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The field is static, so a value left by one test would otherwise carry into the next.
        Constants.keyboardStateCheck = false;
    }

    /** Starts the keyboard on a focused editor in a window, as Android does for a text field. */
    private void start() {
        // A real activity gives the editor a window, which it needs in order to take focus and
        // supply an input connection.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        edit = new EditText(host);
        host.setContentView(edit);
        edit.requestFocus();
        // Marks the window as focused, as the system would, so the editor takes part in input like
        // a text field on screen.
        edit.getViewRootImpl().windowFocusChanged(true);
        // A new service is created on each call, so the preferences and theme saved since the last
        // start() decide its look.
        ime = Robolectric.buildService(MyKeyboard.class).create().get();
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(edit.onCreateInputConnection(info), info);
    }

    private KeyboardView kv() {
        // root is the service's inner view; the keyboard is found by id under it, so it exists
        // only after start().
        return ime.root.findViewById(R.id.keyboardview);
    }

    private Keyboard.Key key(String label) {
        for (Keyboard.Key k : kv().getKeyboard().getKeys()) {
            // String.valueOf turns a null label into "null", so key("null") finds the icon-only
            // shift key, as the English test does.
            if (label.equals(String.valueOf(k.label))) return k;
        }
        // Fails the test at once, naming the missing label, which usually means the expected page
        // is not shown.
        throw new AssertionError("no key " + label);
    }

    /** A tap as KeyboardView reports it: press, key, release. */
    private void tap(Object... keys) {
        for (Object k : keys) {
            // A String is resolved to the first code of the key with that label on the current
            // page; an Integer is sent as a raw code such as -1 or 32.
            int code = k instanceof String ? key((String) k).codes[0] : (Integer) k;
            ime.onPress(code);
            ime.onKey(code, null);
            ime.onRelease(code);
            // Runs what the key posted before the next key arrives, as would happen between real
            // taps.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text() {
        return edit.getText().toString();
    }

    private boolean shows(String label) {
        for (Keyboard.Key k : kv().getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(k.label))) return true;
        }
        return false;
    }

    private SharedPref prefs() {
        return SharedPref.getInstance(app);
    }

    private List<String> strip() {
        RecyclerView rv = ime.root.findViewById(R.id.suggestion_list);
        List<String> words = new ArrayList<>();
        // Without a measure and layout pass the RecyclerView binds no view holders, and the lookup
        // below would find none; 2000 px is wide enough to hold the strip's items.
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 100);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView t = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.suggestion_txt);
            // Hidden entries are kept as "<hidden>" rather than skipped, so list index i still
            // matches adapter position i for tapSuggestion.
            words.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "<hidden>");
        }
        return words;
    }

    private void tapSuggestion(int position) {
        RecyclerView rv = ime.root.findViewById(R.id.suggestion_list);
        // Needs a prior strip() or other layout pass, since a holder exists only for a position
        // that has been laid out.
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.suggestion_txt).performClick();
    }

    /** Answers the permission request that the app opened, as the user does in Android's dialog. */
    static void answerPermission(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        // The app's request starts a PermissionsActivity; building it from that intent plays the
        // part of the system dialog.
        PermissionsActivity asking = Robolectric.buildActivity(PermissionsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        // The mic may ask for exactly one permission, RECORD_AUDIO.
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked));
        // On a denial the permission is left ungranted, so the next mic tap asks again.
        if (grant) shadowOf(app).grantPermissions(asked);
        asking.onRequestPermissionsResult(1, asked,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // The asking activity closes itself after either answer.
        assertTrue(asking.isFinishing());
    }

    /** The input view as drawn: the colour of the bar background and of the first key. */
    private List<Integer> look() {
        View v = ime.root;
        // Width is pinned to the screen and height left unspecified, so the input view takes the
        // height it asks for, as in a real window.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        Keyboard.Key k = kv().getKeyboard().getKeys().get(0);
        // Samples two pixels: the middle of the top edge, 2 px down, for the bar, and a point 6 px
        // in from the first key's left edge at half its height; kv().getTop() converts from
        // keyboard to root coordinates, so a key at y 0, height 100 under a keyboard at top 150 is
        // sampled at row 200.
        return Arrays.asList(b.getPixel(v.getWidth() / 2, 2), b.getPixel(k.x + 6, kv().getTop() + k.y + k.height / 2));
    }

    @Test
    public void setupScreenEnablesSelectsAndSwitchesToOptions() {
        // With another input method as default, the setup screen starts on HomeFragment rather
        // than the options.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "other.ime/.Ime");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof HomeFragment);
        home.findViewById(R.id.enable_keyboard).performClick();
        // The enable button only sends the user to the system's input method settings.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The label changes only after the enabled list contains this package's MyKeyboard and the
        // activity resumes to check again.
        shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(
                new InputMethodInfo(app.getPackageName(), MyKeyboard.class.getName(), "Tamil", null)));
        // A pause and resume reruns the enabled check, as on returning from the system settings.
        c.pause().resume();
        assertEquals("Keyboard Enabled", ((TextView) home.findViewById(R.id.enable_txt)).getText().toString());

        home.findViewById(R.id.select_keyboard).performClick();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, OURS);
        // The home screen swaps its fragment on this broadcast once the default input method is
        // ours; the options fragment shown is TypingActivity.
        app.sendBroadcast(new Intent("android.intent.action.INPUT_METHOD_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment options = home.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(options instanceof TypingActivity);
        home.findViewById(R.id.keyboard_themes).performClick();
        assertEquals(ThemeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themeChoiceGivesTheKeyboardItsLayout() {
        start();
        // The look with no theme chosen, kept to compare against after the reset.
        List<Integer> plain = look();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        theme.findViewById(R.id.black_layout).performClick();
        // Picking a theme closes the theme screen.
        assertTrue(theme.isFinishing());
        theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // A fresh theme screen reads the saved choice back and shows its check mark.
        assertEquals(View.VISIBLE, theme.findViewById(R.id.black_layout_check).getVisibility());
        theme.findViewById(R.id.yellow_layout).performClick();
        start();
        // After black then yellow are picked, the bar pixel and the first-key pixel take these two
        // values.
        assertEquals(Arrays.asList(0xFF101010, 0xFFFBC02D), look());

        // Reset must bring back exactly the unthemed pixels.
        Robolectric.buildActivity(ThemeActivity.class).setup().get().findViewById(R.id.reset_tv).performClick();
        start();
        assertEquals(plain, look());
    }

    @Test
    public void allTenLayoutsLookDifferent() {
        Set<List<Integer>> looks = new HashSet<>();
        for (boolean black : new boolean[]{false, true}) {
            // The empty string leaves all four key-colour flags false, so 5 key choices times 2
            // bar choices give 10 combinations.
            for (String keys : new String[]{"", "isDefaultGrey", "isYellow", "isBlue", "isDarkRed"}) {
                prefs().savePref("isblack", black);
                for (String k : new String[]{"isDefaultGrey", "isYellow", "isBlue", "isDarkRed"}) {
                    // At most one key-colour flag is true in each round, so earlier rounds leave
                    // no flag behind.
                    prefs().savePref(k, k.equals(keys));
                }
                start();
                looks.add(look());
            }
        }
        // Ten distinct pixel pairs mean no two of the ten combinations draw the same bar and key
        // colours.
        assertEquals(10, looks.size());
    }

    @Test
    public void settingsSwitchesSaveAndTheKeyboardFollowsThem() throws Exception {
        KeyboardSettingActivity s = Robolectric.buildActivity(KeyboardSettingActivity.class).setup().get();
        LabeledSwitch suggestions = s.findViewById(R.id.auto_suggestion);
        LabeledSwitch vibration = s.findViewById(R.id.key_vibration);
        // The defaults with nothing saved: suggestions on, vibration off.
        assertTrue(suggestions.isChecked());
        assertFalse(vibration.isChecked());
        suggestions.performClick();
        vibration.performClick();
        s.<LabeledSwitch>findViewById(R.id.block_offensive_word).performClick();
        // A new screen must read back the three saved switch states.
        s = Robolectric.buildActivity(KeyboardSettingActivity.class).setup().get();
        assertFalse(s.<LabeledSwitch>findViewById(R.id.auto_suggestion).isChecked());
        assertTrue(s.<LabeledSwitch>findViewById(R.id.key_vibration).isChecked());
        assertTrue(s.<LabeledSwitch>findViewById(R.id.block_offensive_word).isChecked());

        // The database is created before the keyboard starts, so an empty strip here can only come
        // from the suggestion switch being off.
        DBManager.getInstance(app).createDataBase();
        start();
        tap("ம");
        // With vibration on, a key press vibrates for 70 ms.
        assertEquals(70, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // With suggestions off, a typed letter fills no strip even though the database has words.
        assertEquals(0, strip().size());
    }

    @Test
    public void typesTamilAndSwitchesPages() {
        start();
        assertTrue(shows("அ"));
        // Each ் combines with the consonant before it in the editor, so seven taps give the
        // four-syllable word.
        tap("வ", "ண", "க", "்", "க", "ம", "்");
        assertEquals("வணக்கம்", text());
        // Code -1 switches to the page that holds ஃ.
        tap(-1);
        assertTrue(shows("ஃ"));
        // ஸ is typed from that page, then -3 opens the number page.
        tap("ஸ", -3);
        assertTrue(shows("1"));
        // The அஆ key on the number page returns to the ஃ page, not to the base page.
        tap("7", "அஆ");
        assertTrue(shows("ஃ"));
        // -1 leaves the ஃ page for the base page and 32 commits a space: the word plus ஸ, 7 and a
        // space.
        tap(-1, 32);
        assertEquals("வணக்கம்ஸ7 ", text());
        assertTrue(shows("அ"));
        // Each -5 deletes one character, first the space then the 7, and 10 adds a newline.
        tap(-5, -5, 10);
        assertEquals("வணக்கம்ஸ\n", text());
    }

    @Test
    public void typingBetweenLettersLeavesTheCursorAfterTheWord() {
        start();
        // The cursor sits between a and b, so the word is typed in the middle of existing text.
        edit.setText("ab");
        edit.setSelection(1);
        // -101 switches to English; the typed word and its space go in at the cursor, giving "a" +
        // "hi" + " " + "b".
        tap(-101, "h", "i", 32);
        assertEquals("ahi b", text());
        // The cursor ends after the space, at 4, not at the end of the text.
        assertEquals(4, edit.getSelectionStart());
    }

    @Test
    public void englishCapsSymbolsAndRememberedLanguage() {
        start();
        tap(-101);
        assertTrue(shows("q"));
        // Switching to English stores false under isarabic_key, which start() reads back later.
        assertFalse(prefs().getBooleanPref("isarabic_key", true));
        // -1 between h and i makes i a capital, giving hI.
        tap("h", -1, "i");
        assertEquals("hI", text());
        // The shift key has no label, so it is found as "null"; after -1 it shows the caps-on
        // icon.
        assertEquals(R.drawable.ic_capson, shadowOf(key("null").icon).getCreatedFromResId());
        // -1 then -3 opens the symbol page with $; on it -1, 1111 and 333 move between the $ and £
        // pages and ABC returns to letters, and the text stays hI, so none of these keys commit
        // anything.
        tap(-1, -3);
        assertTrue(shows("$"));
        tap(-1);
        assertTrue(shows("£"));
        tap(1111);
        assertTrue(shows("$"));
        tap(333);
        assertTrue(shows("£"));
        tap("ABC");
        assertTrue(shows("q"));
        assertEquals("hI", text());

        // A new service starts in English because the stored flag says so.
        start();
        assertTrue(shows("q"));
        tap(-101);
        assertTrue(shows("அ"));
        assertTrue(prefs().getBooleanPref("isarabic_key", false));
    }

    @Test
    public void prefixFillsTheStripAndATapReplacesTheWord() throws Exception {
        DBManager.getInstance(app).createDataBase();
        start();
        tap("ம");
        List<String> tamil = strip();
        // One Tamil letter fills the strip with five words, each beginning with that letter.
        assertEquals(5, tamil.size());
        for (String w : tamil) assertTrue(w, w.startsWith("ம"));
        // Through the numbers page's ABC key, English words come in English mode.
        tap(32, -3, "ABC", "b", "o", "o");
        // boo matches three English words here.
        assertEquals(Arrays.asList("boob", "book", "boot"), strip());
        // Tapping position 1 replaces the typed boo with book and adds a space.
        tapSuggestion(1);
        assertEquals("ம book ", text());

        // With isoffensive on, the first word keeps its slot but its text is hidden, so positions
        // do not shift.
        prefs().savePref("isoffensive", true);
        tap("b", "o", "o");
        assertEquals(Arrays.asList("<hidden>", "book", "boot"), strip());
        // A letter typed while its query still runs: the strip holds just the typed word, which
        // is what a tap indexes.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        tap("t");
        assertEquals(Arrays.asList("boot"), strip());
        // Position 0 commits boot in place of the typed letters, again with a space after it.
        tapSuggestion(0);
        assertEquals("ம book boot ", text());
    }

    @Test
    public void emojiPanelCommitsAndDeletes() throws Exception {
        DBManager.getInstance(app).createDataBase();
        start();
        tap(-101, "b", "o");
        // Two English letters give five suggestions.
        assertEquals(5, strip().size());
        // Opening the emoji panel empties the strip.
        ime.root.findViewById(R.id.stickers).performClick();
        assertEquals(0, strip().size());
        // The panel is held in the private popupWindow field; a rename of that field breaks this
        // reflection.
        Field f = MyKeyboard.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        EmojiconsPopup popup = (EmojiconsPopup) f.get(ime);
        assertTrue(popup.isShowing());
        android.view.ViewGroup panel = (android.view.ViewGroup) popup.getContentView();
        // The test relies on the panel's child order: child 0 is the delete control, child 1 the
        // grid.
        GridView grid = (GridView) panel.getChildAt(1);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 3, 3);
        // Each grid item commits its emoji right after the typed bo.
        assertEquals("bo\uD83D\uDE00\uD83D\uDE0D", text());
        // One delete removes the whole last emoji, both of its UTF-16 chars.
        panel.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bo\uD83D\uDE00", text());

        // A second tap replaces the panel; the next field closes the one on screen.
        ime.root.findViewById(R.id.stickers).performClick();
        assertFalse(popup.isShowing());
        EmojiconsPopup second = (EmojiconsPopup) f.get(ime);
        assertTrue(second.isShowing());
        // Starting input again plays a new field taking focus.
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(edit.onCreateInputConnection(info), info);
        assertFalse(second.isShowing());
    }

    @Test
    public void micAsksForThePermissionThenCommitsBestResult() {
        start();
        // A letter first, so the spoken result is seen to go in after it.
        tap("அ");
        View mic = ime.root.findViewById(R.id.mic);
        // Without RECORD_AUDIO the mic opens the permission request instead of listening.
        mic.performClick();
        answerPermission(false);
        // On denial the toast lists the denied permissions.
        assertEquals("Denied: [android.permission.RECORD_AUDIO]", ShadowToast.getTextOfLatestToast());
        mic.performClick();
        answerPermission(true);
        assertEquals("Permissions Granted", ShadowToast.getTextOfLatestToast());
        // With the permission granted, the mic starts a SpeechRecognizer asking for ta_IN.
        mic.performClick();
        SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertEquals("ta_IN", shadowOf(r).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("வணக்கம்", "வணக்கம் நண்பா")));
        // Of the two results only the first, the best, is committed, so the text becomes அ +
        // வணக்கம், then க.
        shadowOf(r).triggerOnResults(results);
        tap("க");
        assertEquals("அவணக்கம்க", text());
    }

    @Test
    public void settingsKeyOpensHomeUnlessTheAppIsInFront() {
        start();
        // With the app not in front, the settings key starts HomeActivity from the service.
        ime.root.findViewById(R.id.setting).performClick();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a service, not an
        // activity.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // This keyboard as default plus a set-up HomeActivity count as the app being in front.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, OURS);
        Robolectric.buildActivity(HomeActivity.class).setup();
        start();
        // A keyboard started then hides its settings key.
        assertEquals(View.GONE, ime.root.findViewById(R.id.setting).getVisibility());
    }
}
