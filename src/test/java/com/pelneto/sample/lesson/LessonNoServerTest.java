/*
 * Runs the lesson screens with nothing answering: the class starts a SoapStandInServer and stops
 * it at once, so the app's requests get no reply. A single test checks that the all-lessons and
 * new-lessons lists end in the connection-error dialog and that search ends in its "No lesson
 * found" toast. The error check reads the latest dialog's text, and the dialog record is reset
 * between the two lists so that one screen's dialog can't satisfy the other's wait.
 */
package com.pelneto.sample.lesson;

import static com.pelneto.sample.lesson.LessonFlow.follow;
import static com.pelneto.sample.lesson.LessonFlow.items;
import static com.pelneto.sample.lesson.LessonFlow.tap;
import static com.pelneto.sample.lesson.LessonFlow.tapSheetRow;
import static com.pelneto.sample.lesson.LessonFlow.until;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SoapStandInServer;

/** The lesson jobs with no server to answer: the JVM's http proxy points at a stand-in server that has stopped. */
@RunWith(RobolectricTestRunner.class)
public class LessonNoServerTest {

    @BeforeClass
    public static void noServer() throws Exception {
        // Started and then stopped right away, so the JVM stays pointed at a port where nothing
        // listens.
        SoapStandInServer.startAndPointJvm().stop();
    }

    /**
     * False while there is no dialog or it has no fontTextView, so until keeps polling rather than
     * failing on null. True only when the text equals the connection_error string.
     */
    private static boolean showsConnectionError(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.fontTextView);
        return message != null && message.getText().toString().equals(screen.getString(R.string.connection_error));
    }

    /** All and new lessons show the connection error; search finds nothing. */
    @Test
    public void listsAndSearchWithoutServer() throws Exception {
        // The all-lessons list ends in the error dialog and shows no rows.
        LessonActivity all = follow(tapSheetRow(R.id.layout_show_all), LessonActivity.class);
        until(() -> showsConnectionError(all));
        assertTrue(items(all.findViewById(R.id.rcDetail)).isEmpty());

        // Type 1 with count_update 2 is the new-lessons list, built directly rather than through
        // the sheet.
        Intent newLessons = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class)
                .putExtra("type_data", 1).putExtra("count_update", 2);
        ShadowDialog.reset();
        LessonActivity fresh = Robolectric.buildActivity(LessonActivity.class, newLessons).setup().get();
        until(() -> showsConnectionError(fresh));

        SearchLessonActivity search = follow(tapSheetRow(R.id.layout_search), SearchLessonActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("kana");
        tap(search.findViewById(R.id.txt_search));
        // With no reply, search ends in the same toast as a search that matches nothing.
        until(() -> "No lesson found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
