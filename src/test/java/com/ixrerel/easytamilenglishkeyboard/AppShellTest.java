/*
 * Drives the app's outer screens under Robolectric. The splash screen hides its button until the
 * main looper's clock moves on, then opens MainActivity and finishes. MainActivity's four buttons
 * each start their own screen, also on the second tap behind the interstitial gate. The options
 * menu and back key lead to a share intent, a link and an exit dialog. Every test first clears the
 * process-wide singletons, so each fresh app and data dir gets new objects.
 */
package com.ixrerel.easytamilenglishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixrerel.easytamilenglishkeyboard.ads.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Before
    public void setUp() throws Exception {
        // DBManager and TextToSpeechHelper keep static instances across tests, so without this a
        // test would reuse objects bound to the previous test's app.
        Singletons.reset();
    }

    @Test
    public void splashShowsLetsGoAndOpensMain() {
        // The manifest must name Global as the application class, or the ad code the home screen
        // relies on would not be set up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View letsGo = splash.findViewById(R.id.btn_letgo);
        assertEquals(View.GONE, letsGo.getVisibility());
        // Advances the looper's virtual clock by five seconds so the splash's delayed work runs;
        // before this the button is still GONE and the loading layout still shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, letsGo.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.loading_layout).getVisibility());

        letsGo.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting MainActivity, so back from the home screen
        // does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheirScreensAlsoThroughTheAdGate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work MainActivity posted at startup; the database file named by the string
        // resource must exist once that work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getDatabasePath(main.getString(R.string.database_name)).exists());
        int[] buttons = {R.id.speaktranslate, R.id.voiceTranslator, R.id.voiceTyping, R.id.voicekey};
        Class<?>[] screens = {SpeakTranslate.class, VoiceTranslator.class, VoiceInputActivity.class, HomeActivity.class};
        // Two rounds, so that each button is tapped once directly and once behind the interstitial.
        for (int round = 0; round < 2; round++) {
            // Index i pairs buttons[i] with screens[i], so both arrays must keep the same length
            // and order.
            for (int i = 0; i < buttons.length; i++) {
                main.findViewById(buttons[i]).performClick();
                // Idling lets a click that went through the ad gate finish and start its screen
                // before the next started activity is read.
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(main).getNextStartedActivity();
                // The message names the button index and round, so a failure shows which tap
                // started nothing.
                assertNotNull("button " + i + " round " + round, next);
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void menuSharesAndBackShowsExitDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Going by the code, action_add sends ACTION_SEND and action_settings opens
        // Constants.moreAppsLink, whatever the ids suggest.
        shadowOf(main).clickMenuItem(R.id.action_add);
        assertEquals(Intent.ACTION_SEND, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(Constants.moreAppsLink, shadowOf(main).getNextStartedActivity().getDataString());

        // Each back press opens a new exit dialog, so the latest dialog is read again before each
        // button is clicked.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        // Only the store-link prefix is checked, so the package id that follows it may change
        // without breaking this test.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(main.isFinishing());
    }
}
