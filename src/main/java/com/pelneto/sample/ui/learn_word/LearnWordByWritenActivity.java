/*
 * Runs a spelling quiz over a vocabulary list passed in the Intent: generateWord turns the
 * shuffled list into one Word per pager page, each with four meaning slots and the correct meaning
 * in a random one. The user types the word, and the check control stores the trimmed answer, marks
 * it right or wrong by a case-insensitive match and reveals the correct spelling. The word and
 * mPosition fields follow the selected page, and stored answers decide which pages lock, where the
 * previous button jumps and when the result dialog opens. Side controls speak words, reveal hint
 * letters and save a favourite flag.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.adapter.MyPagerWritenAdapter;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.apmem.tools.layouts.FlowLayout;

public class LearnWordByWritenActivity extends BaseActivity {

    /**
     * Result code handed back through setResult when the user chooses to learn again, from either
     * the learn-again button or the result dialog.
     */
    public static int RESULT_CODE = 908;
    private FragmentPagerAdapter adapterViewPager;
    /**
     * Scratch pool for picking wrong meanings in generateWord. It is refilled from the whole
     * shuffled list for every word, then pruned as that word's slots are filled.
     */
    List<Vocabulary> listAdd;
    /**
     * Font loaded from the assets in onCreate; the shown code applies it only to the first
     * keyboard row.
     */
    private Typeface typeface;
    /**
     * Listener that flips and saves the current word's favourite flag; it is built in onCreate.
     */
    private OnCheckChange onTextChanged;
    /**
     * Created in onCreate; the pager code and the sound button both speak through it.
     */
    private TextToSpeech textToSpeech;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.LayoutPronuciation)
    LinearLayout LayoutPronuciation;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.vpPager)
    ViewPager vpPager;

    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btnLearn)
    Button btnLearn;
    @BindView(R.id.txt_word)
    TextView txtWord;
    @BindView(R.id.layout_keyboard_1)
    LinearLayout layoutKeyboard1;
    @BindView(R.id.layout_keyboard_2)
    LinearLayout layoutKeyboard2;
    @BindView(R.id.layout_keyboard_3)
    LinearLayout layoutKeyboard3;
    @BindView(R.id.layout_keyboard_4)
    LinearLayout layoutKeyboard4;
    @BindView(R.id.layoutSuggestion)
    LinearLayout layoutSuggestion;

    @BindView(R.id.layoutLearnAgain)
    LinearLayout imgLearnAgain;
    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    /**
     * Word on the current page. generateWord sets it to the first entry and onPageSelected
     * replaces it; it stays null when generateWord builds no words.
     */
    private Word word = null;
    /**
     * One Word per quiz page, in shuffled order. The same list backs the pager adapter, the
     * progress bar and the answered-count checks.
     */
    private List<Word> wordList = new ArrayList<>();
    /**
     * Index of the page last selected. It stays 0 until the user moves to another page, because
     * the pager does not report the initial page to onPageSelected.
     */
    private int mPosition;
    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;
    @BindView(R.id.flow_word)
    FlowLayout predicateLayout;
    @BindView(R.id.et_word)
    TextView etWord;
    @BindView(R.id.txt_check)
    TextView txtCheck;
    @BindView(R.id.txt_correct_word)
    TextView txtCorrectWord;
    /**
     * Shared by all generated letter buttons, so it must exist before they are built.
     */
    private OnClickSpell onClickSpell;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_word_by_writen);

        // Background picture: Picasso resizes it to 200 by 350 pixels with center crop and blurs
        // it. White shows while it loads, and the black overlay colour shows on error.
        Uri uri = Uri.fromFile(new File("//android_asset/raw/" + "ic_back.png"));
        Picasso.get().load(uri).placeholder(R.color.white).error(R.color.black_overlay).resize(200, 350).centerCrop()
                .transform(new BlurTransformation(this)).into(imgView);

        onTextChanged = new OnCheckChange();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Viet.ttf");

        onClickSpell = new OnClickSpell();

        // Engine setup is asynchronous, so onInit arrives later. setTextToSpeech is applied to
        // layoutSound only when the status is not ERROR.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech, layoutSound);
                }
            }
        });
        // The vocabulary list arrives as a parcelable array list under MyConstant.TOPIC; a null
        // list leaves wordList empty.
        List<Vocabulary> listVocabulary = getIntent().getExtras().getParcelableArrayList(MyConstant.TOPIC);

        if (listVocabulary != null) {
            generateWord(listVocabulary);
        }
        // This must follow generateWord, because setupViewPager sizes the progress bar and adapter
        // from wordList and reads the word field that generateWord sets.
        setupViewPager();

        // Builds the letter buttons in the flow layout, each wired to onClickSpell.
        generateSpellView2();

        etWord.requestFocus();
        etWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The condition groups as (event non-null and Enter) or IME_ACTION_DONE, so either a
        // hardware Enter or the Done action submits through the check control. Returning false
        // still lets default handling run.
        etWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    txtCheck.performClick();
                }
                return false;
            }
        });
    }

    /**
     * Adds one square button per entry of array_keyboard to the flow layout. The side is 40 dp
     * converted to pixels, so density 2.0 gives 80 px, with an 8 px margin on every side.
     */
    private void generateSpellView2() {
        String[] commandList = getResources().getStringArray(R.array.array_keyboard);
        for (int i = 0; i < commandList.length; i++) {
            final TextView button = new TextView(this);
            CommonUtil.convertDpToSp(200, this);
            int width = (int) (40 * getResources().getDisplayMetrics().density);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(width, width);
            layoutParams.bottomMargin = 8;
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            layoutParams.topMargin = 8;
            button.setPadding(0, 0, 0, 0);
            button.setTextSize(20);
            button.setGravity(Gravity.CENTER);
            button.setText(commandList[i]);
            button.setBackgroundResource(R.drawable.selector_item_category);
            button.setSingleLine(true);
            button.setOnClickListener(onClickSpell);
            predicateLayout.addView(button, layoutParams);
        }
    }

    /**
     * Fills four keyboard rows from four string arrays. Rows one to three split the screen width
     * evenly and then subtract a gap: on a 1080 px screen with 10 keys in row one, each key is
     * 1080/10 - 20 = 88 px wide before its 5 px margins. Integer division drops any remainder. Row
     * four keys are a fixed 300 px each.
     */
    private void generateKeyboardView() {
        String[] commandList = getResources().getStringArray(R.array.array_keyboard_1);
        int width = CommonUtil.getScreenWidth(this);
        for (int i = 0; i < commandList.length; i++) {
            final TextView button = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / commandList.length - 20, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = 5;
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            layoutParams.topMargin = 5;
            button.setPadding(15, 15, 15, 15);
            button.setTextSize(25);
            button.setGravity(Gravity.CENTER);
            button.setText(commandList[i]);
            button.setBackgroundResource(R.drawable.selector_item_category);
            button.setSingleLine(true);
            button.setOnClickListener(onClickSpell);
            button.setTypeface(typeface);
            layoutKeyboard1.addView(button, layoutParams);
        }

        String[] commandList2 = getResources().getStringArray(R.array.array_keyboard_2);
        for (int i = 0; i < commandList2.length; i++) {
            final TextView button = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / commandList2.length - 23, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = 5;
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            layoutParams.topMargin = 5;
            button.setPadding(20, 20, 20, 20);
            button.setTextSize(25);
            button.setGravity(Gravity.CENTER);
            button.setText(commandList2[i]);
            button.setBackgroundResource(R.drawable.selector_item_category);
            button.setSingleLine(true);
            button.setOnClickListener(onClickSpell);
            layoutKeyboard2.addView(button, layoutParams);
        }

        String[] commandList3 = getResources().getStringArray(R.array.array_keyboard_3);
        for (int i = 0; i < commandList3.length; i++) {
            final TextView button = new TextView(this);
            // Even share for row three; a "del" key gets a fixed 150 px instead, and OnClickSpell
            // treats that label as delete.
            int dem = width / commandList3.length - 24;
            if (commandList3[i].equals("del"))
                dem = 150;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dem, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = 5;
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            layoutParams.topMargin = 5;
            button.setPadding(20, 20, 20, 20);
            button.setTextSize(25);
            button.setGravity(Gravity.CENTER);
            button.setText(commandList3[i]);
            button.setBackgroundResource(R.drawable.selector_item_category);
            button.setSingleLine(true);
            button.setOnClickListener(onClickSpell);
            layoutKeyboard3.addView(button, layoutParams);
        }
        String[] commandList4 = getResources().getStringArray(R.array.array_keyboard_4);
        for (int i = 0; i < commandList4.length; i++) {
            final TextView button = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = 5;
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            layoutParams.topMargin = 5;
            button.setPadding(10, 10, 10, 10);
            button.setTextSize(25);
            button.setGravity(Gravity.CENTER);
            button.setText(commandList4[i]);
            button.setBackgroundResource(R.drawable.selector_item_category);
            button.setSingleLine(true);
            button.setOnClickListener(onClickSpell);
            layoutKeyboard4.addView(button, layoutParams);
        }
    }


    /**
     * Returns the last typed character when it is within the word's length and differs from the
     * word at that position, otherwise an empty string. It needs a non-empty str and a non-null
     * word. With word "cat": "ca" gives "", "cx" gives "x", and "cats" gives "" because it is
     * longer than the word.
     */
    public String checkWord(String str) {
        Log.e("Tester check word", str);
        if (str.length() > word.name.length()) {
            return "";
        } else if (str.charAt(str.length() - 1) == word.name.charAt(str.length() - 1)) {
            return "";
        }
        return String.valueOf(str.charAt(str.length() - 1));
    }

    /**
     * Writes the word's favourite flag to its MyWord row, matched by id. It then shows a toast
     * naming the word, with the learned or not-learned message chosen by the new flag. No toast
     * shows when update returns -1.
     */
    private void updateFavourite(Word vocabulary) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favourite", vocabulary.favourite);
        long value = Application.database.update("MyWord", contentValues, " id = ? ", new String[]{vocabulary.id + ""});
        if (value != -1) {
            if (vocabulary.favourite) {
                CommonUtil.showToast(this, "\"" + vocabulary.name + "\" " + getString(R.string.word_learn));
            } else {
                CommonUtil.showToast(this, "\"" + vocabulary.name + "\" " + getString(R.string.word_not_learn));
            }
        }
    }

    /**
     * Needs at least ten entries. With fewer, wordList stays empty and a one-button dialog
     * finishes the activity once acknowledged. Otherwise the passed list is shuffled in place and
     * each entry becomes a Word, with its correct meaning in one random slot of answer1 to
     * answer4.
     */
    private void generateWord(List<Vocabulary> listVocabulary) {
        Collections.shuffle(listVocabulary);
        listAdd = new ArrayList<>();
        listAdd.addAll(listVocabulary);

        if (listVocabulary.size() >= 10) {
            for (Vocabulary vocabulary : listVocabulary) {
                Word word = new Word();
                word.id = vocabulary.id;
                word.name = vocabulary.name;
                word.spell = vocabulary.spell;
                word.mean = vocabulary.getCorrectMean();
                word.favourite = vocabulary.favourite;

                // The correct meaning goes into a random slot, the other slots get meanings of other words
                int value = new Random().nextInt(4);
                // Each case fills the other three slots in its own order. For example, value 2
                // puts the correct meaning in answer3 and then fills answer2, answer1 and answer4.
                switch (value) {
                    case 0:
                        word.answer1 = vocabulary.getCorrectMean();
                        // Removing the word itself keeps its own meaning out of the wrong-answer
                        // picks.
                        listAdd.remove(vocabulary);

                        // Each callback stores the picked meaning and removes that entry from
                        // listAdd, so the next pick in this case draws from what is left.
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer2 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer3 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer4 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                    case 1:
                        word.answer2 = vocabulary.getCorrectMean();
                        listAdd.remove(vocabulary);

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer1 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer3 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer4 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                    case 2:
                        word.answer3 = vocabulary.getCorrectMean();
                        listAdd.remove(vocabulary);

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer2 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer1 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer4 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                    case 3:
                        word.answer4 = vocabulary.getCorrectMean();
                        listAdd.remove(vocabulary);

                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer1 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer2 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary vocabulary) {
                                word.answer3 = vocabulary.getCorrectMean();
                                listAdd.remove(vocabulary);
                            }
                        });
                        break;
                }
                // The pool is refilled from the full list after each word, so the next word can
                // draw distractors from every other entry, including ones used here.
                wordList.add(word);

                listAdd.clear();
                listAdd.addAll(listVocabulary);
            }
            // The first shuffled word becomes current, matching page 0 of the pager.
            this.word = wordList.get(0);
        } else {
            DialogFactory.getInstance().showOneButtonDialog(this, getString(R.string.learning_vocabulary),
                    getString(R.string.learning_vocabulary_message),
                    getString(R.string.yes), new DialogListener() {
                        @Override
                        public void isActionYes(boolean isYes) {
                            finish();
                        }
                    });
        }
    }

    /**
     * Attaches the adapter and page listener over wordList, then sets up the first page by hand:
     * the counter, progress 1, the heart button, and speech if sound is on.
     */
    private void setupViewPager() {
        // The max is the word count and progress is position + 1, so the bar is full on the last
        // page.
        progressBar.setMax(wordList.size());
        progressBar.setScaleY(3);
        adapterViewPager = new MyPagerWritenAdapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saving the position lets the check handler tell whether the last page is
                // showing.
                mPosition = position;
                progressBar.setProgress(position + 1);
                boolean isSound = SharePreUtils.isSoundVoca(LearnWordByWritenActivity.this);

                // Switches the shared current word before any control reads it; resetControl and
                // the click handlers all depend on this.
                word = wordList.get(position);
                tvNumber.setText((position + 1) + "/" + wordList.size());
                if (word != null) {

                    if (isSound) {
                        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                    }


                    // An answered page is shown read-only: the stored answer, the correct word and
                    // its spelling, a correct or wrong border from a case-insensitive match, and
                    // the keyboard hidden. The input, check and suggestion controls are disabled.
                    if (word.yourAnswer != null) {
                        etWord.setText(word.yourAnswer);

                        txtCorrectWord.setText(word.name);
                        txtCorrectWord.setVisibility(View.VISIBLE);

                        txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : "/" + word.spell + "/");
                        txtSpell.setVisibility(View.VISIBLE);

                        if (word.name.equalsIgnoreCase(word.yourAnswer)) {
                            etWord.setBackgroundResource(R.drawable.border_item_edittext_correct);
                        } else {
                            etWord.setBackgroundResource(R.drawable.border_item_edittext_wrong);
                        }

                        // runOnUiThread runs the runnable at once when called on the UI thread,
                        // which is where page callbacks arrive.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIUtils.hideSoftKeyboard(LearnWordByWritenActivity.this);
                            }
                        });

                        etWord.setEnabled(false);
                        txtCheck.setEnabled(false);
                        layoutSuggestion.setEnabled(false);
                    } else {
                        // An unanswered page is cleared and unlocked, and the soft keyboard is
                        // shown for the input.
                        etWord.setText("");
                        etWord.setBackgroundResource(R.drawable.border_item_edittext);
                        txtSpell.setVisibility(View.INVISIBLE);
                        txtCorrectWord.setVisibility(View.INVISIBLE);
                        etWord.setEnabled(true);
                        txtCheck.setEnabled(true);
                        layoutSuggestion.setEnabled(true);
                        txtCorrectWord.setText("");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIUtils.showSoftKeyboard(LearnWordByWritenActivity.this, etWord);
                            }
                        });
                    }
                }

                // Refreshes the heart button and the pronunciation layout for the new word. It
                // reads word.spell, which works because every entry of wordList is a new Word, so
                // word is never null here.
                resetControl();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The pager does not report the initial page to onPageSelected, so the first word's state
        // is applied here. The null check covers the case where generateWord built no words.
        if (word != null) {
            updateButtonDrawableLearn(false);
            boolean isSound = SharePreUtils.isSoundVoca(LearnWordByWritenActivity.this);
            if (isSound) {
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
            }
            tvNumber.setText((1) + "/" + wordList.size());
            progressBar.setProgress(1);
        }
    }

    /**
     * With isUpdateDB true, the icon is picked from the old flag, then the flag is flipped and
     * saved; with false, it only shows the icon for the current flag. Both paths agree: a toggle
     * from true leaves the flag false with the broken heart, the same icon the false path gives
     * for a false flag. The label is str_learn when the flag is true and str_remember otherwise.
     */
    private void updateButtonDrawableLearn(boolean isUpdateDB) {
        if (word != null) {
            if (isUpdateDB) {
                btnLearn.setCompoundDrawablesWithIntrinsicBounds(0, word.favourite ? R.drawable.ic_c_broken_heart : R.drawable.ic_c_heart, 0, 0);
                word.favourite = !word.favourite;
                updateFavourite(word);
            } else {
                btnLearn.setCompoundDrawablesWithIntrinsicBounds(0, !word.favourite ? R.drawable.ic_c_broken_heart : R.drawable.ic_c_heart, 0, 0);
            }
            btnLearn.setText(word.favourite ? R.string.str_learn : R.string.str_remember);
        }
    }

    /**
     * Per-page refresh called after every page change, so the heart button and pronunciation row
     * match the new word.
     */
    private void resetControl() {
        updateButtonDrawableLearn(false);
        // Show the pronunciation layout only when the word has a spelling
        if (word.spell == null || word.spell.isEmpty()) {
            LayoutPronuciation.setVisibility(View.GONE);
        } else {
            LayoutPronuciation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles and saves the current word's favourite flag on every check change, ignoring
     * isChecked. It does nothing when there is no current word.
     */
    class OnCheckChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (word != null) {
                word.favourite = !word.favourite;
                updateFavourite(word);
            }
        }
    }

    /**
     * Releasing a hardware Enter submits the answer the same way as tapping the check control; all
     * keys still reach default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
                txtCheck.performClick();
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Handles every generated letter button by its label: "del" drops the last character of
     * txtWord's text and any other label is appended. Every path passes word.setColor the prefix
     * up to word.indexCorrect and word.checkWordWrong of the resulting text. The delete path does
     * not set txtWord itself; the shortened text only goes to word.setColor.
     */
    class OnClickSpell implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            String key = textView.getText().toString();
            if (key.equals("del")) {
                String d = txtWord.getText().toString();
                if (d.length() > 0) {
                    String s = d.substring(0, d.length() - 1);
                    word.setColor(LearnWordByWritenActivity.this, txtWord, layoutSuggestion, s.substring(0, word.indexCorrect(s)), word.checkWordWrong(s));
                }
            } else {
                txtWord.setText(txtWord.getText().toString() + key);
                String d = txtWord.getText().toString();
                // Uses Word.checkWord, not this activity's checkWord. A non-empty result colours
                // the whole text; an empty one colours the text without its last character. For
                // example, after typing "t" onto "ca", the empty case passes "ca".
                if (!word.checkWord(txtWord.getText().toString()).equals("")) {
                    word.setColor(LearnWordByWritenActivity.this, txtWord, layoutSuggestion, d.substring(0, word.indexCorrect(d)), word.checkWordWrong(d));
                } else {
                    String s = d.substring(0, d.length() - 1);
                    word.setColor(LearnWordByWritenActivity.this, txtWord, layoutSuggestion, s.substring(0, word.indexCorrect(s)), word.checkWordWrong(s));

                }
            }
        }
    }

    /**
     * One handler for the bound controls, switched on view id. Most cases read the word field, so
     * they assume there is a current word.
     */
    @OnClick({R.id.btnLearnAgain, R.id.btnLearn, R.id.btnSound, R.id.btnPronuciation, R.id.btnDetail, R.id.btnBack, R.id.btnSuggestion, R.id.fab_previous, R.id.txt_check})
    public void onCheck(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.fab_previous:
                // Jumps to the first unanswered page and hides the button.
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.setVisibility(View.GONE);
                break;
            case R.id.btnDetail:
                Intent intent = new Intent(LearnWordByWritenActivity.this, DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;
            case R.id.btnPronuciation:
                // Reveals the spelling between slashes, or an empty line when the word has none.
                txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : "/" + word.spell + "/");
                txtSpell.setVisibility(View.VISIBLE);
                break;
            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;
            case R.id.btnSuggestion:
                if (word != null) {
                    // Asks the word for the next hint letter after what txtCorrectWord already
                    // shows. A result of '-' means there is no letter and leaves the text as it
                    // is, so each tap adds at most one letter.
                    char result = word.suggestWord(txtCorrectWord.getText().toString());
                    if (result != '-') {
                        txtCorrectWord.setText(txtCorrectWord.getText().toString() + result);
                        txtCorrectWord.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btnSound:
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                break;
            case R.id.btnLearnAgain:
                // Reports RESULT_CODE to the caller and closes.
                setResult(RESULT_CODE);
                finish();
                break;
            case R.id.txt_check:
                // Grades the answer first, so the finish check below counts this page. Empty input
                // only shows a toast, yet the finish check and the button update still run.
                checkWord();
                if (isFinishQuestion()) {
                    // Once every page is answered, the result dialog gets the full wordList. A
                    // true result returns RESULT_CODE and closes, while false reveals the
                    // learn-again layout.
                    ResultDialog dialog = new ResultDialog(this, wordList, true, new ResultDialog.DialogMessageListener() {
                        @Override
                        public void returnValue(boolean isResult) {
                            if (isResult) {
                                setResult(RESULT_CODE);
                                finish();
                            } else {
                                imgLearnAgain.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    dialog.show();
                }
                // On the last page with an earlier page still unanswered, this shows the button
                // that jumps back to it.
                if (indexNotAnswer() != -1 && mPosition == wordList.size() - 1) {
                    fabPrevious.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Grades the current page. Empty input shows a toast and leaves the answer null. Otherwise the
     * answer is stored trimmed, compared case-insensitively with word.name, and the correct word
     * and spelling are revealed. For example, " Apple " against "apple" is stored as "Apple" and
     * counts as correct. The emptiness test runs before trimming, so spaces alone are stored as an
     * empty answer.
     */
    private void checkWord() {
        if (word == null || etWord.getText().toString().isEmpty()) {
            CommonUtil.showToast(this, getString(R.string.check_input));
            return;
        }

        // A non-null yourAnswer marks the page answered for isFinishQuestion and indexNotAnswer,
        // and for the locked view in onPageSelected. The input is not disabled here.
        word.yourAnswer = etWord.getText().toString().trim();

        if (word.name.equalsIgnoreCase(word.yourAnswer)) {
            etWord.setBackgroundResource(R.drawable.border_item_edittext_correct);
            CommonUtil.playMusic(LearnWordByWritenActivity.this, true);
        } else {
            CommonUtil.playMusic(LearnWordByWritenActivity.this, false);
            etWord.setBackgroundResource(R.drawable.border_item_edittext_wrong);
        }

        txtCorrectWord.setVisibility(View.VISIBLE);
        txtCorrectWord.setText(word.name);

        txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : "/" + word.spell + "/");
        txtSpell.setVisibility(View.VISIBLE);
    }

    /**
     * True when every word has a stored answer; 9 of 10 answered gives false. An empty list gives
     * true, because 0 equals 0.
     */
    public boolean isFinishQuestion() {
        int count = 0;
        for (Word scoreVote : wordList) {
            if (scoreVote.yourAnswer != null) {
                count++;
            }
        }
        return count == wordList.size();
    }

    /**
     * Index of the first word without an answer, or -1 when all have one. With answers on pages 0
     * and 1 only, it returns 2.
     */
    public int indexNotAnswer() {
        int count = 0;
        for (Word scoreVote : wordList) {
            if (scoreVote.yourAnswer == null) {
                return count;
            } else {
                count++;
            }
        }
        return -1;
    }
}
