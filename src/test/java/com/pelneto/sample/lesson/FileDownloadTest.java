/*
 * Empty files are written into the app's lesson and grammar folders, and FileDownloadActivity is
 * opened from the downloads row of the home screen's lesson sheet. Listing, single deletion and
 * clear-all are each checked against both the adapter's items and the files on disk. savedFiles
 * first empties both folders, so each test sees exactly the two files it creates, whatever earlier
 * tests left behind.
 */
package com.pelneto.sample.lesson;

import static com.pelneto.sample.lesson.LessonFlow.follow;
import static com.pelneto.sample.lesson.LessonFlow.items;
import static com.pelneto.sample.lesson.LessonFlow.tap;
import static com.pelneto.sample.lesson.LessonFlow.tapRow;
import static com.pelneto.sample.lesson.LessonFlow.tapSheetRow;
import static com.pelneto.sample.lesson.LessonFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.FileDownload;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.utils.CommonUtil;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** FileDownloadActivity, from the lesson sheet's downloads row, on files the test saves. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {
    /**
     * These are the app's fixed folders rather than temporary ones, which is why savedFiles clears
     * them first.
     */
    private final File lessons = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON);
    private final File grammar = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_GRAMMAR);

    @Before
    public void savedFiles() throws Exception {
        // The folders must exist before their contents are deleted and new files are created in
        // them.
        lessons.mkdirs();
        grammar.mkdirs();
        CommonUtil.deleteAllFileSave(lessons.getPath());
        CommonUtil.deleteAllFileSave(grammar.getPath());
        // Empty files are enough, since only the names are listed.
        new File(lessons, "Kana.html").createNewFile();
        new File(grammar, "Articles 11.html").createNewFile();
    }

    private static FileDownloadActivity openDownloads() throws Exception {
        FileDownloadActivity downloads = follow(tapSheetRow(R.id.layout_file_download), FileDownloadActivity.class);
        // The list fills off the main thread; wait until both files are shown.
        until(() -> items(downloads.findViewById(R.id.rcDetail)).size() == 2);
        return downloads;
    }

    /**
     * Names are joined with ';' so one assertion checks both which files are listed and their
     * order.
     */
    private static String names(FileDownloadActivity downloads) {
        StringBuilder names = new StringBuilder();
        for (Object file : items(downloads.findViewById(R.id.rcDetail))) {
            names.append(((FileDownload) file).fileName).append(';');
        }
        return names.toString();
    }

    /** Lesson files then grammar files are listed; tapped rows are deleted with the bin, which shows only while a row is chosen. */
    @Test
    public void listSelectAndDelete() throws Exception {
        FileDownloadActivity downloads = openDownloads();
        assertEquals("Kana.html;Articles 11.html;", names(downloads));
        RecyclerView list = downloads.findViewById(R.id.rcDetail);
        // Each row title is its 1-based position followed by the file name.
        assertEquals("1. Kana.html", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        View bin = downloads.findViewById(R.id.img_delete);
        assertEquals(View.GONE, bin.getVisibility());

        tapRow(list, 1);
        assertEquals(View.VISIBLE, bin.getVisibility());
        // Two taps on row 0 choose it and then unchoose it, leaving only row 1, the grammar file,
        // chosen for the bin.
        tapRow(list, 0);
        tapRow(list, 0);
        tap(bin);
        // Deletion completes in the background; wait until one item is left.
        until(() -> items(list).size() == 1);
        assertEquals("Kana.html;", names(downloads));
        // The file is removed from disk, not only from the list.
        assertFalse(new File(grammar, "Articles 11.html").exists());
        // With no row chosen after the deletion, the bin hides again.
        assertEquals(View.GONE, bin.getVisibility());
    }

    /** Clear-all asks first, then empties both folders. */
    @Test
    public void deleteAllAfterConfirming() throws Exception {
        FileDownloadActivity downloads = openDownloads();
        tap(downloads.findViewById(R.id.fab_clear_all));
        // No idle here; the wait below runs the main looper.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        until(() -> items(downloads.findViewById(R.id.rcDetail)).isEmpty());
        // list() returns null for a folder that does not exist, so these checks also show that the
        // folders remain and only their files are gone.
        assertEquals(0, lessons.list().length);
        assertEquals(0, grammar.list().length);
    }
}
