package com.pelneto.sample.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.ui.add_word.ImageActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.utils.webview.LxWebContainerView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.SoapStandInServer;

/** Words and groups the tests put in the app's database, and waiting for the app's AsyncTasks. */
final class Vocab {
    /** For a test class: the stand-ins of the web service and the outside hosts (Drive, image search, jisho). */
    static TestRule standIns() {
        // As a @ClassRule, before() runs once before the first test and after() once after the
        // last.
        return new ExternalResource() {
            private SoapStandInServer server;

            @Override
            protected void before() throws IOException {
                server = SoapStandInServer.startAndPointJvm();
            }

            @Override
            protected void after() {
                // ExternalResource calls after() in a finally, so the server stops even when a
                // test fails.
                server.stop();
            }
        };
    }

    /**
     * Empties the bundled groups and words, so a test sees only its own. Each test is a new start of
     * the app, so Glide starts anew too: its static instance would keep loads that the last test's
     * looper never finished, and a new load of the same image would wait on them.
     */
    static void clear() {
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        Application.database.delete("catelog", null, null);
        Application.database.delete("MyWord", null, null);
    }

    static int group(String name) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        // insert returns the new row id, or -1 on failure; tests must use these ids, not fixed
        // numbers.
        return (int) Application.database.insert("catelog", null, v);
    }

    /** A word still to learn (favourite 1) or learned (0), with a Drive image. */
    static int word(int group, String name, int favourite) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("mean", name + " mean");
        v.put("your_mean", name + " own");
        v.put("spell", name + "-sp");
        v.put("groupID", group);
        v.put("image", "img1");
        v.put("favourite", favourite);
        return (int) Application.database.insert("MyWord", null, v);
    }

    /** Runs the main looper and lets background tasks finish until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms: about 10 s of sleep, plus the time the looper work takes.
        for (int i = 0; i < 200; i++) {
            // Idling first lets a condition that holds once queued work has run return without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);  // real time, for the app's background threads
            } catch (InterruptedException e) {
                // An interruption ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** The user's way to the word groups: the vocabulary card of the home screen. */
    static CategoryActivity openGroups(int groups) {
        MainActivityFresco home = Robolectric.buildActivity(MainActivityFresco.class).setup().get();
        // Action 1 is the vocabulary card; follow() builds the screen it started.
        home.onAction(1);
        CategoryActivity screen = follow(home, CategoryActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rcDetail);
        // Child views, not the adapter count: the tap in openGroup needs a laid-out row to aim at.
        waitFor(() -> grid.getChildCount() == groups);
        return screen;
    }

    /** Groups screen with one group, then a tap on it: its words, once the list holds the given rows. */
    static FavouriteActivity openGroup(int rows) {
        CategoryActivity groups = openGroups(1);
        RecyclerView grid = groups.findViewById(R.id.rcDetail);
        // The grid reads raw touches, so performClick on the row would not open it.
        touch(grid, grid.getChildAt(0), false);
        return showWords(groups, rows);
    }

    static FavouriteActivity showWords(Activity from, int rows) {
        FavouriteActivity screen = follow(from, FavouriteActivity.class);
        RecyclerView words = screen.findViewById(R.id.rcDetail);
        // Rows in the adapter are not enough; a child must be laid out too, unless the list is
        // hidden and lays out none.
        waitFor(() -> words.getAdapter().getItemCount() == rows && (words.getChildCount() > 0 || !words.isShown()));
        return screen;
    }

    /** A tap on a word, then on one of the four actions of the sheet it opens. */
    static void wordAction(FavouriteActivity screen, int row, int action) {
        RecyclerView words = screen.findViewById(R.id.rcDetail);
        click(words.getChildAt(row));
        RecyclerView sheet = screen.findViewById(R.id.recyclerView);
        // The sheet's four actions must be laid out before one of them can be clicked.
        waitFor(() -> sheet.getChildCount() == 4);
        click(sheet.getChildAt(action));
    }

    /** A tap, or a long press, on a row of a list that reads raw touches (the group grid). */
    static void touch(RecyclerView list, View row, boolean longPress) {
        // getLeft and getTop are relative to the list, which is what its touch events use.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress) {
            // Running the looper for 1 s passes the long-press timeout before the up event.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The same down time t makes the up part of the same gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as the user makes it; the looper then runs, as it would between two taps. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one has just started, which must be of the given type. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started, and the assert fails with the expected class
        // name.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Starts, as the system would, the activity the given one has just started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The started intent is passed on, so the new screen gets the extras its caller put in.
        T next = Robolectric.buildActivity(type, started(from, type)).setup().windowFocusChanged(true).get();
        waitFor(() -> true);
        // Drains the rest of the started intents, so the next started() sees only what comes after
        // this point.
        while (shadowOf(from).getNextStartedActivity() != null) {
            continue;  // what the screen left behind (a permission request)
        }
        return next;
    }

    static int count(String sql) {
        Cursor c = Application.database.rawQuery(sql, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** The page the dictionary tab (EnglishMeanFragment's web view) was last told to load. */
    static String dictionaryPage(Activity screen) {
        LxWebContainerView container = screen.findViewById(R.id.webView);
        // The web view is the container's first child.
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }

    /** A tap on the form's image, then the link an ImageActivity search hands back. */
    static void pickImage(Activity form, String link) {
        click(form.findViewById(R.id.imageView));
        Intent search = started(form, ImageActivity.class);
        // The search key handed on must be the word typed in the form.
        assertEquals(((TextView) form.findViewById(R.id.et_new_word)).getText().toString(), search.getStringExtra(MyConstant.WORD));
        shadowOf(form).receiveResult(search, 123, new Intent().putExtra(MyConstant.LINK, link));
    }

    /** Whether Glide has put an image it loaded into the view (maybe cross-faded over what was there). */
    static boolean showsImage(ImageView view) {
        Drawable d = view.getDrawable();
        // When the view already held a drawable, Glide cross-fades, and the loaded image is layer
        // 1 of the TransitionDrawable.
        return d instanceof GlideDrawable
                || d instanceof TransitionDrawable && ((TransitionDrawable) d).getDrawable(1) instanceof GlideDrawable;
    }
}
