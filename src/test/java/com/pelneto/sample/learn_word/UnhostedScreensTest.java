/*
 * Runs three fragments that no activity in the app adds, each inside a plain AppCompatActivity
 * built by host, and checks what they read from and write to the shared Application.database. The
 * two list tests first seed topic rows with addTopic, then wait until the list adapter reaches the
 * expected count before tapping rows. They assert on the topic favourite flag, found with
 * topicFavourite, or on the intent the fragment starts. The drag test builds its question in
 * memory and drives raw touch events through the meanings list. It then checks each row's border
 * drawable after the result button is tapped.
 */
package com.pelneto.sample.learn_word;

import static com.pelneto.sample.learn_word.QuizFlow.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.MultipleChoice;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.favourite.fragment.Word3000Fragment;
import com.pelneto.sample.ui.favourite.fragment.Word600Fragment;
import com.pelneto.sample.ui.learn_word.fragment.ItemMutilpeChoiceFragment;
import com.pelneto.sample.ui.live_show.LiveShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens nothing in the app hosts (Word600Fragment, Word3000Fragment,
 * ItemMutilpeChoiceFragment); the fragments run here in a bare activity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnhostedScreensTest {

    /**
     * Builds and sets up a bare activity and adds the fragment into android.R.id.content with
     * commitNow, so the fragment is attached synchronously. It then idles so that work posted
     * while the fragment was created runs before the caller looks up views.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** Words of the topic table: name t<i>, group "group" and groupID. */
    private static void addTopic(int count, int group, int groupId) {
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            // The name joins group, groupId and index, so addTopic(3, 1, 0) gives t100, t101 and
            // t102, and addTopic(2, 2, 0) gives t220 and t221. Names stay distinct across calls
            // with different groups, which topicFavourite relies on to find one row.
            values.put("name", "t" + group + groupId + i);
            values.put("mean", "m" + i);
            // The column name is quoted because group is an SQL keyword.
            values.put("\"group\"", group);
            values.put("groupID", groupId);
            Application.database.insert("topic", null, values);
        }
    }

    /** The topic table's favourite flag of a word, by its name. */
    private static int topicFavourite(String name) {
        try (Cursor cursor = Application.database.rawQuery("select favourite from topic where name = ?", new String[]{name})) {
            // The name must match a row; the flag of the first matching row is returned.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static String title(RecyclerView list, int position) {
        // findViewByPosition only finds rows that are currently laid out, so the position must be
        // on screen.
        return text(list.getLayoutManager().findViewByPosition(position), R.id.txtTitle);
    }

    /** Group 1 of the topic table; the heart saves the topic's flag; the button starts the slideshow. */
    @Test
    public void word600ListsGroupOneTogglesFavouriteAndStartsSlideshow() {
        // Three rows go to group 1 and two to group 2. The count of 3 awaited below therefore also
        // shows that group 2 is left out.
        addTopic(3, 1, 0);
        addTopic(2, 2, 0);
        AppCompatActivity activity = host(new Word600Fragment());
        RecyclerView list = activity.findViewById(R.id.rcDetail);
        // The adapter may fill after host returns, so the count is polled rather than asserted at
        // once.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("t100", title(list, 0));
        // Row 1 is t101, so tapping its heart must set that word's favourite to 1 in the topic
        // table.
        click(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_heart));
        assertEquals(1, topicFavourite("t101"));
        click(activity.findViewById(R.id.fab_add_new));
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), show.getComponent().getClassName());
        // The slideshow receives all three listed words. The position extra is 1 here, after row
        // 1's heart was tapped.
        assertEquals(3, show.getParcelableArrayListExtra(MyConstant.TOPIC).size());
        assertEquals(1, show.getIntExtra(MyConstant.POSITION, -1));
    }

    /** Word3000Fragment lists groupID 2 of the topic table; the heart saves the topic's flag. */
    @Test
    public void word3000ListsGroupIdTwoAndTogglesFavourite() {
        // groupID 1 gets t010 and t011, and groupID 2 gets t020, t021 and t022; only the latter
        // three may be listed.
        addTopic(2, 0, 1);
        addTopic(3, 0, 2);
        AppCompatActivity activity = host(new Word3000Fragment());
        RecyclerView list = activity.findViewById(R.id.rcDetail);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("t020", title(list, 0));
        click(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_heart));
        // Row 1 is t021, the second word of groupID 2.
        assertEquals(1, topicFavourite("t021"));
    }

    /** Meanings are dragged beside their words; the check marks each row right (green) or wrong (red). */
    @Test
    public void meaningsAreDraggedAndChecked() {
        // Four words n0 to n3 with meanings m0 to m3 and ids 1 to 4, so the correct meaning of row
        // i is "m" + i, which the final loop checks.
        List<Vocabulary> words = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Vocabulary word = new Vocabulary();
            word.id = i + 1;
            word.name = "n" + i;
            word.mean = "m" + i;
            words.add(word);
        }
        MultipleChoice question = new MultipleChoice();
        question.vocabularyList = words;
        // The same list serves as the question's vocabulary and as the candidates passed to the
        // fragment.
        AppCompatActivity activity = host(ItemMutilpeChoiceFragment.newInstance(0, question, words));
        RecyclerView names = activity.findViewById(R.id.rc_word);
        RecyclerView means = activity.findViewById(R.id.rc_mean);
        assertEquals("n2", text(names.getChildAt(2), R.id.txt_word));
        // The displayed order of the meanings is not asserted; only the swap of the first two rows
        // is.
        String first = text(means.getChildAt(0), R.id.txt_word);
        String second = text(means.getChildAt(1), R.id.txt_word);

        View row0 = means.getChildAt(0);
        View row1 = means.getChildAt(1);
        // The press starts at the horizontal middle of row 0 and at its vertical middle in the
        // list's coordinates.
        float x = row0.getWidth() / 2f;
        float y = row0.getTop() + row0.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        means.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The touch helper takes over the gesture at the first move, and moves rows from the next.
        for (float to : new float[]{y + 1, row1.getTop() + row1.getHeight() * 0.9f}) {
            // The first move is only 1 px and starts the drag. The second lands 90% of the way
            // down row 1, past its middle, so the helper swaps the two rows.
            means.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
            // Idling between moves lets the layout and animation work the helper posts run before
            // the next event.
            idle();
        }
        // Releasing at the last move point ends the drag with the row in its new place.
        means.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, row1.getTop() + row1.getHeight() * 0.9f, 0));
        idle();
        // After the drop, rows 0 and 1 have exchanged meanings.
        assertEquals(second, text(means.getLayoutManager().findViewByPosition(0), R.id.txt_word));
        assertEquals(first, text(means.getLayoutManager().findViewByPosition(1), R.id.txt_word));

        // Tapping layout_result runs the check that colours every row.
        click(activity.findViewById(R.id.layout_result));
        for (int i = 0; i < 4; i++) {
            View row = means.getLayoutManager().findViewByPosition(i);
            // A row is right when its meaning equals m plus its index. For example, row 0 now
            // holds the former second meaning, so it is green only if that meaning is m0.
            boolean right = text(row, R.id.txt_word).equals("m" + i);
            // The row's first child carries the coloured border.
            assertEquals(right ? R.drawable.border_item_detail_press_cateogory_green : R.drawable.border_item_detail_press_cateogory_red,
                    background(((ViewGroup) row).getChildAt(0)));
        }
    }
}
