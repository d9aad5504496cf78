package com.pelneto.sample.lesson;

import static com.pelneto.sample.lesson.LessonFlow.follow;
import static com.pelneto.sample.lesson.LessonFlow.tap;
import static com.pelneto.sample.lesson.LessonFlow.tapRow;
import static com.pelneto.sample.lesson.LessonFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * DetailLessonActivity opened from the saved-lessons list. The lesson file is fetched from a folder of
 * the test's through MyConstant.LINK_DOWN (a file: address), as the Drive link would serve it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailLessonTest {
    @Rule
    public TemporaryFolder drive = new TemporaryFolder();
    private final String linkDown = MyConstant.LINK_DOWN;

    @Before
    public void lessonOnDrive() throws Exception {
        Files.write(drive.newFile("k7.html").toPath(),
                "<html><body><p style=\"font-size:14.0pt\">Hiragana</p></body></html>".getBytes(StandardCharsets.UTF_8));
        MyConstant.LINK_DOWN = drive.getRoot().toURI().toString();
        Lesson lesson = new Lesson(7, null, "Kana", "Mori", "k7.html", true);
        lesson.sound = "snd7";
        DatabaseHelper.getInstance().insertLesson(lesson);
    }

    @After
    public void restoreLink() {
        MyConstant.LINK_DOWN = linkDown;
    }

    private static DetailLessonActivity openSavedLesson() throws Exception {
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class).putExtra("type_data", 6);
        LessonActivity lessons = Robolectric.buildActivity(LessonActivity.class, saved).setup().get();
        RecyclerView list = lessons.findViewById(R.id.rcDetail);
        until(() -> list.getChildCount() > 0);
        tapRow(list, 0);
        return follow(lessons, DetailLessonActivity.class);
    }

    /** Read a lesson: it is downloaded at the font size of the settings, saved for offline reading and read from there. */
    @Test
    public void readDownloadAtFontSizeAndSaveForOffline() throws Exception {
        SharePreUtils.saveSizeFont(RuntimeEnvironment.getApplication(), 18);
        DetailLessonActivity detail = openSavedLesson();
        View save = detail.findViewById(R.id.txt_download);
        until(() -> save.getVisibility() == View.VISIBLE);
        assertEquals("Kana", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        File temp = new File(detail.getFilesDir(), MyConstant.LESSON_NAME_TEMP);
        assertEquals(uri(temp), shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(read(temp).contains("font-size:18.0pt"));

        tap(save);
        File offline = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON + "/Kana.html");
        assertTrue(read(offline).contains("font-size:18.0pt"));
        assertEquals(View.GONE, save.getVisibility());

        DetailLessonActivity again = openSavedLesson();
        assertEquals(uri(offline), shadowOf((WebView) again.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.GONE, again.findViewById(R.id.txt_download).getVisibility());
        offline.delete();
    }

    /** The heart saves and unsaves the lesson in the database. */
    @Test
    public void favouriteToggle() throws Exception {
        DetailLessonActivity detail = openSavedLesson();
        ImageView heart = detail.findViewById(R.id.img_favourite);
        assertEquals(R.drawable.ic_love, shadowOf(heart.getDrawable()).getCreatedFromResId());

        tap(heart);
        assertEquals(0, DatabaseHelper.getInstance().getCountLessonFavourite());
        assertEquals(R.drawable.ic_unlove_blue, shadowOf(heart.getDrawable()).getCreatedFromResId());

        tap(heart);
        assertEquals(1, DatabaseHelper.getInstance().getCountLessonFavourite());
        assertEquals(R.drawable.ic_love, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /** The sound streams from its Drive link on the first tap; later taps pause and resume it. */
    @Test
    public void playPauseSound() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MyConstant.LINK_DOWN + "snd7"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        DetailLessonActivity detail = openSavedLesson();
        ImageView play = detail.findViewById(R.id.img_play);
        assertEquals(View.VISIBLE, play.getVisibility());

        tap(play);
        until(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause);

        tap(play);
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        tap(play);
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    private static String uri(File file) {
        return android.net.Uri.fromFile(file).toString();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
