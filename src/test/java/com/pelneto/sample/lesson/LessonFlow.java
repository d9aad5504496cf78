package com.pelneto.sample.lesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.ui.fresco.MainActivityFresco;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps the lesson tests share: the home screen's lesson sheet, following started screens, waiting for tasks. */
final class LessonFlow {

    /** Runs the main looper (and its clock) until the condition holds; background tasks run on real threads. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds: the looper clock moves 10 ms and the thread sleeps 20 ms each, about
        // 4 s of real time. A timeout is not reported here; the caller's next assertion fails
        // instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        // Runs what the last tasks posted after the condition came true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view wired by ButterKnife, whose debouncing listener takes one tap per main-looper turn. */
    static void tap(View view) {
        view.performClick();
        // Without this idle, a second tap in the same looper turn would be dropped by the
        // debounce.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the home screen's lesson sheet (card 0) and taps one of its rows. */
    static MainActivityFresco tapSheetRow(int rowId) {
        MainActivityFresco main = Robolectric.buildActivity(MainActivityFresco.class).setup().get();
        main.onAction(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is a dialog, so its row is found through ShadowDialog once idle has let it
        // show.
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        return main;
    }

    /** Starts the screen the given one started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the intent off the queue, so a second follow from the same screen gets the screen
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the started intent itself, so its extras reach the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The rows' items of a list, whether or not it is wrapped in the load-more adapter. */
    static List<Object> items(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof EndlessRecyclerAdapter) {
            adapter = ((EndlessRecyclerAdapter) adapter).getWrappedAdapter();
        }
        // A copy, so a later equality or toString check sees the rows as they were at this call.
        return new ArrayList<Object>(((BaseAdapter<?, ?>) adapter).getDataSource());
    }

    /** Whether the list shows the loading row after its items. */
    static boolean hasLoadingRow(RecyclerView list) {
        // The loading row is counted by the adapter but not in the data, e.g. 21 against 20.
        return list.getAdapter().getItemCount() > items(list).size();
    }

    /** Brings a row into view and taps it. */
    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // Scrolling lays the row out on a later pass, so its holder can be null until then.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private LessonFlow() {
    }
}
