/*
 * Keeps the app's settings and progress markers as key-value pairs in one private
 * SharedPreferences file, through pairs of static save/set and get/is methods. Each pair names its
 * key through a static String field and returns a fixed default when that key has never been
 * written. Most writers open an editor, put one value and call apply, which updates the in-memory
 * map at once and writes to disk later; two writers call commit, which writes synchronously
 * instead. All accessors share one key namespace, so two accessors using the same key string would
 * overwrite each other. Reading a key as a different type than it was stored with throws, and only
 * two getters catch that.
 */
package com.pelneto.sample.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelneto.sample.R;

/**
 * Has only static members and holds no state of its own. Each call looks the file up again by
 * name, so callers need only a Context. Key fields may be declared below the methods that use
 * them, because static initializers finish when the class loads, before any of these methods can
 * run.
 */
public class SharePreUtils {
    /**
     * Name of the preferences file that every accessor reads and writes. Changing it would make
     * every getter return its default for data already saved under the old name.
     */
    private static String SHARE_NAME = "SpeakingEnglish";

    /**
     * Key strings are case-sensitive and are the names values are stored under on disk. Renaming a
     * constant is harmless, but changing its string value orphans stored data, and the getter then
     * falls back to its default.
     */
    private static String POSITION_CATEGORY = "POSITION_CATEGORY";
    /**
     * The four CURRENT_PAGE_* keys are read with a default of 1, while most int keys in this class
     * default to 0.
     */
    private static String CURRENT_PAGE_LESSON = "CURRENT_PAGE_LESSON";
    private static String CURRENT_PAGE_GRAMMAR = "CURRENT_PAGE_GRAMMAR";
    private static String CURRENT_PAGE_SPEAKING = "CURRENT_PAGE_SPEAKING";
    private static String CURRENT_PAGE_QUOTE = "CURRENT_PAGE_QUOTE";
    /**
     * Public, so code outside this class can use it as a key, for example through saveString and
     * getString. No typed accessor here reads it, and the same holds for the three WIDGET_* keys
     * below.
     */
    public static String SHARED_PREFS_GDPR_SHOWN = "gdpr_dialog_was_shown";
    /**
     * Its stored name "SIZE_FONT_LESSON" differs from FONT_SIZE ("font_size") further down. The
     * two sizes are kept apart and have separate defaults, 14 and 3.
     */
    private static String SIZE_FONT = "SIZE_FONT_LESSON";
    /**
     * Written with commit rather than apply; see setAutoPlay.
     */
    private static String AUTO_PLAY = "auto_play";

    public static String WIDGET_VOCABULARY = "widget_vocabulary";
    public static String WIDGET_MEAN = "widget_mean";
    public static String WIDGET_SPELL = "widget_spell";

    /**
     * Writes any string under a key the caller chooses. Don't reuse a key that a typed accessor
     * reads as int or boolean, or that getter will throw ClassCastException. Under the
     * SharedPreferences contract a null value removes the key, after which getters return their
     * defaults.
     */
    public static void saveString(Context mContext, String action, String value) {
        // getSharedPreferences returns the instance cached for this name in the process, so the
        // first call may wait while the file loads and later calls are cheap. apply then changes
        // memory at once and queues the disk write, a pattern every apply-based writer below
        // repeats.
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(action, value);
        edit.apply();
    }

    /**
     * Returns defValue only when the key is absent. If the key holds a non-string value,
     * SharedPreferences throws instead of falling back. Passing null as defValue makes an absent
     * key come back as null.
     */
    public static String getString(Context mContext, String action, String defValue) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(action, defValue);
    }

    /**
     * A boolean key that only setActiveCode and isActiveCode use.
     */
    private static String ACTIVE_CODE = "active_code";

    public static void setActiveCode(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(ACTIVE_CODE, value);
        edit.apply();
    }

    /**
     * False until setActiveCode(ctx, true) runs. apply updates memory first, so a read right after
     * that write in the same process already returns true, even before the disk write ends.
     */
    public static boolean isActiveCode(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(ACTIVE_CODE, false);
    }

    private static String IS_UPDATE_VERSION = "is_update_version";

    public static void setUpdateVersion(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(IS_UPDATE_VERSION, value);
        edit.apply();
    }

    /**
     * Defaults to false, so an install that never called setUpdateVersion reads false.
     */
    public static boolean isUpdateVersion(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_UPDATE_VERSION, false);
    }

    private static String CLASS_UNIT_LESSON_PART = "class_unit_lesson_part";

    /**
     * Overwrites any earlier value. Only the last string saved is kept.
     */
    public static void saveClassUnitLessonPart(Context mContext, String value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(CLASS_UNIT_LESSON_PART, value);
        edit.apply();
    }

    /**
     * An empty string covers both cases: nothing was ever saved, or an empty string was saved.
     */
    public static String getClassUnitLessonPart(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(CLASS_UNIT_LESSON_PART, "");
    }

    private static String CLASS_UNIT_ID = "class_unit_id";

    public static void saveClassUnitID(Context mContext, String value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(CLASS_UNIT_ID, value);
        edit.apply();
    }

    /**
     * Same rule as getClassUnitLessonPart: "" for a missing key.
     */
    public static String getClassUnitID(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(CLASS_UNIT_ID, "");
    }

    private static String UNIT_PART_POSITION = "unit_part_position";

    public static void saveUnitPartPosition(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(UNIT_PART_POSITION, value);
        edit.apply();
    }

    /**
     * Returns 0 when never saved, so position 0 and "no saved position" look the same.
     */
    public static int getUnitPartPosition(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(UNIT_PART_POSITION, 0);
    }

    private static String TOTAL_ENGLISH_SPEAKING_LESSON = "total_english_speaking_lesson";

    public static void saveTotalEnglishSpeakingLesson(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(TOTAL_ENGLISH_SPEAKING_LESSON, value);
        edit.apply();
    }

    /**
     * Each of the three total-lesson counts has its own key and defaults to 0. Saving one never
     * changes the others or the count kept by getTotalLesson.
     */
    public static int getTotalEnglishSpeakingLesson(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(TOTAL_ENGLISH_SPEAKING_LESSON, 0);
    }

    private static String TOTAL_ENGLISH_GRAMMAR_LESSON = "total_english_grammar_lesson";

    public static void saveTotalEnglishGrammarLesson(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(TOTAL_ENGLISH_GRAMMAR_LESSON, value);
        edit.apply();
    }

    public static int getTotalEnglishGrammarLesson(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(TOTAL_ENGLISH_GRAMMAR_LESSON, 0);
    }

    private static String TOTAL_ENGLISH_QUOTE_LESSON = "total_english_quote_lesson";

    public static void saveTotalEnglishQuoteLesson(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(TOTAL_ENGLISH_QUOTE_LESSON, value);
        edit.apply();
    }

    public static int getTotalEnglishQuoteLesson(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(TOTAL_ENGLISH_QUOTE_LESSON, 0);
    }

    private static String LANGUAGE = "language";

    /**
     * The parameter is named activity, but any Context works, because only getSharedPreferences is
     * called on it.
     */
    public static void saveLanguage(Context activity, String language) {
        SharedPreferences.Editor edit = activity.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(LANGUAGE, language);
        edit.apply();
    }

    /**
     * Until saveLanguage runs, the fixed text "vi - Vietnamese" is returned. Callers must handle
     * that exact string as well as whatever they save.
     */
    public static String getLanguage(Context activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(LANGUAGE, "vi - Vietnamese");
    }

    private static String SHOW_ANIMATION = "SHOW_ANIMATION";

    public static void setAnimation(Context activity, boolean value) {
        SharedPreferences.Editor edit = activity.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SHOW_ANIMATION, value);
        edit.apply();
    }

    /**
     * Defaults to true when the key is missing, but returns false if reading fails. For example, a
     * string saved under "SHOW_ANIMATION" through saveString makes getBoolean throw
     * ClassCastException, which the catch turns into false.
     */
    public static boolean isAnimation(Context activity) {
        try {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(SHOW_ANIMATION, true);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shares the POSITION_CATEGORY key with getPositionCategory, which defaults to 0.
     */
    public static void savePositionCategory(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(POSITION_CATEGORY, value);
        edit.apply();
    }

    public static int getPositionCategory(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return mPref.getInt(POSITION_CATEGORY, 0);
    }

    /**
     * Uses commit, so the value is on disk before the method returns, at the cost of blocking the
     * calling thread for the write. The boolean that commit returns to report success is
     * discarded.
     */
    public static void setAutoPlay(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(AUTO_PLAY, value);
        edit.commit();
    }

    /**
     * Defaults to false, so auto play stays off until setAutoPlay(ctx, true) is called.
     */
    public static boolean isAutoPlay(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(AUTO_PLAY, false);
    }

    public static void saveSizeFont(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(SIZE_FONT, value);
        edit.apply();
    }

    /**
     * Returns 14 when nothing was saved. After saveSizeFont(ctx, 18) it returns 18, and that value
     * survives restarts once the queued write finishes.
     */
    public static int getSizeFont(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SIZE_FONT, 14);
    }

    /**
     * The key is used for a boolean, so getTypeNotificationQuote can only report two states.
     */
    private static String TYPE_NOTIFICATION_QUOTE = "TYPE_NOTIFICATION_QUOTE";

    public static void setTypeNotificationQuote(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(TYPE_NOTIFICATION_QUOTE, value);
        edit.apply();
    }

    /**
     * False by default, and true only after setTypeNotificationQuote(ctx, true).
     */
    public static boolean getTypeNotificationQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(TYPE_NOTIFICATION_QUOTE, false);
    }

    /**
     * A separate key from SHOW_WORD_RANDOM ("show_word_random") further down, so the quote and
     * vocabulary flags change independently.
     */
    private static String SHOW_WORD_RANDOM_QUOTE = "SHOW_WORD_RANDOM_QUOTE";

    public static boolean isShowWordRandomQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_WORD_RANDOM_QUOTE, false);
    }

    public static void setShowWordRandomQuote(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SHOW_WORD_RANDOM_QUOTE, value);
        edit.apply();
    }

    private static String ID_NOTIFICATION_QUOTE = "ID_NOTIFICATION_QUOTE";

    public static void saveIdNotificationQuote(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(ID_NOTIFICATION_QUOTE, value);
        edit.apply();
    }

    /**
     * Returns 0 until an id is saved.
     */
    public static int getIdNotificationQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(ID_NOTIFICATION_QUOTE, 0);
    }

    private static String SHOW_NOTIFICATION_QUOTE = "SHOW_NOTIFICATION_QUOTE";

    public static void setShowNotificationQuote(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SHOW_NOTIFICATION_QUOTE, value);
        edit.apply();
    }

    /**
     * Reads SHOW_NOTIFICATION_QUOTE, a different key from SHOW_QUOTE used by isNotificationQuote.
     * The two flags never affect each other.
     */
    public static boolean isShowNotificationQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_NOTIFICATION_QUOTE, false);
    }

    private static String NOTIFICATION_VOCABULARY_ID = "NOTIFICATION_VOCABULARY_ID";

    public static void saveIdNotificationVocabulary(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(NOTIFICATION_VOCABULARY_ID, value);
        edit.apply();
    }

    /**
     * Vocabulary notification id, 0 when never saved. It is stored apart from the quote id above.
     */
    public static int getIdNotificationVocabulary(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(NOTIFICATION_VOCABULARY_ID, 0);
    }

    public static void saveCurrentPageLesson(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_PAGE_LESSON, value);
        edit.apply();
    }

    /**
     * Defaults to 1, not 0. A fresh install reads page 1 until saveCurrentPageLesson stores
     * something else.
     */
    public static int getCurrentPageLesson(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Uses key "CURRENT_PAGE_LESSON", not "current_page" used by getCurrentLessonPage. The two
        // lesson-page values are kept separately.
        return sharedPreferences.getInt(CURRENT_PAGE_LESSON, 1);
    }

    public static void saveCurrentPageGrammar(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_PAGE_GRAMMAR, value);
        edit.apply();
    }

    /**
     * Defaults to 1, like the other CURRENT_PAGE_* getters.
     */
    public static int getCurrentPageGrammar(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_PAGE_GRAMMAR, 1);
    }

    public static void saveCurrentPageSpeaking(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_PAGE_SPEAKING, value);
        edit.apply();
    }

    public static int getCurrentPageSpeaking(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_PAGE_SPEAKING, 1);
    }

    public static void saveCurrentPageQuote(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_PAGE_QUOTE, value);
        edit.apply();
    }

    /**
     * Defaults to 1. After saveCurrentPageQuote(ctx, 4), this returns 4.
     */
    public static int getCurrentPageQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_PAGE_QUOTE, 1);
    }

    private static String SAVE_TOTAL_LESSON = "SAVE_TOTAL_LESSON";
    private static String SAVE_TOTAL_GRAMMAR = "SAVE_TOTAL_GRAMMAR";

    public static void saveTotalLesson(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(SAVE_TOTAL_LESSON, value);
        edit.apply();
    }

    /**
     * Kept under SAVE_TOTAL_LESSON and defaults to 0. This count is separate from the speaking,
     * grammar and quote totals above.
     */
    public static int getTotalLesson(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SAVE_TOTAL_LESSON, 0);
    }

    private static String TIME_SHOW_QUOTE = "time_show_quote";

    // The version code is stored under the "time_show_quote" key.
    public static void saveVersionCode(Context mContext, int value) {
        // No other accessor in this class reads or writes this key.
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(TIME_SHOW_QUOTE, value);
        edit.apply();
    }

    public static int getVersionCode(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Returns -1 when nothing was saved. Android version codes are positive, so -1 never
        // equals a real code.
        return sharedPreferences.getInt(TIME_SHOW_QUOTE, -1);
    }

    private static String SAVE_TIME_RING_TONE = "time_ring_tone";

    /**
     * The getter for this key is getTimeRingToneQuote; the two names differ but share
     * SAVE_TIME_RING_TONE.
     */
    public static void setTimeRingTone(Context mContext, String value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(SAVE_TIME_RING_TONE, value);
        edit.apply();
    }

    public static String getTimeRingToneQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // The default "6:0" has no zero padding, unlike the "08:00"-style defaults of the
        // vocabulary times. Any code that reads both must accept both shapes.
        return sharedPreferences.getString(SAVE_TIME_RING_TONE, "6:0");
    }

    /**
     * "save_sound_name" is a different key from "sound_name" (SOUND_NAME), so the sound name and
     * the music name are stored apart.
     */
    private static String SAVE_SOUND_NAME = "save_sound_name";

    public static void saveNameSound(Context mContext, String value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(SAVE_SOUND_NAME, value);
        edit.apply();
    }

    /**
     * The default comes from a string resource, looked up in the current locale.
     * mContext.getString runs on every call, even when a saved value exists, because Java
     * evaluates arguments before the call.
     */
    public static String getNameSoundQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SAVE_SOUND_NAME, mContext.getString(R.string.str_choose_ring_tone));
    }

    private static String SOUND = "sound";

    public static void saveIndexRingTone(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(SOUND, value);
        edit.apply();
    }

    /**
     * Returns index 0 until saveIndexRingTone stores another index.
     */
    public static int getIndexRingTone(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SOUND, 0);
    }

    private static String SHOW_QUOTE = "show_quote";

    public static void setNotificationQuote(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SHOW_QUOTE, value);
        edit.apply();
    }

    /**
     * False by default. The value is stored under "show_quote", apart from
     * "SHOW_NOTIFICATION_QUOTE".
     */
    public static boolean isNotificationQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_QUOTE, false);
    }

    private static String SAVE_URI_SOUND = "saveUriSound";

    public static void saveUriSound(Context mContext, String value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(SAVE_URI_SOUND, value);
        edit.apply();
    }

    /**
     * Returns the value saved by saveUriSound. Otherwise it returns a fixed content URI string
     * into the device's internal media audio store.
     */
    public static String getUriSound(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(SAVE_URI_SOUND, "content://media/internal/audio/media/10");
    }

    private static String POS = "POS";

    /**
     * Writes a boolean under the key "POS", which only setSoundVoca and isSoundVoca use.
     */
    public static void setSoundVoca(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(POS, value);
        edit.apply();
    }

    /**
     * The catch returns false, the same value as the default, so a missing key and a read that
     * fails look alike to callers.
     */
    public static boolean isSoundVoca(Context mContext) {
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(POS, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores under SOUND_NAME, which is declared below. That key is initialized at class load, so
     * its position in the file has no effect.
     */
    public static void saveNameMusicQuote(Context mContext, String value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(SOUND_NAME, value);
        edit.apply();
    }

    public static String getNameMusicQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Falls back to the music_1 string resource, looked up on every call, as in
        // getNameSoundQuote.
        return sharedPreferences.getString(SOUND_NAME, mContext.getString(R.string.music_1));
    }

    private static String SOUND_NAME = "sound_name";

    /**
     * Stores an int under SOUND_URI, a key that only this method and getIdMusicQuote use. Writing
     * a string there through saveString would make getIdMusicQuote throw.
     */
    public static void saveIdMusicQuote(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(SOUND_URI, value);
        edit.apply();
    }

    public static int getIdMusicQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(SOUND_URI, 0);
    }

    private static String SOUND_URI = "sound_uri";

    /**
     * Stored under CURRENT_POSITION_TAB_4. Each of the four CURRENT_POSITION_TAB_n keys belongs to
     * one save/get pair, so they never clash.
     */
    public static void saveNumberInfoBackGroundQuote(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_POSITION_TAB_4, value);
        edit.apply();
    }

    public static int getNumberInfoBackgroundQuote(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return mPref.getInt(CURRENT_POSITION_TAB_4, 0);
    }

    private static String CURRENT_POSITION_TAB_4 = "current_position_tab_4";
    private static String SET_BACKGROUND = "set_background";

    /**
     * The three background flags (set, show-all, random) use independent keys, and nothing here
     * keeps them mutually exclusive. Setting one leaves the others as they were.
     */
    public static void saveSetBackgroundQuote(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SET_BACKGROUND, value);
        edit.apply();
    }

    public static boolean getSetBackgroundQuote(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return mPref.getBoolean(SET_BACKGROUND, false);
    }

    private static String SET_BACKGROUND_SHOW_ALL = "set_Background_show_all";

    public static void saveBackgroundShowAllQuote(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SET_BACKGROUND_SHOW_ALL, value);
        edit.apply();
    }

    /**
     * False until saveBackgroundShowAllQuote(ctx, true) is applied.
     */
    public static boolean getBackgroundShowAllQuote(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return mPref.getBoolean(SET_BACKGROUND_SHOW_ALL, false);
    }

    private static String SET_BACKGROUND_RANDOM = "set_background_random";

    public static void saveBackgroundRandomQuote(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SET_BACKGROUND_RANDOM, value);
        edit.apply();
    }

    /**
     * False when never saved.
     */
    public static boolean getBackgroundRandomQuote(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return mPref.getBoolean(SET_BACKGROUND_RANDOM, false);
    }


    /**
     * Stored under CURRENT_POSITION_TAB_3 and read back with a default of 0.
     */
    public static void saveAnimationType(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_POSITION_TAB_3, value);
        edit.apply();
    }

    public static int getAnimationType(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return mPref.getInt(CURRENT_POSITION_TAB_3, 0);
    }

    private static String CURRENT_POSITION_TAB_3 = "current_position_tab_3";

    public static void saveTotalTopic(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_POSITION_TAB_2, value);
        edit.apply();
    }

    /**
     * Stored under CURRENT_POSITION_TAB_2, so this value has no link to any of the lesson totals.
     */
    public static int getTotalTopic(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return mPref.getInt(CURRENT_POSITION_TAB_2, 0);
    }

    private static String CURRENT_POSITION_TAB_2 = "current_position_tab_2";

    public static void saveCurrentLessonPage(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_PAGE, value);
        edit.apply();
    }

    /**
     * Reads "current_page", which is separate from "CURRENT_PAGE_LESSON". Both default to 1, so
     * saving through one pair leaves the other at its own value.
     */
    public static int getCurrentLessonPage(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(CURRENT_PAGE, 1);
    }

    private static String CURRENT_PAGE = "current_page";

    public static void saveCurrentPosition(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_POSITION, value);
        edit.apply();
    }

    public static int getCurrentPosition(Context mContex) {
        SharedPreferences sharedPreferences = mContex.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Defaults to 0. The parameter is named mContex but is used like mContext everywhere else.
        return sharedPreferences.getInt(CURRENT_POSITION, 0);
    }

    private static String CURRENT_POSITION = "current_position";

    public static void saveLastPosition(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(LAST_POSITION, value);
        edit.apply();
    }

    public static int getLastPosition(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Stored apart from CURRENT_POSITION; saving one position leaves the other as it was.
        return sharedPreferences.getInt(LAST_POSITION, 0);
    }

    private static String LAST_POSITION = "last_position";

    public static void saveCheckRating(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(RATING, value);
        edit.apply();
    }

    /**
     * False until saveCheckRating(ctx, true) is called.
     */
    public static boolean getCheckRating(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(RATING, false);
    }

    private static String RATING = "rating";

    public static void saveShowAllQuote(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(IS_SHOW_ALL, value);
        edit.apply();
    }

    /**
     * False by default. Uses key "is_show_all", separate from the background show-all flag.
     */
    public static boolean getShowAllQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_SHOW_ALL, false);
    }

    private static String IS_SHOW_ALL = "is_show_all";

    public static void saveSoundQuote(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(IS_SOUND, value);
        edit.apply();
    }

    /**
     * Defaults to true, so quote sound is on for a fresh install until saveSoundQuote(ctx, false).
     */
    public static boolean getSoundQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(IS_SOUND, true);
    }

    private static String IS_SOUND = "is_sound";

    public static void saveFontSize(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(FONT_SIZE, value);
        edit.apply();
    }

    /**
     * Defaults to 3, a different default from getSizeFont's 14, because the two read different
     * keys.
     */
    public static int getFontSize(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(FONT_SIZE, 3);
    }

    private static String FONT_SIZE = "font_size";

    public static void saveFontSizeShare(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(FONT_SIZE_SHARE, value);
        edit.apply();
    }

    /**
     * Defaults to 10 and is stored apart from both other font sizes.
     */
    public static int getFontSizeShare(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(FONT_SIZE_SHARE, 10);
    }

    private static String FONT_SIZE_SHARE = "font_size_share";

    public static void saveIndexNotificationQuote(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(INDEX_NOTIFICATION, value);
        edit.apply();
    }

    /**
     * Returns 0 until an index is saved.
     */
    public static int getIndexNotificationQuote(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(INDEX_NOTIFICATION, 0);
    }

    private static String INDEX_NOTIFICATION = "index_notification";

    private static String SHOW_WORD_RANDOM = "show_word_random";

    /**
     * False by default. "show_word_random" is a different key from the quote version above.
     */
    public static boolean isShowWordRandomVoca(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_WORD_RANDOM, false);
    }

    public static void setShowWordRandomVoca(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SHOW_WORD_RANDOM, value);
        edit.apply();
    }

    private static String WORD_BY_HEART = "word_by_heart";

    /**
     * False by default.
     */
    public static boolean isWordByHeartVoca(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(WORD_BY_HEART, false);
    }

    public static void setWordByHeartVoca(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(WORD_BY_HEART, value);
        edit.apply();
    }

    private static String TIME_DELAY_OPTION = "time_delay_option";

    /**
     * False when never saved. This flag sits apart from the delay text stored under TIME_DELAY.
     */
    public static boolean isTimeDelayOptionVoca(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(TIME_DELAY_OPTION, false);
    }

    public static void setTimeDelayOptionVoca(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(TIME_DELAY_OPTION, value);
        edit.apply();
    }

    private static String TIME_DELAY = "time_delay";

    public static void saveTimeDelayVoca(Context mContext, String value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(TIME_DELAY, value);
        edit.apply();
    }

    public static String getTimeDelayVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Returns "02:00" when no delay was saved. The value is stored as text, and these methods
        // never parse or check it.
        return sharedPreferences.getString(TIME_DELAY, "02:00");
    }

    private static String SHOW_NOTIFICATION = "show_notification";

    public static void setShowNotificationVoca(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SHOW_NOTIFICATION, value);
        edit.apply();
    }

    /**
     * Defaults to true, so vocabulary notifications read as on until setShowNotificationVoca(ctx,
     * false).
     */
    public static boolean isShowNotificationVoca(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_NOTIFICATION, true);
    }

    private static String TYPE_NOTIFICATION = "type_notification";

    public static void setTypeNotificationVoca(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(TYPE_NOTIFICATION, value);
        edit.apply();
    }

    public static boolean getTypeNotificationVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // A two-state boolean, false when never saved.
        return sharedPreferences.getBoolean(TYPE_NOTIFICATION, false);
    }

    private static String TIME_START = "time_start";

    /**
     * Any string is accepted; checking its format and its order against the end time is left to
     * callers.
     */
    public static void saveTimeStartVoca(Context mContext, String value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(TIME_START, value);
        edit.apply();
    }

    public static String getTimeStartVoca(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Returns "08:00" when no start time was saved.
        return sharedPreferences.getString(TIME_START, "08:00");
    }

    private static String TIME_END = "time_end";

    public static void saveTimeEndVoca(Context mContext, String value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(TIME_END, value);
        edit.apply();
    }

    public static String getTimeEndVoca(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Returns "20:00" when no end time was saved. With both defaults the range runs from 08:00
        // to 20:00.
        return sharedPreferences.getString(TIME_END, "20:00");
    }

    private static String SOUND_ANSWER = "sound_answer";

    // The subscription flag is stored under the "sound_answer" key.
    public static void setSubscribe(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SOUND_ANSWER, value);
        edit.apply();
    }

    public static boolean isSubscribe(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reads as subscribed until setSubscribe(ctx, false)
        // is applied.
        return sharedPreferences.getBoolean(SOUND_ANSWER, true);
    }


    public static void saveNumberInfoQuote(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_POSITION_TAB_1, value);
        edit.apply();
    }

    public static int getNumberInfoQuote(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Defaults to 1, while the other CURRENT_POSITION_TAB_n getters default to 0.
        return mPref.getInt(CURRENT_POSITION_TAB_1, 1);
    }

    public static boolean isVibrate(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Uses VIBRATE, which is declared a few lines below; the key is initialized at class load.
        // Returns false when never saved.
        return sharedPreferences.getBoolean(VIBRATE, false);
    }

    public static void setVibrate(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(VIBRATE, value);
        edit.apply();
    }


    private static String CURRENT_POSITION_TAB_1 = "current_position_tab_1";
    private static String VIBRATE = "vibrate";


    public static boolean isShowInformAddWordDialog(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHOW_INFORM_ADD_WORD_DIALOG, false);
    }

    /**
     * Uses commit like setAutoPlay, so the flag is on disk before the method returns. The result
     * of commit is ignored.
     */
    public static void setShowInformAddWordDialog(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SHOW_INFORM_ADD_WORD_DIALOG, value);
        edit.commit();
    }

    private static String SHOW_INFORM_ADD_WORD_DIALOG = "show_inform_add_word_dialog";

    public static boolean isShowInformDialog(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // False by default. This flag is kept apart from the add-word dialog flag.
        return sharedPreferences.getBoolean(SHOW_INFORM_DIALOG, false);
    }

    public static void setShowInformDialog(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SHOW_INFORM_DIALOG, value);
        edit.apply();
    }

    private static String SHOW_INFORM_DIALOG = "show_inform_dialog";

    public static void setSoundAnswerVoca(Context mContext, boolean value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(SET_SOUND_ANSER_VOCA, value);
        edit.apply();
    }

    /**
     * Defaults to true. Both setSoundAnswerVoca and this getter use the key "setSoundAnswerVoca",
     * which is unrelated to SOUND_ANSWER.
     */
    public static boolean isSoundAnswerVoca(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SET_SOUND_ANSER_VOCA, true);
    }

    private static String SET_SOUND_ANSER_VOCA = "setSoundAnswerVoca";


    public static void saveCurentTabPosition(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(CURRENT_POSITION_TAB, value);
        edit.apply();
    }

    /**
     * Returns tab 0 until saveCurentTabPosition stores another tab.
     */
    public static int getCurentTabPosition(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return mPref.getInt(CURRENT_POSITION_TAB, 0);
    }

    private static String CURRENT_POSITION_TAB = "current_position_tab";

    /**
     * Returns 0 until saveKindOfLearn stores a value. Both methods use the KIND_OF_LEARN key,
     * declared just after them.
     */
    public static int getKindOfLearn(Context mContext) {
        SharedPreferences mPref = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return mPref.getInt(KIND_OF_LEARN, 0);
    }

    public static void saveKindOfLearn(Context mContext, int value) {
        SharedPreferences.Editor edit = mContext.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit();
        edit.putInt(KIND_OF_LEARN, value);
        edit.apply();
    }

    private static String KIND_OF_LEARN = "kind_of_learn";

}
