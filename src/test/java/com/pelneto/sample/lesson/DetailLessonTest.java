/*
 * A lesson row is saved in the database and its HTML file is written to a temporary folder, and
 * MyConstant.LINK_DOWN is pointed at that folder. The lesson is then opened the way a user reaches
 * it: LessonActivity's saved list, a tapped row, then DetailLessonActivity. LINK_DOWN is a static
 * field shared by every test in the process. The @After therefore restores the value captured when
 * the test object was built; otherwise later tests would fetch from a folder that has already been
 * deleted. The sound test scripts ShadowMediaPlayer for a data source built from the same
 * LINK_DOWN prefix plus the lesson's sound name.
 */
package com.pelneto.sample.lesson;

import static com.pelneto.sample.lesson.LessonFlow.follow;
import static com.pelneto.sample.lesson.LessonFlow.tap;
import static com.pelneto.sample.lesson.LessonFlow.tapRow;
import static com.pelneto.sample.lesson.LessonFlow.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;

import java.io.IOException;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * DetailLessonActivity opened from the saved-lessons list. The lesson file is fetched from a folder of
 * the test's through MyConstant.LINK_DOWN (a file: address), as the Drive link would serve it.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailLessonTest {
    /**
     * TemporaryFolder makes a new folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder drive = new TemporaryFolder();
    /**
     * Captured at construction, before lessonOnDrive overwrites the static.
     */
    private final String linkDown = MyConstant.LINK_DOWN;

    @Before
    public void lessonOnDrive() throws Exception {
        // The file name matches the one in the Lesson row below, so the detail screen finds this
        // page.
        Files.write(drive.newFile("k7.html").toPath(),
                "<html><body><p style=\"font-size:14.0pt\">Hiragana</p></body></html>".getBytes(StandardCharsets.UTF_8));
        // toURI of an existing directory ends with a slash, so appending "k7.html" or "snd7" gives
        // an address inside the folder.
        MyConstant.LINK_DOWN = drive.getRoot().toURI().toString();
        Lesson lesson = new Lesson(7, null, "Kana", "Mori", "k7.html", true);
        // failedSoundIsTriedAgain builds its DataSource from LINK_DOWN + "snd7", which matches
        // this sound name.
        lesson.sound = "snd7";
        DatabaseHelper.getInstance().insertLesson(lesson);
    }

    @After
    public void restoreLink() {
        MyConstant.LINK_DOWN = linkDown;
    }

    private static DetailLessonActivity openSavedLesson() throws Exception {
        // Extra 6 selects the list in which the inserted saved lesson appears.
        Intent saved = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class).putExtra("type_data", 6);
        LessonActivity lessons = Robolectric.buildActivity(LessonActivity.class, saved).setup().get();
        RecyclerView list = lessons.findViewById(R.id.rcDetail);
        // Rows arrive from background work, so wait until the first row is laid out before tapping
        // it.
        until(() -> list.getChildCount() > 0);
        tapRow(list, 0);
        // follow asserts that the tap started DetailLessonActivity and builds that screen from the
        // recorded intent.
        return follow(lessons, DetailLessonActivity.class);
    }

    /** The heart saves and unsaves the lesson in the database. */
    @Test
    public void favouriteToggle() throws Exception {
        DetailLessonActivity detail = openSavedLesson();
        ImageView heart = detail.findViewById(R.id.img_favourite);
        // The lesson starts as saved, so the heart opens filled.
        assertEquals(R.drawable.ic_love, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // Each tap changes the database flag and the icon together; the count going from 1 to 0 to
        // 1 shows the toggle touches only this lesson.
        tap(heart);
        assertEquals(0, DatabaseHelper.getInstance().getCountLessonFavourite());
        assertEquals(R.drawable.ic_unlove_blue, shadowOf(heart.getDrawable()).getCreatedFromResId());

        tap(heart);
        assertEquals(1, DatabaseHelper.getInstance().getCountLessonFavourite());
        assertEquals(R.drawable.ic_love, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /** A sound that fails to stream shows the connection error; the next tap tries it again. */
    @Test
    public void failedSoundIsTriedAgain() throws Exception {
        // The key must equal the address the activity streams from, or the scripted exception and
        // media info never apply.
        DataSource sound = DataSource.toDataSource(MyConstant.LINK_DOWN + "snd7");
        ShadowMediaPlayer.addException(sound, new IOException("no stream"));
        DetailLessonActivity detail = openSavedLesson();
        ImageView play = detail.findViewById(R.id.img_play);
        tap(play);
        assertEquals(detail.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());

        // Clearing the static state removes the exception, so the same source can be given media
        // info instead.
        ShadowMediaPlayer.resetStaticState();
        // Duration 60000 ms with a 60000 ms preparation delay, so preparation never ends during
        // the test and the player is still preparing when the error arrives.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(60000, 60000));
        tap(play); // the stream breaks while it is being prepared
        // mediaPlayer is private; reflection reaches the player that is still preparing.
        MediaPlayer preparing = ReflectionHelpers.getField(detail, "mediaPlayer");
        // Clearing toasts ensures the next assertion sees the error listener's toast, not the one
        // from the first failure.
        ShadowToast.reset();
        shadowOf(preparing).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals(detail.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());

        // A zero preparation delay lets the third tap prepare at once, so playback can begin.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(play);
        // The icon switching to pause is the sign that playback started.
        until(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause);
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }
}
