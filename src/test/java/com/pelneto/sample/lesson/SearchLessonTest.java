/*
 * Tests SearchLessonActivity, opened from the lesson sheet's search row, against a
 * SoapStandInServer shared by the class. A single test runs four steps in order on one screen: an
 * empty key, a key with spaces around it, opening a result, and a key that matches nothing.
 * Results are waited for with until, because they arrive after the search tap. The empty-key toast
 * is checked at once, without a wait.
 */
package com.pelneto.sample.lesson;

import static com.pelneto.sample.lesson.LessonFlow.follow;
import static com.pelneto.sample.lesson.LessonFlow.items;
import static com.pelneto.sample.lesson.LessonFlow.tap;
import static com.pelneto.sample.lesson.LessonFlow.tapRow;
import static com.pelneto.sample.lesson.LessonFlow.tapSheetRow;
import static com.pelneto.sample.lesson.LessonFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SoapStandInServer;

/** SearchLessonActivity, from the lesson sheet's search row, on the stand-in server's lessons. */
@RunWith(RobolectricTestRunner.class)
public class SearchLessonTest {
    private static SoapStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Search lessons by name and open one; an empty key asks for a word, a key matching nothing says so. */
    @Test
    public void searchAndOpenLesson() throws Exception {
        SearchLessonActivity search = follow(tapSheetRow(R.id.layout_search), SearchLessonActivity.class);
        EditText key = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.rcDetail);

        // Tapping with the field empty shows please_input_word at once, and no wait is needed
        // before reading the toast.
        tap(search.findViewById(R.id.txt_search));
        assertEquals(search.getString(R.string.please_input_word), ShadowToast.getTextOfLatestToast());

        // The spaces are dropped and case is ignored, so "  family " finds the five lessons
        // "Family 11" to "Family 15".
        key.setText("  family ");
        tap(search.findViewById(R.id.txt_search));
        until(() -> items(results).size() == 5);
        assertEquals("[Family 11, Family 12, Family 13, Family 14, Family 15]", items(results).toString());

        // Row 1 is "Family 12". This screen starts the detail screen with startActivity, which
        // getNextStartedActivity reads; the list screen starts it for a result instead.
        tapRow(results, 1);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailLessonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Family 12", ((Lesson) opened.getParcelableExtra(MyConstant.TOPIC)).name);
        assertEquals(MyConstant.FROM_LESSON, opened.getIntExtra(MyConstant.IS_FROM_TYPE, -9));

        key.setText("zebra");
        tap(search.findViewById(R.id.txt_search));
        // Waiting for the list to be empty also shows that the earlier five results are cleared,
        // not kept beside the new ones.
        until(() -> items(results).isEmpty());
        assertEquals("No lesson found", ShadowToast.getTextOfLatestToast());
        assertTrue(items(results).isEmpty());
    }
}
