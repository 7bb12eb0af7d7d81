/*
 * Walks the app from its launch intent through at most three screens. Each pass builds the
 * activity with the current intent, idles the looper and hands it to show, which prints the view
 * tree and draws it, and does the same for the latest showing dialog. It then clicks a dialog view
 * found by exact text and takes the next started intent. The only state kept across passes is
 * shot, which numbers the PNG files.
 */
package com.bellabex.txtturn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StandInServer;

/**
 * The host's part of starting the app (not a test; run it with `mvn -q test -Dtest=StartApp`):
 * starts the server stand-in, launches the manifest's LAUNCHER activity under Robolectric, and
 * follows the screens it opens. Each screen reached is printed (activity, dialog, visible texts)
 * and drawn to target/start-N.png. A dialog offering "同意" is answered as a person would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Incremented before use, so the first picture is start-1.png.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("txtturn.server", server.url());
        System.out.println("== Server stand-in at " + server.url());
        Context context = RuntimeEnvironment.getApplication();
        // Null when the package has no launcher activity, and then no screen is built.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Stops after three screens or when a screen starts nothing.
        for (int screens = 0; intent != null && screens < 3; screens++) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            show(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View agree = find(dialog.getWindow().getDecorView(), "同意");
                if (agree != null) {
                    agree.performClick();
                    idle();
                }
            }
            // Taking the intent removes it from the queue; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    private void idle() throws InterruptedException {
        // 20 rounds of 200 ms make 4 s of looper clock, and the 50 ms sleeps give about a second
        // of real time for other threads to post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        draw(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
            draw(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view, String indent) {
        // GONE and INVISIBLE views are left out together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id with no entry, and the line is then printed without a name.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // a generated id has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds two spaces of indent.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static View find(View view, String text) {
        // contentEquals compares characters only, so styled text still matches, but a label with
        // more text does not.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Searches depth first in child order, and the first match wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void draw(View view) throws Exception {
        // createBitmap throws for a zero width or height, so a view not yet laid out is skipped.
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Relative to the working directory; a later run with the same count overwrites the
        // earlier file.
        File file = new File("target/start-" + (++shot) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   drawn to " + file);
    }
}
