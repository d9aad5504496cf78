/*
 * Each test starts from the rows put in by putUnit and reaches the screens through the UI.
 * unitSheet builds MainDrawerActivity, picks unit 2 in the drawer and returns the sheet it opens;
 * unitWords goes on from that sheet to VocabularyActivity. Results are read from views, from the
 * intents the activities started, and from SharePreUtils, where a picked part is saved for the
 * next launch. The HubTesting helpers wait and idle the main looper, since lists fill and dialogs
 * appear only after queued work runs.
 */
package com.pelneto.sample.drawer;

import static com.pelneto.sample.hub.HubTesting.clickRow;
import static com.pelneto.sample.hub.HubTesting.idleFor;
import static com.pelneto.sample.hub.HubTesting.rowText;
import static com.pelneto.sample.hub.HubTesting.start;
import static com.pelneto.sample.hub.HubTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.drawer.MainDrawerActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.ui.vocabulary.VocabularyActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The textbook browser MainDrawerActivity, and the unit words it opens (VocabularyActivity).
 * Their data: class L6's second unit, with two parts, a grammar page and two words.
 */
@RunWith(RobolectricTestRunner.class)
public class TextbookTest {
    /**
     * Set by each test or by unitSheet; list and unitWords read it, so it must be set before they
     * are called.
     */
    private MainDrawerActivity drawer;

    @Before
    public void putUnit() {
        // Set before any activity starts, so the player used by the lessons can take music.mp3 and
        // play it in partShowsItsLessonsAndPlaysTheirSound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // any sound decodes
        // The second drawer row; its titleTranslate becomes the sheet title "Bài 2 : Nhà của em".
        // The first row, "Unit 1: My new school", is not put here, so it must already be in the
        // database.
        Application.database.execSQL("insert into ClassUnit (id, classID, unitID, title, titleTranslate) values (2, 'L6', 'L6U2', 'Unit 2: My home', 'Nhà của em')");
        // Put in before Getting started, yet the sheet lists it second, so insertion order does
        // not decide the order of the parts.
        Application.database.execSQL("insert into Unit (id, classID, title, page, unitLesson, sort) values ('L6U2B', 'L6', 'Unit 2: Skills', 'Skills', 'L6U2', 2)");
        Application.database.execSQL("insert into Unit (id, classID, title, page, unitLesson, sort) values ('L6U2A', 'L6', 'Unit 2: Getting started', 'Getting started', 'L6U2', 1)");
        // The only lesson with both a sound and a transcript;
        // partShowsItsLessonsAndPlaysTheirSound opens it and plays it.
        Application.database.execSQL("insert into UnitLesson (id, unitID, sort, title, titleTranslate, sound, transcript, answer) values (10, 'L6U2A', 1, 'Listen', 'Nghe', 'music.mp3', 'This is my house.', '')");
        Application.database.execSQL("insert into UnitLesson (id, unitID, sort, title, titleTranslate, sound, transcript, answer) values (11, 'L6U2A', 2, 'Answer', 'Trả lời', '', '', 'a big kitchen')");
        // The Skills part's lone lesson, which relaunchReopensTheSavedPart expects to open by
        // itself.
        Application.database.execSQL("insert into UnitLesson (id, unitID, sort, title, titleTranslate, sound, transcript, answer) values (12, 'L6U2B', 1, 'Read', 'Đọc', '', 'My room is small.', '')");
        // Unit 2's only grammar page; unitWithoutGrammarHidesItsHeading deletes it before opening
        // the sheet.
        Application.database.execSQL("insert into GrammerLesson (id, unitID, title, content) values (2, 'L6U2', 'There is, there are', '<p>There is a sofa.</p>')");
        // Stored under unitID 'U2', while VocabularyActivity is started with "L6U2", yet
        // unitWordsAreListed still lists both words. The spell is shown wrapped in slashes, and
        // lamp's empty spell hides its spell view.
        Application.database.execSQL("insert into VocabularyLesson (id, unitID, word, spell, mean) values (10, 'U2', 'sofa', 'ˈsəʊfə', 'ghế sofa')");
        Application.database.execSQL("insert into VocabularyLesson (id, unitID, word, spell, mean) values (11, 'U2', 'lamp', '', 'đèn')");
    }

    @After
    public void endClickDebounce() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends here, not in the next test
    }

    /**
     * Looks ids up in the drawer activity, not in a dialog.
     */
    private RecyclerView list(int id) {
        return drawer.findViewById(id);
    }

    /** Starts the browser as Android does (no extras) and picks unit 2 in the drawer; returns its sheet. */
    private Dialog unitSheet() throws Exception {
        drawer = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        shadowOf(drawer).getNextStartedActivity(); // storage permission request
        // The drawer must hold both class units before row 1, which is unit 2, can be clicked.
        waitFor(() -> list(R.id.rc_drawer).getAdapter().getItemCount() == 2);
        clickRow(list(R.id.rc_drawer), 1);
        // Half a second of main-looper time lets the sheet open before the latest dialog is read.
        idleFor(500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Getting started and Skills, the two parts put in by putUnit.
        waitFor(() -> ((RecyclerView) sheet.findViewById(R.id.rcLesson)).getAdapter().getItemCount() == 2);
        return sheet;
    }

    @Test
    public void drawerListsTheClassUnits() throws Exception {
        drawer = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        // The class button reads "Lớp 6", matching classID L6 of the units put in by putUnit.
        assertEquals("Lớp 6", ((TextView) drawer.findViewById(R.id.btn_class)).getText().toString());
        waitFor(() -> list(R.id.rc_drawer).getAdapter().getItemCount() == 2);
        // The menu icon starts opening the drawer, but the slide only finishes over the frames
        // below.
        drawer.findViewById(R.id.img_menu).performClick();
        DrawerLayout layout = drawer.findViewById(R.id.layout_drawer);
        for (int frame = 0; frame < 20; frame++) { // the slide advances on each drawn frame
            idleFor(50);
            layout.computeScroll();
        }
        assertTrue(layout.isDrawerOpen(Gravity.LEFT));
        assertEquals("Unit 1: My new school", rowText(list(R.id.rc_drawer), 0, R.id.txt_name));
        assertEquals("Unit 2: My home", rowText(list(R.id.rc_drawer), 1, R.id.txt_name));
    }

    @Test
    public void partShowsItsLessonsAndPlaysTheirSound() throws Exception {
        Dialog sheet = unitSheet();
        // Picking part 0, Getting started, loads its two lessons into the main list, sets the
        // heading and saves the part id.
        clickRow(sheet.findViewById(R.id.rcLesson), 0);
        RecyclerView lessons = list(R.id.recycler);
        waitFor(() -> lessons.getAdapter().getItemCount() == 2);
        assertEquals("Unit 2: Getting started", ((TextView) drawer.findViewById(R.id.txt_unitLesson)).getText().toString());
        // relaunchReopensTheSavedPart restores this saved id on the next start.
        assertEquals("L6U2A", SharePreUtils.getClassUnitLessonPart(drawer));

        // A click on the lesson row opens it and shows its content and transcript.
        clickRow(lessons, 0);
        View row = lessons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_content).getVisibility());
        assertEquals("This is my house.", ((TextView) row.findViewById(R.id.tv_transcript)).getText().toString());
        lessons.getAdapter().notifyItemChanged(0); // an opened lesson stays open when bound again
        idleFor(50);
        row = lessons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_content).getVisibility());
        // The same play button toggles: the first click starts the adapter's player, and the
        // second leaves it not playing.
        row.findViewById(R.id.imgPlay).performClick();
        assertTrue(drawer.recyclerAdapter.mediaPlayer.isPlaying());
        row.findViewById(R.id.imgPlay).performClick();
        assertFalse(drawer.recyclerAdapter.mediaPlayer.isPlaying());
    }

    @Test
    public void relaunchReopensTheSavedPart() throws Exception {
        // Saved before the activity is built, as a previous session would have left it.
        SharePreUtils.saveClassUnitLessonPart(RuntimeEnvironment.getApplication(), "L6U2B");
        drawer = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        assertEquals("Unit 2: Skills", ((TextView) drawer.findViewById(R.id.txt_unitLesson)).getText().toString());
        RecyclerView lessons = list(R.id.recycler);
        waitFor(() -> lessons.getAdapter().getItemCount() == 1);
        waitFor(() -> lessons.getChildCount() == 1
                && lessons.getChildAt(0).findViewById(R.id.layout_content).getVisibility() == View.VISIBLE); // a lone lesson opens
        // With the saved part restored, the show-lesson button is hidden.
        assertEquals(View.GONE, drawer.findViewById(R.id.btn_show_lesson).getVisibility());

        drawer.findViewById(R.id.img_grammar).performClick(); // the saved part's unit
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Bài 2 : Nhà của em", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void unitWithoutGrammarHidesItsHeading() throws Exception {
        // Removing unit 2's only grammar page before the sheet opens leaves it with no pages.
        Application.database.execSQL("delete from GrammerLesson where unitID = 'L6U2'");
        Dialog sheet = unitSheet();
        waitFor(() -> sheet.findViewById(R.id.txt_title_grammar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) sheet.findViewById(R.id.rcPage)).getAdapter().getItemCount());
    }

    @Test
    public void unitSheetOpensGrammarPartsAndVocabulary() throws Exception {
        Dialog sheet = unitSheet();
        assertEquals("Bài 2 : Nhà của em", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView parts = sheet.findViewById(R.id.rcLesson);
        assertEquals("Getting started", rowText(parts, 0, R.id.txt_name));
        assertEquals("Skills", rowText(parts, 1, R.id.txt_name));

        RecyclerView pages = sheet.findViewById(R.id.rcPage);
        // Grammar pages are numbered from 1 and their titles title-cased, so 'There is, there are'
        // shows as "1. There Is, There Are".
        assertEquals("1. There Is, There Are", rowText(pages, 0, R.id.txt_name));
        clickRow(pages, 0);
        Intent page = shadowOf(drawer).getNextStartedActivity();
        // The page must be marked MyConstant.FROM_SACH_GIAI; 99 comes back only if the extra is
        // missing.
        assertEquals(MyConstant.FROM_SACH_GIAI, page.getIntExtra(MyConstant.IS_FROM_TYPE, 99));
        DetailLessonActivity detail = start(page);
        // The detail screen shows the stored title as is, unlike the numbered, title-cased row.
        assertEquals("There is, there are", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        // The Lesson passed in the intent carries the page's HTML unchanged.
        assertEquals("<p>There is a sofa.</p>", ((Lesson) page.getParcelableExtra(MyConstant.TOPIC)).content);

        sheet.findViewById(R.id.txt_vocabulary).performClick();
        // Vocabulary and email are started for a result, so they are read with
        // getNextStartedActivityForResult, not getNextStartedActivity.
        Intent words = shadowOf(drawer).getNextStartedActivityForResult().intent;
        assertEquals(VocabularyActivity.class.getName(), words.getComponent().getClassName());
        assertEquals("L6U2", words.getStringExtra("UnitID"));

        sheet.findViewById(R.id.layout_email).performClick();
        Intent mail = shadowOf(drawer).getNextStartedActivityForResult().intent;
        // Email goes through a chooser that wraps the send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject is the app name joined to the unit id by an underscore.
        assertEquals(drawer.getString(R.string.app_name) + "_L6U2", send.getStringExtra(Intent.EXTRA_SUBJECT));
        sheet.findViewById(R.id.layout_rating).performClick();
        // Rating opens the app's market page by its package name.
        assertEquals("market://details?id=com.pelneto.sample", shadowOf(drawer).getNextStartedActivity().getDataString());
    }

    /** Opens unit 2's words from its sheet. */
    private VocabularyActivity unitWords() throws Exception {
        // Opens the same sheet, taps the vocabulary entry, and runs the started intent as a
        // VocabularyActivity.
        unitSheet().findViewById(R.id.txt_vocabulary).performClick();
        return start(shadowOf(drawer).getNextStartedActivity());
    }

    @Test
    public void unitWordsAreListed() throws Exception {
        VocabularyActivity words = unitWords();
        // The title numbers the unit the same way the sheet does: "Từ vựng bài 2".
        assertEquals("Từ vựng bài 2", ((TextView) words.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView list = words.findViewById(R.id.rcDetail);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("sofa", rowText(list, 0, R.id.txt_word));
        assertEquals("ghế sofa", rowText(list, 0, R.id.txt_mean));
        assertEquals("/ˈsəʊfə/", rowText(list, 0, R.id.txt_spell));
        // Lamp's spell is empty, so its row hides the spell view.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_spell).getVisibility());
    }

    @Test
    public void unitWordIsSpokenAndAdded() throws Exception {
        VocabularyActivity words = unitWords();
        RecyclerView list = words.findViewById(R.id.rcDetail);
        // Row 1, lamp, may not be bound yet right after the activity starts.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the system's engine is up
        // Once the engine reports success, the activity sets English as the speech language.
        assertEquals(Locale.ENGLISH, speech.getCurrentLanguage());
        row.findViewById(R.id.img_sound).performClick();
        // The sound button speaks the row's word.
        assertEquals("lamp", speech.getLastSpokenText());

        // The add button opens a sheet prefilled with the row's word, which can be edited before
        // pressing OK.
        row.findViewById(R.id.img_vocabulary).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText word = sheet.findViewById(R.id.et_group);
        assertEquals("lamp", word.getText().toString());
        word.setText("");
        sheet.findViewById(R.id.btnOK).performClick(); // an empty word is not taken
        assertNull(shadowOf(words).getNextStartedActivity());
        word.setText("desk lamp");
        sheet.findViewById(R.id.btnOK).performClick();
        Intent add = shadowOf(words).getNextStartedActivity();
        assertEquals(NewWordActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("desk lamp", add.getStringExtra(MyConstant.WORD));
        // The edited text travels as the word, while the original Vocabulary, still named "lamp",
        // goes along with it.
        assertEquals("lamp", ((Vocabulary) add.getParcelableExtra(MyConstant.VOCABULARY_FROM_SACH_GIAI)).name);
        // A word that is taken closes the sheet.
        assertFalse(sheet.isShowing());
    }
}
