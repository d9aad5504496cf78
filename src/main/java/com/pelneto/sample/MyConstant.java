/*
 * Holds shared constants. These are the web-service address, namespace and method names; string
 * keys for extras and stored values; numeric request, result, option and mode codes; and folder
 * paths under external storage. Most are plain values with no logic. The exceptions are the paths,
 * computed once when the class loads, and several fields left non-final.
 */
package com.pelneto.sample;

import android.Manifest;
import android.os.Environment;

public class MyConstant {
    /**
     * Service address ending in a WSDL query; NAMESPACE on the next line is the XML namespace kept
     * with it.
     */
    public final static String SERVER_URL = "http://markovan.example/webservice.asmx?WSDL";
    public final static String NAMESPACE = "http://tempuri.org/";
    public static final int RESULT_CODE_FROM_DEVICE = 76;

    public final static String GET_QUOTE_ALL = "getTopics";
    public final static String GET_TOPIC_ALL = "getTopicEnglishes";
    public final static String GET_TOPIC_WITH_PAGE = "getTopicEnglishesWithPage";
    public final static String GET_TOPIC_RANDOM = "getTopicEnglishRandom";
    public final static String GET_TOPIC_WITH_INDEX = "getTopicEnglishWithIndex";
    public final static String UPDATE_TOPIC = "updateTopic";
    public final static String GET_NEW_TOPIC = "getNewTopicEnglish";
    public final static String GET_SHUFFLE_TOPIC = "getShuffleTopicEnglish";
    public final static String GET_COUNT_TOPIC = "getCountTopicEnglish";
    public final static String GET_NEW_QUOTE = "getNewTopicEnglish";
    public final static String GET_SHUFFLE_QUOTE = "getShuffleTopic";

    public final static String GET_COUNT_QUOTE = "getCountTopicEnglish";
    public final static String INSERT_REG_ID_ENGLISH = "insertRegIDEnglish";
    public final static String GET_TOPIC_WITH_PAGE_AND_TYPE = "getTopicEnglishsWithPageAndType";
    public final static String CURRENT_PAGE = "current_page";

    /**
     * These codes overlap other groups: RANDOM equals OPTION_SEND_EMAIL (4), SAVE equals
     * OPTION_SHARE_FACE (5), and SEARCH equals FAVOURITE and OPTION_GET_TEXT (6), so a single
     * switch must not mix these groups.
     */
    public static final int RANDOM = 4;
    public static final int SEARCH = 6;
    public static final int SAVE = 5;
    public static final String BG_COLOR = "bgColor";
    public static final String TOOLBAR_COLOR_ID = "toolbarColorId";
    public static final String TOOLBAR_TITLE_COLOR = "toolbarTitleColor";
    public static final String PAGE = "page";
    public static final String TITLE = "title";
    public static final String COUNT = "count";
    public static final String COUNT_UPDATE = "count_update";
    public static final String IS_NEXT = "is_next";
    public static final String IS_RANDOM = "is_random";
    public final static String SELECTED_IMG_POS = "selectedImgPos";
    public final static String IS_FAVOURITE = "is_favourite";
    public static final String IMAGES = "images";
    public static final String COMICS = "comics";
    public static final String IMG_PLACEHOLDER = "placeholder";
    public static final String COMIC_VIEW = "comicView";
    public static final String COMIC_CHAPTERS = "comicChapters";
    public static final String YONG_CHENG = "MARKOVAN";
    public static final String COMIC_FROM_NOTIFICATION = "comic_from_notifi";
    /**
     * Not final, and ends with an empty id parameter, so a file id has to be appended to make a
     * complete request.
     */
    public static String LINK_DOWN = "https://drive.google.com/uc?export=download&id=";
    public static String LINK_VIEW = "http://drive.google.com/uc?export=view&id=";
    /**
     * FOLDER_NAME is not final, but the paths built from it are computed once at class load, so
     * reassigning it later leaves FOlDER_PATH, FOlDER_PATH_IMAGE and the FOLDER_*_NAME values
     * unchanged.
     */
    public static String FOLDER_NAME = "QUOTES";
    /**
     * Concatenation uses the File's string form, giving the absolute external storage root
     * followed by /QUOTES, read once from Environment at class initialization.
     */
    public static String FOlDER_PATH = Environment.getExternalStorageDirectory() + "/" + FOLDER_NAME;
    //Request code
    public final static int REQUEST_CODE_START_APP = 1011;
    public final static int REQUEST_DRAW_PERMISSION = 3344;
    public final static int REQUEST_CODE_RING_TONE = 5334;

    public static final int REQUEST_CODE_NOTIFICATION = 123;
    public static final int RESULT_CODE_NOTIFICATION = 323;

    public static String FOLDER_LESSON = "LESSON";
    public static String FOLDER_GRAMMAR = "GRAMMAR";
    public static String FOLDER_SPEAKING = "SPEAKING";
    public static String FOLDER_IMAGE = "IMAGE";
    public static String FOlDER_PATH_IMAGE = Environment.getExternalStorageDirectory() + "/" + FOLDER_NAME + "/" + FOLDER_IMAGE;
    public static String TOPIC = "topic";
    public static String QUOTE_IMAGE = "quote_image";
    public static final String TYPE_DATA = "type_data";
    public static final String VOCABULARY_FROM_QUOTE = "vocabulary_from_quote";
    public static final String VOCABULARY_FROM_SACH_GIAI = "vocabulary_from_sach_giai";

    /**
     * Source codes run from -1 to 2; FROM_SACH_GIAI is the only negative one.
     */
    public static final int FROM_SACH_GIAI = -1;
    public static final int FROM_LESSON = 0;
    public static final int FROM_GRAMMAR = 1;
    public static final int FROM_SPEAKING = 2;
    public static String ENGLISH_CRAZY = "english_crazy";
    public static String CATEGORY_ENGLISH_CRAZY = "category_english_crazy";
    public static final int SHOW_ALL = 0;
    /**
     * UPDATE and the non-final HISTORY both equal 1, so the two cannot be told apart by value.
     */
    public static final int UPDATE = 1;
    public static int HISTORY = 1;
    public static final int VIEW = 3;
    public static final int FAVOURITE = 6;
    public static String COMIC_ID = "comic_id";
    public static String PHRASE = "phrase";
    public static String IS_FROM_TYPE = "is_from_type";
    public static String NEW_WORD_TOPIC_ID = "new_word_topic_id";
    public static String NEW_WORD_TEXT_MSG = "new_word_text_msg";
    public static String SHARE = "share";
    public static String PLAY = "play";
    public static String PAUSE = "pause";
    public static int URI_NOT_EXIST = 100000;
    public static String ALARM_ID = "alarm_id";
    public static final String TYPE = "TYPE";
    public static String WORD = "word";
    public static String WORD_ID = "word_id";
    public static String POSITION = "position";
    public static final int OPTION_GET_TEXT = 6;
    public static String LINK = "link";
    /**
     * GRANTED, DENIED and BLOCKED_OR_NEVER_ASKED below encode a permission state as 0, 1 and 2;
     * REQUEST_EXTERNAL_STORAGE is a request code that also equals 1.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static final int DENIED = 1;
    public static final int GRANTED = 0;
    public static final int BLOCKED_OR_NEVER_ASKED = 2;
    public static final int OPTION_SAVE = 3;
    public static final int OPTION_SEND_EMAIL = 4;
    public static final int OPTION_SHARE_FACE = 5;
    public static String CATEGORY = "category";
    public static String GROUP_NAME = "group_name";
    public static String TOPIC_ID = "topic_id";
    public static String MULTIPLE_CHOICE = "multiple_choice";
    public static String LEARN_TYPE = "learn_type";
    /**
     * Learning modes numbered 0 to 2; the fields are not final, so code can reassign them.
     */
    public static int LEARN_CATEGORY = 0;
    public static int LEARN_CATEGORY_LIST = 1;
    public static int LEARN_WORD_BY_HEART = 2;
    public static int EDIT_GROUP_ACTIVITY_REQUEST_CODE = 77;
    public static int EDIT_GROUP_ACTIVITY_RESULT_CODE = 11;
    public static String LESSON_NAME_TEMP = "temp.html";
    /**
     * Relative paths with no storage root, such as QUOTES/LESSON, unlike the absolute FOlDER_PATH
     * above.
     */
    public static String FOLDER_LESSON_NAME = FOLDER_NAME + "/" + FOLDER_LESSON;
    public static String FOLDER_ENGLISH_GRAMMAR_NAME = FOLDER_NAME + "/" + FOLDER_GRAMMAR;
    public static String FOLDER_ENGLISH_SPEAKING_NAME = FOLDER_NAME + "/" + FOLDER_SPEAKING;
    public static String ENGLISH_SAVE = "english_save";
    /**
     * Holds both the read and write storage permissions in one array so they can be asked for in a
     * single runtime request.
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static String ID = "id";
}
