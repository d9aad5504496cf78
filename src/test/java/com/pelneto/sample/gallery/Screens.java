package com.pelneto.sample.gallery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Callable;

/** Waiting for the app's background work, and laying out a list so its rows bind. */
public final class Screens {
    private Screens() {
    }

    /** Idles the main looper until the condition holds (background tasks run on real threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The loop gives up after 400 × 20 ms, about 8 s. It idles before each check so results
        // the threads posted to the main looper are applied first.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Lets work that leaves nothing to wait for (a deletion not made) have its chance. */
    public static void settle() throws Exception {
        // This is a fixed 15 × 20 ms, about 300 ms, since there is no condition that could end it
        // early.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Scrolls the list to the position and returns that row's view once it is laid out. */
    public static View row(RecyclerView list, int position) {
        // A row is only laid out after the looper runs. findViewHolderForAdapterPosition returns
        // null for a position not laid out, which fails here.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
