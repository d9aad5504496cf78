/*
 * Runs a spelling quiz over the Vocabulary list passed in the intent. One shuffled Word per item
 * fills wordList, which the pager shares. The field word always tracks the current page and is the
 * one state that showWord, the letter listener, the suggestion button and the favourite button act
 * on. showWord must run on each page change, and before the first page, because it rebuilds both
 * letter rows from word. A completed answer row goes through checkAnswer, which stores yourAnswer,
 * plays a sound and switches the page to its result. Favourite toggles are written to the MyWord
 * table.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.fragment.ItemLearnByWritten2Fragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.PredicateLayout;
import com.pelneto.sample.utils.SharePreUtils;

import org.apmem.tools.layouts.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Spelling quiz: each page shows a meaning (ItemLearnByWritten2Fragment) and the letters of the
 * word, shuffled, in flowWord. Tapping a letter moves it to predicateLayout, the answer row, and
 * back again; once all letters are placed the answer is checked and the word is shown in txtWord.
 */
public class LearnWordByWritenType2Activity extends BaseActivity {

    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.layout_spell)
    PredicateLayout predicateLayout;
    @BindView(R.id.txt_word)
    TextView txtWord;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    /**
     * Holds the answer row and the letters; hidden once the page's word is answered.
     */
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.flow_word)
    FlowLayout flowWord;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.LayoutPronuciation)
    LinearLayout LayoutPronuciation;
    @BindView(R.id.btnSuggestion)
    Button btnSuggestion;
    @BindView(R.id.btnPronuciation)
    Button btnPronuciation;
    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;
    @BindView(R.id.btnLearn)
    Button btnLearn;
    @BindView(R.id.ad_view)
    AdView adView;

    /**
     * The same list object is handed to WritenPagerAdapter, so page n always shows
     * wordList.get(n).
     */
    private List<Word> wordList = new ArrayList<>();
    /**
     * Stays null when the intent list is empty; setupViewPager then skips the first-page setup.
     */
    private Word word = null;
    private TextToSpeech textToSpeech;
    /**
     * One listener serves every letter key; it tells the two rows apart by the key's parent.
     */
    private OnClickLetter onClickLetter = new OnClickLetter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_word_by_writen_type2);
        setupBannerAd(adView);
        setBackgroundBlueColor(imgView, "ic_back.png");
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech, layoutSound);
                }
            }
        });

        List<Vocabulary> listVocabulary = getIntent().getExtras().getParcelableArrayList(MyConstant.TOPIC);
        if (listVocabulary != null) {
            // Unlike the four-choice quizzes there is no minimum count; even a single word gives a
            // one-page quiz.
            generateWord(listVocabulary);
        }
        setupViewPager();
    }

    private void generateWord(List<Vocabulary> listVocabulary) {
        Collections.shuffle(listVocabulary);
        // Every item becomes one Word with no answer choices; name is what must be spelled and
        // mean is what the page shows.
        for (Vocabulary vocabulary : listVocabulary) {
            Word word = new Word();
            word.id = vocabulary.id;
            word.name = vocabulary.name;
            word.spell = vocabulary.spell;
            word.mean = vocabulary.getCorrectMean();
            word.favourite = vocabulary.favourite;
            wordList.add(word);
        }
        // Without this guard an empty list would throw on get(0).
        if (!wordList.isEmpty()) {
            this.word = wordList.get(0);
        }
    }

    private void setupViewPager() {
        // The maximum equals the word count and progress is the 1-based page, so the last page
        // fills the bar.
        progressBar.setMax(wordList.size());
        progressBar.setScaleY(3);
        vpPager.setAdapter(new WritenPagerAdapter(getSupportFragmentManager(), wordList));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 4 of 10 words shows "5/10" and progress 5.
                progressBar.setProgress(position + 1);
                tvNumber.setText((position + 1) + "/" + wordList.size());
                word = wordList.get(position);
                if (SharePreUtils.isSoundVoca(LearnWordByWritenType2Activity.this)) {
                    // QUEUE_FLUSH drops speech still playing, so fast swipes speak only the newest
                    // word.
                    textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                }
                // Both rows are rebuilt on every page change, so letters placed on a page and left
                // unfinished are dealt again, shuffled, on return.
                showWord();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onPageSelected does not fire for the first page.
        if (word != null) {
            if (SharePreUtils.isSoundVoca(this)) {
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
            }
            tvNumber.setText("1" + "/" + wordList.size());
            progressBar.setProgress(1);
            showWord();
        }
    }

    /**
     * An answered word shows its result; otherwise its letters are dealt again, shuffled.
     */
    private void showWord() {
        // Passing false only redraws the heart for the new word; it does not flip it.
        updateButtonDrawableLearn(false);
        // The pronunciation button row is shown only when the word has a spelling.
        LayoutPronuciation.setVisibility(TextUtils.isEmpty(word.spell) ? View.GONE : View.VISIBLE);
        txtSpell.setVisibility(View.INVISIBLE);
        // Both rows are emptied before either branch, so an answered page shows no leftover letter
        // keys.
        predicateLayout.removeAllViews();
        flowWord.removeAllViews();
        if (word.yourAnswer != null) {
            showResult();
            return;
        }
        txtWord.setText("");
        flowLayout.setVisibility(View.VISIBLE);
        List<String> letters = new ArrayList<>();
        // One key per char, duplicates kept: "apple" gives five keys, two of them "p".
        for (int i = 0; i < word.name.length(); i++) {
            letters.add(String.valueOf(word.name.charAt(i)));
        }
        Collections.shuffle(letters);
        // Each key is a 40dp square, as on the keypad of LearnWordByWritenActivity.
        int width = (int) (40 * getResources().getDisplayMetrics().density);
        for (String letter : letters) {
            TextView button = new TextView(this);
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(width, width);
            // These margins are raw pixels and, unlike the key size, do not scale with density.
            layoutParams.bottomMargin = 8;
            layoutParams.leftMargin = 8;
            layoutParams.rightMargin = 8;
            layoutParams.topMargin = 8;
            button.setPadding(0, 0, 0, 0);
            button.setTextSize(20);
            button.setGravity(Gravity.CENTER);
            button.setText(letter);
            button.setBackgroundResource(R.drawable.selector_item_category);
            button.setSingleLine(true);
            button.setOnClickListener(onClickLetter);
            flowWord.addView(button, layoutParams);
        }
    }

    /**
     * Reads the answer row in child order, which is the order of placement because addView
     * appends; placing "p" then "a" gives "pa".
     */
    private String getAnswer() {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < predicateLayout.getChildCount(); i++) {
            answer.append(((TextView) predicateLayout.getChildAt(i)).getText());
        }
        return answer.toString();
    }

    /**
     * Stores and scores the answer, and shows the result dialog once every word is answered.
     */
    private void checkAnswer() {
        // Stored even when wrong, so the word counts as answered and its page opens on the result
        // from now on.
        word.yourAnswer = getAnswer();
        // Exact, case-sensitive comparison, the same test showResult uses for its colour.
        CommonUtil.playMusic(this, word.name.equals(word.yourAnswer));
        showResult();
        if (isFinishQuestion()) {
            // Shown only after the last unanswered word; a true result from the dialog closes the
            // screen, false keeps it open.
            ResultDialog dialog = new ResultDialog(this, wordList, true, new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean isResult) {
                    if (isResult) {
                        finish();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the word in green when it was spelled right, in red otherwise, with its spelling.
     */
    private void showResult() {
        // Hides both letter rows so nothing more can be placed for this word.
        flowLayout.setVisibility(View.GONE);
        txtWord.setText(word.name);
        txtWord.setTextColor(word.name.equals(word.yourAnswer) ? Color.parseColor("#286902") : Color.RED);
        // A spelling "x" shows as "/x/"; with none the text is empty but still made visible.
        txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : "/" + word.spell + "/");
        txtSpell.setVisibility(View.VISIBLE);
    }

    /**
     * Stops at the first word with no answer; an empty list counts as finished.
     */
    private boolean isFinishQuestion() {
        for (Word item : wordList) {
            if (item.yourAnswer == null) {
                return false;
            }
        }
        return true;
    }

    private void updateFavourite(Word vocabulary) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favourite", vocabulary.favourite);
        // Updates only the MyWord row whose id matches; the toast appears unless the result is -1.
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
     * With true the flag is flipped in memory and saved; with false only the icon and label are
     * redrawn.
     */
    private void updateButtonDrawableLearn(boolean isUpdateDB) {
        if (word != null) {
            if (isUpdateDB) {
                word.favourite = !word.favourite;
                updateFavourite(word);
            }
            // A broken heart marks a word that is not a favourite, a whole heart one that is.
            btnLearn.setCompoundDrawablesWithIntrinsicBounds(0, !word.favourite ? R.drawable.ic_c_broken_heart : R.drawable.ic_c_heart, 0, 0);
            btnLearn.setText(word.favourite ? R.string.str_learn : R.string.str_remember);
        }
    }

    @OnClick({R.id.btnSuggestion, R.id.btnPronuciation, R.id.btnLearn, R.id.btnBack, R.id.btnDetail, R.id.btnSound})
    public void onCheck(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnDetail:
                Intent intent = new Intent(this, DetailActivity.class);
                // Opens the detail of the word on the current page.
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;
            case R.id.btnPronuciation:
                // Shows the spelling on request, even before the word is answered.
                txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : "/" + word.spell + "/");
                txtSpell.setVisibility(View.VISIBLE);
                break;
            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;
            case R.id.btnSuggestion:
                // Takes back the wrongly placed letters, then places the next right one.
                if (word != null && word.yourAnswer == null) {
                    // The loop below clicks back placed letters until at most this many remain;
                    // with correct 2 and three letters placed, the third goes back to the letter
                    // keys.
                    int correct = word.indexCorrect(getAnswer());
                    while (predicateLayout.getChildCount() > correct) {
                        // performClick goes through OnClickLetter, so the key really moves back;
                        // taking the last child first keeps the remaining order.
                        predicateLayout.getChildAt(predicateLayout.getChildCount() - 1).performClick();
                    }
                    // The first key whose text matches is clicked; if no key matches, nothing is
                    // placed. Placing the last letter this way also runs checkAnswer through the
                    // listener.
                    String next = String.valueOf(word.suggestWord(getAnswer()));
                    for (int i = 0; i < flowWord.getChildCount(); i++) {
                        TextView letter = (TextView) flowWord.getChildAt(i);
                        // With repeated letters any matching key will do, as their texts are the
                        // same.
                        if (letter.getText().toString().equals(next)) {
                            letter.performClick();
                            break;
                        }
                    }
                }
                break;
            case R.id.btnSound:
                // Speaks the spelled word itself, unlike the meaning-based quizzes.
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                break;
        }
    }

    /**
     * Moves a tapped letter between the letters and the answer row; the answer is checked when
     * the last letter is placed.
     */
    class OnClickLetter implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The key's current parent decides the direction of the move, so one listener works
            // for both rows.
            ViewGroup parent = (ViewGroup) v.getParent();
            parent.removeView(v);
            if (parent == flowWord) {
                predicateLayout.addView(v);
                // The keys hold exactly the letters of the name, so this count is reached only
                // when the letter keys are used up.
                if (predicateLayout.getChildCount() == word.name.length()) {
                    checkAnswer();
                }
            } else {
                // A returned letter goes to the end of the key row, not to its old place.
                flowWord.addView(v);
            }
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions with no stored fragment yet; each page
     * is made once from its Word.
     */
    private static class WritenPagerAdapter extends FragmentPagerAdapter {
        private final List<Word> words;

        WritenPagerAdapter(FragmentManager fragmentManager, List<Word> words) {
            super(fragmentManager);
            this.words = words;
        }

        @Override
        public Fragment getItem(int position) {
            return ItemLearnByWritten2Fragment.newInstance(position, words.get(position));
        }

        @Override
        public int getCount() {
            return words.size();
        }
    }
}
