/*
 * Walks from the manifest's launch intent to each next screen by reading class names out of the
 * intents, so it follows whatever the manifest and the splash button point to rather than fixed
 * classes. Each stage is idled or measured before show() draws it to a bitmap, saves a PNG and
 * prints the visible texts found by a recursive walk. The keyboard stage draws the input view
 * directly, since no window hosts the service here.
 */
package com.ixrerel.easytamilenglishkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start under Robolectric, Android's host here: the application from the manifest, its
 * launcher activity through the splash to the home screen, and the keyboard service on an editor.
 * It writes a PNG of each screen under target/screens and prints the texts shown. Not a test:
 * run it with mvn -B test -Dtest=Launcher (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        // The launch intent is the one the package manager gives for the app's launcher entry, so
        // a change of launcher activity in the manifest is followed here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        show("1-splash", splash.getWindow().getDecorView());
        // Five seconds of looper time lets the splash's delayed work run before the second
        // picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        show("2-splash-ready", splash.getWindow().getDecorView());

        splash.findViewById(R.id.btn_letgo).performClick();
        // Runs what the button click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> mainClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
        // Runs MainActivity's startup work before its screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        show("3-main", main.getWindow().getDecorView());

        InputMethodService ime = Robolectric.buildService(MyKeyboard.class).create().get();
        // The editor needs no window, since only the input view is drawn.
        EditText edit = new EditText(app);
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(edit.onCreateInputConnection(info), info);
        // No window shows the service, so its input view is created and started by hand, as the
        // system would do.
        View input = ime.onCreateInputView();
        ime.onStartInputView(info, false);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // Width is fixed to the screen and height left free, so the view takes the height it asks
        // for.
        input.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        input.layout(0, 0, input.getMeasuredWidth(), input.getMeasuredHeight());
        show("4-keyboard", input);
    }

    private static void show(String name, View view) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        // Bitmap.createBitmap rejects a zero size, so a view that was never laid out, at 0 by 0,
        // is drawn into a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        System.out.println("Screen " + name + " (" + file + "):" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A GONE or INVISIBLE view is skipped with all its children, so only what is shown is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        // KeyboardView draws its keys itself and has no child views for them, so labels come from
        // its Keyboard; an icon key with no label prints as icon.
        if (view instanceof KeyboardView) {
            for (Keyboard.Key key : ((KeyboardView) view).getKeyboard().getKeys()) {
                texts.append(" [").append(key.label != null ? key.label : "icon").append(']');
            }
        }
        // Children are visited depth first in index order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
