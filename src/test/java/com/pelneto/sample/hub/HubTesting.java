package com.pelneto.sample.hub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Waiting and clicking helpers shared by the hub, grammar and vocabulary screen tests. */
public final class HubTesting {
    private HubTesting() {
    }

    /** Runs the main looper, letting AsyncTasks finish on their threads, until cond holds (10 s at most). */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // 500 rounds of a 20 ms sleep give the 10 s bound. Idling first delivers results that
        // background threads posted to the main looper before each check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the loop, so a timeout fails the test with a message instead of
        // returning quietly.
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** Lets pending tasks and main-looper work run for about half a second. */
    public static void settle() throws InterruptedException {
        // 25 rounds × 20 ms ≈ 0.5 s. There is no condition here, so it always takes the full time.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs delayed main-looper work (debounces, posted clicks) due within ms. */
    public static void idleFor(long ms) {
        // This advances the looper's clock rather than sleeping, so delayed work runs at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Clicks a view of the most recent dialog (the bottom sheets). */
    public static void clickInSheet(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** Clicks the row at position once the list has laid it out. */
    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        // The view holder stays null until the row is bound, so the click has to wait for layout.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text a row of the list shows in its view textId, once the list has laid the row out. */
    public static String rowText(RecyclerView list, int position, int textId) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    /** The next activity started by from, which must exist. */
    public static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name. An intent without a component
        // fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
