package com.pelneto.sample.learn_word;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.favourite.FavouriteActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The user's way into the quizzes: words of a group in the database, the group opened, a mode chosen. */
final class QuizFlow {
    /**
     * The four answer rows of a four-choice page, in the order of answer1 to answer4; answer()
     * picks a row by where the meaning sits among the answers.
     */
    static final int[] ROWS = {R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4};

    private QuizFlow() {
    }

    /** A group with n words to learn: "word<i>", meaning "mean<i>", spelling "sp<i>", an image on the device. */
    static CategoryVocabulary addGroup(String name, int n) {
        ContentValues group = new ContentValues();
        group.put("name", name);
        CategoryVocabulary category = new CategoryVocabulary();
        // The row id SQLite returns becomes the group's id, and each word below points back to it
        // through groupID.
        category.id = (int) Application.database.insert("catelog", null, group);
        category.name = name;
        for (int i = 0; i < n; i++) {
            ContentValues word = new ContentValues();
            word.put("name", "word" + i);
            word.put("mean", "mean" + i);
            word.put("spell", "sp" + i);
            word.put("groupID", category.id);
            word.put("image", "/storage/emulated/0/QUOTES/img" + i + ".png");
            // Every word starts with flag 1; the learn-button test expects 0 after one tap and 1
            // after a second.
            word.put("favourite", 1);
            Application.database.insert("MyWord", null, word);
        }
        return category;
    }

    /** FavouriteActivity as CategoryActivity opens it for a tapped group, once its words are listed. */
    static FavouriteActivity openGroup(CategoryVocabulary category) {
        ArrayList<CategoryVocabulary> group = new ArrayList<>();
        group.add(category);
        Bundle extras = new Bundle();
        extras.putParcelableArrayList(MyConstant.CATEGORY, group);
        FavouriteActivity activity = Robolectric.buildActivity(FavouriteActivity.class, new Intent().putExtras(extras)).setup().get();
        // The first tab's title gains a "(" only once the words are counted; before that, the
        // group's list may still be empty.
        waitFor(() -> activity.tabLayout.getTabAt(0).getText().toString().contains("("));
        return activity;
    }

    /** Taps the learn button, then a quiz mode's card; returns the quiz it starts. */
    static ShadowActivity.IntentForResult chooseModeForResult(FavouriteActivity activity, int cardId) {
        click(activity.findViewById(R.id.fab_learn_word));
        click(ShadowDialog.getLatestDialog().findViewById(cardId));
        // This is the quiz started for a result by the tapped card; it is null if the card started
        // nothing.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static <T extends Activity> T startMode(Class<T> type, FavouriteActivity group, int cardId) {
        return start(type, chooseModeForResult(group, cardId).intent);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void showPage(Activity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.vpPager)).setCurrentItem(position);
        idle();
    }

    /** The page on screen, as FragmentPagerAdapter tags it. */
    static View page(FragmentActivity activity, int position) {
        // FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>". The fragment
        // is null until the page is created, so call showPage first.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + position).getView();
    }

    /** On a four-choice page, taps the right choice, or the one after it. */
    static void answer(FragmentActivity activity, List<Word> words, int position, boolean right) {
        showPage(activity, position);
        Word word = words.get(position);
        // k is the index of the right meaning among the four answers. For example, with answers
        // mean2, mean0, mean5, mean7 and meaning mean0, k is 1; a wrong answer taps ROWS[2], since
        // (1 + 1) % 4 = 2.
        int k = Arrays.asList(word.answer1, word.answer2, word.answer3, word.answer4).indexOf(word.mean);
        click(page(activity, position).findViewById(ROWS[right ? k : (k + 1) % 4]));
    }

    /** Answers every page, the first one wrongly. */
    static void answerAll(FragmentActivity activity, List<Word> words) {
        for (int i = 0; i < words.size(); i++) {
            // Only page 0 is answered wrongly, so a full run scores size - 1 right and 1 wrong.
            answer(activity, words, i, i > 0);
        }
    }

    /** A tap, then the main looper runs (ButterKnife's listeners take no second tap before that). */
    static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of a view of the latest dialog. */
    static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    static void clickDialog(int id) {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    static String lastSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return shadowOf(tts).getLastSpokenText();
    }

    /** The database's favourite flag of a word, by its name. */
    static int favourite(String name) {
        // Every group reuses the names word0, word1 and so on, so "order by id desc" reads the
        // newest row. With no row at all, getInt fails the test.
        try (Cursor cursor = Application.database.rawQuery("select favourite from MyWord where name = ? order by id desc", new String[]{name})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static int idOf(String name) {
        try (Cursor cursor = Application.database.rawQuery("select id from MyWord where name = ? order by id desc", new String[]{name})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until background work has made condition true (at most 5 s). */
    static void waitFor(BooleanSupplier condition) {
        // 250 rounds of 20 ms give the 5 s bound; each round runs the looper so that posted
        // results land.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The looper runs once more before the last check; an unmet condition fails the test
        // instead of returning quietly.
        idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    static int background(View view) {
        // This is the drawable resource the background was created from, compared against
        // R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
