/*
 * Starts the app's backend server on port 8686 and opens MainActivity. It gives start-up about 3
 * seconds, then draws the window to target/start.png and prints every visible text, followed by
 * those of each dialog still showing. The server is stopped in finally, so the port is freed even
 * when a step fails.
 */
package com.zenmeza.mouse;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmeza.mouse.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Robolectric as its host; not part of the test suite. Run it with
 * {@code mvn -B test -Dtest=AppStart}: MyApp is created, the launcher activity opens as a user
 * opens it, the main screen is drawn to target/start.png and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer.start(8686);
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // 150 steps of 20 ms give start-up threads about 3 s, and the main looper runs after
            // each step so their results reach the screen.
            for (int i = 0; i < 150; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative, so a target directory must exist under the working directory.
            try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen drawn to target/start.png; visible texts:");
            printTexts(screen);
            // The shown-dialog list can include dialogs already dismissed, hence the isShowing
            // check.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("A dialog shows over it:");
                    printTexts(dialog.getWindow().getDecorView());
                }
            }
        } finally {
            BackendServer.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not shown, or that has a hidden ancestor, ends the walk for its whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        // Skips empty texts; TextView subclasses such as buttons are printed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
