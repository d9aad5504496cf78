package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shared screen of the four-choice quizzes (LearnWordActivity, LearnWordByMeanActivity,
 * LearnWordByImageType2Activity), modelled on LearnWordByImageActivity. Each word becomes one page;
 * the page fragment stores the picked answer in the Word and reads wordList, mPosition,
 * fabPrevious and layoutLearnAgain back from this activity.
 */
public abstract class BaseLearnWordActivity extends BaseActivity {

    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    @BindView(R.id.layoutLearnAgain)
    public LinearLayout layoutLearnAgain;
    @BindView(R.id.btnLearn)
    Button btnLearn;
    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;
    @BindView(R.id.ad_view)
    AdView adView;

    public List<Word> wordList = new ArrayList<>();
    /**
     * Index of the page last selected; it stays 0 until the first page change.
     */
    public int mPosition;
    /**
     * The word on the current page; it stays null when fewer than 10 words arrive.
     */
    private Word word = null;
    private TextToSpeech textToSpeech;

    /**
     * The page that asks about one word.
     */
    protected abstract Fragment newPage(int position, Word word);

    /**
     * What the page shows as the question (stored in Word.name).
     */
    protected abstract String questionOf(Vocabulary vocabulary);

    /**
     * The text of one answer choice (the correct one is stored in Word.mean).
     */
    protected abstract String answerOf(Vocabulary vocabulary);

    /**
     * Calls the page's own loadZoomOutAnimation; the page classes share no type.
     */
    protected abstract void loadZoomOutAnimation(Fragment page);

    /**
     * Result code of "learn again", which the calling MyWordFragment answers by restarting this
     * quiz.
     */
    protected abstract int getResultCode();

    /**
     * The word to pronounce. Quizzes whose question is not the word itself return the answer, and
     * do not speak it on page change, as that would give the answer away.
     */
    protected String getSpokenText(Word word) {
        // By default the question itself is spoken.
        return word.name;
    }

    protected boolean isSpokenOnPageChange() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_word);
        setupBannerAd(adView);
        setBackgroundBlueColor(imgView, "ic_back.png");
        // The engine starts asynchronously; only a successful start is hooked up to layoutSound.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech, layoutSound);
                }
            }
        });

        // With no topic list, wordList stays empty and the pager gets no pages.
        ArrayList<Vocabulary> listTopic = getIntent().getExtras().getParcelableArrayList(MyConstant.TOPIC);
        if (listTopic != null) {
            generateWord(listTopic);
        }
        // Runs even after generateWord found too few topics, so it must cope with an empty
        // wordList.
        setupViewPager();
    }

    /**
     * Builds one Word per topic when there are at least 10 topics: the correct answer goes into a
     * random slot of answer1..answer4 and three other topics fill the rest; id1..id4 keep the
     * topic of each slot. With fewer topics a dialog closes the screen.
     */
    private void generateWord(List<Vocabulary> listTopic) {
        // Shuffles the received list in place; the pages follow this order.
        Collections.shuffle(listTopic);
        // Below 10 topics no words are built, though each question needs only 3 other topics.
        if (listTopic.size() >= 10) {
            for (Vocabulary topic : listTopic) {
                Word word = new Word();
                word.id = topic.id;
                word.name = questionOf(topic);
                // Trimmed the same way as answer1..answer4 below, so the text of the correct slot
                // equals mean.
                word.mean = answerOf(topic).trim();
                // Always the topic's meaning, whatever this quiz uses as question and answer.
                word.mean2 = topic.getCorrectMean();
                word.spell = topic.spell;
                word.favourite = topic.favourite;

                // A copy, because removing from listTopic while iterating over it would throw
                // ConcurrentModificationException.
                final List<Vocabulary> listAdd = new ArrayList<>(listTopic);
                listAdd.remove(topic);
                final Vocabulary[] choices = new Vocabulary[4];
                // The correct slot is 0..3; for example 2 makes answer3 and id3 the correct ones.
                int correct = new Random().nextInt(4);
                for (int i = 0; i < choices.length; i++) {
                    if (i == correct) {
                        choices[i] = topic;
                        continue;
                    }
                    // Copied because i changes and cannot be captured by the listener.
                    final int slot = i;
                    // choices[slot] is read right after the loop, so returnTopic must have run
                    // before getRandomAnswer returns.
                    word.getRandomAnswer(listAdd, new Word.WordListener() {
                        @Override
                        public void returnTopic(Vocabulary vocabulary) {
                            choices[slot] = vocabulary;
                            // Removed so that the next slot gets a different topic.
                            listAdd.remove(vocabulary);
                        }
                    });
                }
                word.answer1 = answerOf(choices[0]).trim();
                word.answer2 = answerOf(choices[1]).trim();
                word.answer3 = answerOf(choices[2]).trim();
                word.answer4 = answerOf(choices[3]).trim();
                word.id1 = choices[0].id;
                word.id2 = choices[1].id;
                word.id3 = choices[2].id;
                word.id4 = choices[3].id;
                wordList.add(word);
            }
            // Set here for the first page, which onPageSelected never reports.
            this.word = wordList.get(0);
        } else {
            // The only button closes the screen.
            DialogFactory.getInstance().showOneButtonDialog(this, getString(R.string.learning_vocabulary), getString(R.string.learning_vocabulary_message), getString(R.string.yes), new DialogListener() {
                @Override
                public void isActionYes(boolean check) {
                    finish();
                }
            });
        }
    }

    private void setupViewPager() {
        // Progress is page + 1 out of the word count; for example the fifth of 12 pages shows
        // 5/12.
        progressBar.setMax(wordList.size());
        // Stretches the bar to three times its height.
        progressBar.setScaleY(3);
        vpPager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), this));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                progressBar.setProgress(position + 1);
                word = wordList.get(position);
                if (word != null) {
                    if (isSpokenOnPageChange() && SharePreUtils.isSoundVoca(BaseLearnWordActivity.this)) {
                        // QUEUE_FLUSH cuts off the previous word instead of queueing behind it.
                        textToSpeech.speak(getSpokenText(word), TextToSpeech.QUEUE_FLUSH, null);
                    }
                    tvNumber.setText((position + 1) + "/" + wordList.size());
                    updateButtonDrawableLearn(false);
                }
                if (SharePreUtils.isAnimation(BaseLearnWordActivity.this)) {
                    // Tag that FragmentPagerAdapter gives its pages.
                    Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + vpPager.getCurrentItem());
                    if (currentFragment != null) {
                        loadZoomOutAnimation(currentFragment);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onPageSelected does not fire for the first page.
        if (word != null) {
            updateButtonDrawableLearn(false);
            tvNumber.setText("1" + "/" + wordList.size());
            progressBar.setProgress(1);
        }
    }

    /**
     * True when every word has an answer.
     */
    public boolean isFinishQuestion() {
        // Relies on indexNotAnswer returning -1 only when no word lacks an answer.
        return indexNotAnswer() == -1;
    }

    /**
     * Index of the first word without an answer, or -1 when all are answered.
     */
    public int indexNotAnswer() {
        for (int index = 0; index < wordList.size(); index++) {
            if (wordList.get(index).yourAnswer == null) {
                return index;
            }
        }
        return -1;
    }

    private void updateFavourite(Word iTem) {
        ContentValues values = new ContentValues();
        values.put("favourite", iTem.favourite);
        // Rows are matched by id in MyWord. The toast names the word through getSpokenText, so the
        // image quiz shows the word and not the image link.
        long index = Application.database.update("MyWord", values, " id = ? ", new String[]{iTem.id + ""});
        if (index != -1) {
            if (iTem.favourite) {
                CommonUtil.showToast(this, "\"" + getSpokenText(iTem) + "\" " + getString(R.string.word_learn));
            } else {
                CommonUtil.showToast(this, "\"" + getSpokenText(iTem) + "\" " + getString(R.string.word_not_learn));
            }
        }
    }

    /**
     * With isAction true the favourite flag is flipped and saved; icon and label follow the new
     * state either way.
     */
    private void updateButtonDrawableLearn(boolean isAction) {
        if (this.word != null) {
            if (isAction) {
                this.word.favourite = !this.word.favourite;
                updateFavourite(this.word);
            }
            // A broken heart when the word is not favourite, a full heart when it is.
            btnLearn.setCompoundDrawablesWithIntrinsicBounds(0, (!this.word.favourite ? R.drawable.ic_c_broken_heart : R.drawable.ic_c_heart), 0, 0);
            btnLearn.setText(this.word.favourite ? R.string.str_learn : R.string.str_remember);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnLearnAgain, R.id.btnDetail, R.id.btnLearn, R.id.btnSound, R.id.fab_previous})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnLearnAgain:
                // Tells the caller to start this quiz again.
                setResult(getResultCode());
                finish();
                break;
            case R.id.btnDetail:
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;
            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;
            case R.id.btnSound:
                textToSpeech.speak(getSpokenText(word), TextToSpeech.QUEUE_FLUSH, null);
                break;
            case R.id.fab_previous:
                // Jumps back to the first unanswered page.
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * One page per word of the host's wordList, made by the host's newPage. A FragmentPagerAdapter,
     * so that pages can be found by their "android:switcher" tag.
     */
    private static class QuestionPagerAdapter extends FragmentPagerAdapter {
        /**
         * A static class with an explicit reference, so the adapter reads the host's current
         * wordList.
         */
        private final BaseLearnWordActivity activity;

        QuestionPagerAdapter(FragmentManager fragmentManager, BaseLearnWordActivity activity) {
            super(fragmentManager);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            return activity.newPage(position, activity.wordList.get(position));
        }

        @Override
        public int getCount() {
            return activity.wordList.size();
        }
    }
}
