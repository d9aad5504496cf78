/*
 * Runs a picture quiz over the vocabulary topics passed in the launching intent, with one
 * ViewPager page per word. onCreate shuffles the topics and builds a Word for each one. Each Word
 * puts its correct image URL into one of four randomly chosen answer slots and fills the other
 * three with images of other topics; with fewer than ten topics it instead shows a dialog whose
 * button closes the screen. The pager, progress bar and counter then follow the selected page, and
 * the field word tracks the word on screen so that the heart, detail and sound buttons act on it.
 * Favourite changes are written to the MyWord table.
 */
package com.pelneto.sample.ui.learn_word;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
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
import com.pelneto.sample.ui.learn_word.adapter.MyPagerImageAdapter;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LearnWordByImageActivity extends BaseActivity {

    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.progressBar1)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Public, unlike most bound views; the previous-button handler hides it again after jumping to
     * the first unanswered page.
     */
    @BindView(R.id.fab_previous)
    public FloatingActionButton fabPrevious;
    @BindView(R.id.layoutLearnAgain)
    public LinearLayout imgLearnAgain;
    @BindView(R.id.btnLearn)
    Button btnLearn;
    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;
    // advertisement
    @BindView(R.id.ad_view)
    AdView adView;
    /**
     * Created once in setupViewPager over wordList, so wordList must be fully built before that
     * call.
     */
    private FragmentPagerAdapter adapterViewPager;
    /**
     * One question per topic, in shuffled order; the page index, the progress value minus one and
     * the counter's first number all index into this list. It stays empty when fewer than ten
     * topics arrive.
     */
    public List<Word> wordList = new ArrayList<>();
    /**
     * Scratch pool of candidate distractors, refilled with the full topic list after every word so
     * each question draws from all topics except its own.
     */
    List<Vocabulary> listAdd;
    /**
     * Word on the current page. It is set to the first word after building and to
     * wordList.get(position) on every page change, and the buttons and favourite toggles read it.
     * It stays null if no word was built.
     */
    private Word word = null;
    /**
     * Index of the last selected page; stays 0 until the first page change.
     */
    public int mPosition;
    private OnCheckChange onTextChanged;
    /**
     * Created in onCreate, but speech setup only happens once initialisation reports back.
     */
    private TextToSpeech textToSpeech;

    /**
     * Order matters: the layout is set before views are used, and word building must finish before
     * setupViewPager so the adapter, progress maximum and first-page counter see the full list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image1_word);
        setupBannerAd(adView);
        setBackgroundBlueColor(imgView, "ic_back.png");
        onTextChanged = new OnCheckChange();
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Only a failed initialisation skips setup; any other status hands the engine and
                // the sound layout to setTextToSpeech.
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech, layoutSound);
                }
            }
        });

        // Expects the topics as a parcelable list under MyConstant.TOPIC. If that key is absent
        // the list is null and no words are built, but the pager is still set up over the empty
        // wordList.
        Bundle extras = getIntent().getExtras();
        ArrayList<Vocabulary> listTopic = extras.getParcelableArrayList(MyConstant.TOPIC);

        if (listTopic != null) {
            generateWord(listTopic);
        }
        // Also runs after generateWord has shown the too-few-topics dialog; with an empty wordList
        // the progress maximum is 0 and the first-page counter is left unset because word stays
        // null.
        setupViewPager();
    }

    /**
     * Returns the engine created in onCreate, so callers speak through the same instance as the
     * sound button.
     */
    public TextToSpeech getTextToSpeech() {
        return textToSpeech;
    }

    /**
     * Writes the word's favourite flag to the MyWord row with a matching id, then shows a toast
     * with the word name in quotes followed by the learned or not-learned message. No toast
     * appears when update returns -1.
     */
    private void updateFavourite(Word iTem) {
        ContentValues values = new ContentValues();
        values.put("favourite", iTem.favourite);
        // The id is turned into a string because the selection arguments are strings; it fills the
        // single ? placeholder.
        long index = Application.database.update("MyWord", values, " id = ? ", new String[]{iTem.id + ""});
        if (index != -1) {
            if (iTem.favourite) {
                CommonUtil.showToast(this, "\"" + iTem.name + "\" " + getString(R.string.word_learn));

            } else {
                CommonUtil.showToast(this, "\"" + iTem.name + "\" " + getString(R.string.word_not_learn));
            }
        }
    }

    /**
     * Turns each topic into a four-choice image question. Example: for a topic whose image is
     * "cat.png" and a roll of 2, answer3 gets MyConstant.LINK_VIEW + "cat.png", and answer2,
     * answer1 and answer4 are then filled in that order from other topics' images.
     */
    private void generateWord(List<Vocabulary> listTopic) {
        // Shuffles the passed list in place, which fixes the question order; the list read from
        // the intent is itself reordered.
        Collections.shuffle(listTopic);
        listAdd = new ArrayList<>();
        listAdd.addAll(listTopic);
        // Ten topics is the minimum for building questions; below that no words are made and only
        // the dialog is shown.
        if (listTopic.size() >= 10) {
            for (final Vocabulary topic : listTopic) {
                // This local word shadows the field of the same name, so inside the loop and its
                // listeners word means the question being built; the field is set only after the
                // loop.
                final Word word = new Word();
                word.id = topic.id;
                word.name = topic.name;
                word.spell = topic.spell;
                // Image paths containing "http" or "/storage/emulated/0/" are used as they are;
                // anything else is treated as a name and prefixed with MyConstant.LINK_VIEW. The
                // same rule repeats for every answer slot below.
                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                    word.mean = topic.image;
                } else {
                    word.mean = MyConstant.LINK_VIEW + topic.image;
                }
                word.favourite = topic.favourite;
                // mean2 takes the topic's meaning from getCorrectMean, while mean holds the
                // correct image URL.
                word.mean2 = topic.getCorrectMean();
                Random random = new Random();
                // A value from 0 to 3 picks which answer slot gets the correct image; each case
                // fills the remaining three slots from other topics.
                int number = random.nextInt(4);
                // Every case has the same shape: put the correct image in its slot, remove the
                // topic from the pool, then call getRandomAnswer three times for the other slots.
                switch (number) {
                    case 0:
                        if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                            word.answer1 = topic.image;
                        } else {
                            word.answer1 = MyConstant.LINK_VIEW + topic.image;
                        }
                        // Removing the topic before drawing keeps it out of the distractor pool
                        // for its own question.
                        listAdd.remove(topic);
                        // Each listener stores the returned topic's image in one slot and removes
                        // that topic from listAdd, so later draws for the same question no longer
                        // see it.
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer2 = topic.image;
                                } else {
                                    word.answer2 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer3 = topic.image;
                                } else {
                                    word.answer3 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer4 = topic.image;
                                } else {
                                    word.answer4 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    // Correct image in answer2; distractors go to answer1, answer3 and answer4.
                    case 1:
                        if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                            word.answer2 = topic.image;
                        } else {
                            word.answer2 = MyConstant.LINK_VIEW + topic.image;
                        }
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer1 = topic.image;
                                } else {
                                    word.answer1 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer3 = topic.image;
                                } else {
                                    word.answer3 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer4 = topic.image;
                                } else {
                                    word.answer4 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    // Correct image in answer3; distractors go to answer2, answer1 and answer4.
                    case 2:
                        if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                            word.answer3 = topic.image;
                        } else {
                            word.answer3 = MyConstant.LINK_VIEW + topic.image;
                        }
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer2 = topic.image;
                                } else {
                                    word.answer2 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer1 = topic.image;
                                } else {
                                    word.answer1 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer4 = topic.image;
                                } else {
                                    word.answer4 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        break;
                    // Correct image in answer4; distractors go to answer1, answer2 and answer3.
                    case 3:
                        if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                            word.answer4 = topic.image;
                        } else {
                            word.answer4 = MyConstant.LINK_VIEW + topic.image;
                        }
                        listAdd.remove(topic);
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer1 = topic.image;
                                } else {
                                    word.answer1 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer2 = topic.image;
                                } else {
                                    word.answer2 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        word.getRandomAnswer(listAdd, new Word.WordListener() {
                            @Override
                            public void returnTopic(Vocabulary topic) {
                                if (topic.image.contains("http") || topic.image.contains("/storage/emulated/0/")) {
                                    word.answer3 = topic.image;
                                } else {
                                    word.answer3 = MyConstant.LINK_VIEW + topic.image;
                                }
                                listAdd.remove(topic);
                            }
                        });
                        break;
                }
                wordList.add(word);
                // Refills the pool with every topic so the next question can again draw from the
                // topics removed here.
                listAdd.clear();
                listAdd.addAll(listTopic);
            }
            // Points the field at the first question, because setupViewPager reads it to show the
            // first page's heart and counter.
            this.word = wordList.get(0);
        } else {
            // With fewer than ten topics, a one-button dialog explains this and its button closes
            // the activity.
            DialogFactory.getInstance().showOneButtonDialog(this, getString(R.string.learning_vocabulary), getString(R.string.learning_vocabulary_message), getString(R.string.yes), new DialogListener() {
                @Override
                public void isActionYes(boolean check) {
                    finish();
                }
            });
        }
    }

    /**
     * Connects wordList to the pager and keeps the progress bar and the "n/total" counter in step
     * with the selected page. Example: with 12 words, selecting index 4 sets progress to 5 and the
     * text to "5/12".
     */
    private void setupViewPager() {
        progressBar.setMax(wordList.size());
        // Stretches the bar vertically by a factor of 3.
        progressBar.setScaleY(3);
        adapterViewPager = new MyPagerImageAdapter(getSupportFragmentManager(), wordList);
        vpPager.setAdapter(adapterViewPager);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Records the page index and makes that page's word current before the heart
                // button is redrawn.
                mPosition = position;
                progressBar.setProgress(position + 1);
                // Speaks the word name only when the sound preference is on; QUEUE_FLUSH drops
                // anything still being spoken.
                boolean isSoundVoca = SharePreUtils.isSoundVoca(LearnWordByImageActivity.this);
                word = wordList.get(position);
                if (word != null) {
                    if (isSoundVoca) {
                        textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                    }
                    tvNumber.setText((position + 1) + "/" + wordList.size());
                    // false only redraws the heart and label from the new word's favourite flag,
                    // without toggling it.
                    updateButtonDrawableLearn(false);
                }
                // With the animation preference on, this finds the shown fragment by
                // FragmentPagerAdapter's "android:switcher:<pager id>:<index>" tag and runs its
                // zoom-out animation; nothing is animated if that fragment isn't found.
                if (SharePreUtils.isAnimation(LearnWordByImageActivity.this)) {
                    ItemImageFragment currentFragment = (ItemImageFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + vpPager.getCurrentItem());
                    if (currentFragment != null) {
                        currentFragment.loadZoomOutAnimation(LearnWordByImageActivity.this);

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Sets up the first page's state here, because the code above only refreshes the heart and
        // counter on page changes.
        if (word != null) {
            updateButtonDrawableLearn(false);
            tvNumber.setText("1" + "/" + wordList.size());
            progressBar.setProgress(1);
        }
    }

    /**
     * True once every word has a yourAnswer; an empty list also gives true, since 0 equals the
     * size.
     */
    public boolean isFinishQuestion() {
        int countFinis = 0;
        for (Word word : wordList) {
            if (word.yourAnswer != null) {
                countFinis += 1;
            }
        }
        return countFinis == wordList.size();
    }

    /**
     * Index of the first word with no yourAnswer, or -1 when all are answered.
     */
    public int indexNotAnswer() {
        for (int index = 0; index < wordList.size(); index++) {
            if (wordList.get(index).yourAnswer == null) {
                return index;
            }
        }
        return -1;
    }

    /**
     * With isAction false, shows a broken heart when the current word is not a favourite and a
     * full heart when it is. With isAction true, picks the icon from the state before toggling,
     * flips favourite and saves it; for example, favourite true gives a broken heart and then
     * becomes false, which matches the false case. The label reads str_learn for favourites and
     * str_remember otherwise. Nothing happens while word is null.
     */
    private void updateButtonDrawableLearn(boolean isAction) {
        if (this.word != null) {
            if (isAction) {
                btnLearn.setCompoundDrawablesWithIntrinsicBounds(0, (this.word.favourite ? R.drawable.ic_c_broken_heart : R.drawable.ic_c_heart), 0, 0);
                this.word.favourite = !this.word.favourite;
                updateFavourite(this.word);
            } else {
                btnLearn.setCompoundDrawablesWithIntrinsicBounds(0, (!this.word.favourite ? R.drawable.ic_c_broken_heart : R.drawable.ic_c_heart), 0, 0);
            }
            btnLearn.setText(this.word.favourite ? R.string.str_learn : R.string.str_remember);
        }
    }

    /**
     * One handler serves all six buttons, switching on the view id; the detail, heart and sound
     * actions use the current word.
     */
    @OnClick({R.id.btnBack, R.id.btnLearnAgain, R.id.btnDetail, R.id.btnLearn, R.id.btnSound, R.id.fab_previous})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnLearnAgain:
                // Sets result code 90 for the caller before closing.
                setResult(90);
                finish();
                break;
            case R.id.btnDetail:
                Intent intent = new Intent(LearnWordByImageActivity.this, DetailActivity.class);
                // Passes the current word's id so the detail screen opens that word.
                intent.putExtra(MyConstant.TOPIC_ID, word.id);
                startActivity(intent);
                break;
            case R.id.btnLearn:
                updateButtonDrawableLearn(true);
                break;
            case R.id.btnSound:
                textToSpeech.speak(word.name, TextToSpeech.QUEUE_FLUSH, null);
                break;
            case R.id.fab_previous:
                // Jumps to the first unanswered page and hides this button.
                vpPager.setCurrentItem(indexNotAnswer());
                fabPrevious.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * On any check change, toggles the current word's favourite flag and saves it, ignoring the
     * new checked value.
     */
    class OnCheckChange implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (word != null) {
                word.favourite = !word.favourite;
                updateFavourite(word);
            }
        }
    }
}
