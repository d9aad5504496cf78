package com.pelneto.sample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.SoapStandInServer;

/**
 * The start command (scripts/start.sh, see README "Start"): runs the app from its launcher intent with the
 * stand-in server up, prints the views and texts of the screen that is resumed after the splash hands over,
 * and writes target/start-screen.png. Not part of the test suite (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SoapStandInServer server = SoapStandInServer.startAndPointJvm();
        try {
            Activity activity = Launcher.launch();
            // Runs work the screens posted to the main looper, so the printed views are the
            // settled ones.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + activity.getClass().getName());
            print(activity.findViewById(android.R.id.content), "  ");
            View root = activity.getWindow().getDecorView();
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // A decor view that was never laid out has width or height 0. createBitmap then
                // throws, and the catch below reports it.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                System.out.println("Screenshot: " + png.getAbsolutePath());
            } catch (Exception | LinkageError e) {
                System.out.println("No screenshot: " + e);
            }
        } finally {
            // In finally, so the server stops even when the launch throws.
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // Hidden views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        // View.NO_ID is -1, so views without an id print no name.
        if (view.getId() > 0) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
