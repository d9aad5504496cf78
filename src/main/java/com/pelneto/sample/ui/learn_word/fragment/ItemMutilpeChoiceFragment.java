/*
 * Builds one word-matching exercise screen. The fragment receives a multiple-choice item and a
 * vocabulary pool through its arguments and turns the item's vocabularies into Word rows. It shows
 * those rows in two lists: the words in their given order, and the same meanings in a shuffled
 * copy. Only the meaning list accepts drags, which its adapter sends through onStartDrag into an
 * ItemTouchHelper, so the learner reorders meanings to line up with words. The result button then
 * compares each meaning row with the word at the same index. Arguments must be set by newInstance
 * before work runs, and wordList is the state that setup and checking share.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.MultipleChoice;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.adapter.RecyclerListMeanAdapter;
import com.pelneto.sample.ui.learn_word.adapter.RecyclerListNameAdapter;
import com.pelneto.sample.ui.learn_word.adapter.helper.OnStartDragListener;
import com.pelneto.sample.ui.learn_word.adapter.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Hosts both lists and acts as the drag-start listener handed to both adapters. Drags only take
 * effect on the meaning list, because that is the only list with an ItemTouchHelper attached.
 */
public class ItemMutilpeChoiceFragment extends BaseFragment implements OnStartDragListener {

    /**
     * List of word rows, bound by ButterKnife to the layout from getLayoutId. It is filled in the
     * order of the multiple-choice item's vocabularies and never reordered here.
     */
    @BindView(R.id.rc_word)
    RecyclerView rcWord;
    /**
     * List of meaning rows that the learner drags into place. onResult reads this list's on-screen
     * rows by position.
     */
    @BindView(R.id.rc_mean)
    RecyclerView rcMean;
    private TextToSpeech textToSpeech;
    /**
     * Exercise item read from the arguments in work. When it is null, initControl builds nothing
     * and both adapters stay null.
     */
    private MultipleChoice word;
    /**
     * Word rows in the item's original order; index i here is the correct answer for row i of the
     * meaning list. The name adapter shows this list directly, and generateWord only appends to
     * it.
     */
    private List<Word> wordList = new ArrayList<>();
    /**
     * Adapter over the shuffled copy of wordList. The touch callback wraps it, and onResult uses
     * its item count to bound the check loop.
     */
    private RecyclerListMeanAdapter MeanAdapter;
    private RecyclerListNameAdapter Nameadapter;
    /**
     * Touch callback wrapping the meaning adapter; the ItemTouchHelper below is built from it.
     */
    private SimpleItemTouchHelperCallback callback;
    /**
     * Set only when initControl passes its guard, which is why onStartDrag checks it for null
     * before starting a drag.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Vocabulary pool passed in through the arguments. generateWord copies it into listAdd each
     * time it resets the pool of candidate meanings.
     */
    private List<Vocabulary> vocabularyList;
    /**
     * Working pool of vocabularies that addData draws from and shrinks. Each pick removes its
     * entry, so later draws in the same call see one fewer candidate.
     */
    List<Vocabulary> listAdd;

    /**
     * Factory that packs the item and the pool into the fragment's arguments; work later reads
     * them back under the same two keys. The cast requires the caller's list to actually be an
     * ArrayList of Parcelable elements, otherwise the cast throws before the fragment is returned.
     */
    public static ItemMutilpeChoiceFragment newInstance(int position, MultipleChoice example, List<Vocabulary> vocabularyList) {
        ItemMutilpeChoiceFragment detailFragment = new ItemMutilpeChoiceFragment();
        Bundle args = new Bundle();
        args.putParcelable(MyConstant.MULTIPLE_CHOICE, example);
        args.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) vocabularyList);
        detailFragment.setArguments(args);
        return detailFragment;
    }
    /**
     * Adds nothing to the base lifecycle; all setup happens in work.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Layout inflated by the base fragment; it must contain rc_word, rc_mean and btn_result for
     * the bindings and the click handler to resolve.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_mutilpe_choice;
    }

    /**
     * Entry point from the base fragment. The arguments must be read before initControl, because
     * initControl tests word and generateWord copies vocabularyList. getArguments is only non-null
     * when the fragment was created through newInstance.
     */
    @Override
    protected void work() {
        super.work();
        word = getArguments().getParcelable(MyConstant.MULTIPLE_CHOICE);
        vocabularyList = getArguments().getParcelableArrayList(MyConstant.TOPIC);
        initControl();
    }

    /**
     * Builds both lists only when an item exists and the fragment is attached to an activity,
     * since both adapters and layout managers need the activity as context. generateWord runs
     * first so that wordList is populated before either adapter is given it.
     */
    private void initControl() {
        if (word != null && getActivity() != null) {
            generateWord(word);
            // Passing this as the listener lets a row's drag handle call back into onStartDrag. No
            // touch helper is attached to rcWord, so a drag started from this list does nothing to
            // it.
            Nameadapter = new RecyclerListNameAdapter(getActivity(), wordList, this);
            rcWord.setHasFixedSize(true);
            rcWord.setAdapter(Nameadapter);
            rcWord.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Turning off nested scrolling lets the surrounding layout scroll both lists together
            // instead of each list scrolling on its own.
            rcWord.setNestedScrollingEnabled(false);

            // The meaning list is a separate ArrayList holding the same Word objects. Shuffling it
            // and later reordering it by drag leave wordList's order intact, and onResult relies
            // on that order as the answer key.
            List<Word> meanList = new ArrayList<>();
            meanList.addAll(wordList);
            // Collections.shuffle can return the original order, in which case every row already
            // matches before the learner drags anything.
            Collections.shuffle(meanList);
            MeanAdapter = new RecyclerListMeanAdapter(getActivity(), meanList, this);
            rcMean.setHasFixedSize(true);
            rcMean.setAdapter(MeanAdapter);
            rcMean.setLayoutManager(new LinearLayoutManager(getActivity()));
            rcMean.setNestedScrollingEnabled(false);
            // The callback is built around MeanAdapter, so moves made by the ItemTouchHelper are
            // reported to the meaning list's adapter.
            callback = new SimpleItemTouchHelperCallback(MeanAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(rcMean);
        }
    }

    // Puts the correct meaning into a random answer slot and fills the other slots with random meanings
    private void addData(Word word, Vocabulary name) {
        // nextInt(10) yields 0 to 9, each with one-in-ten chance. A value of v puts the correct
        // meaning in answer slot v+1 and fills the other nine slots with random picks from
        // listAdd. The method parameter word is a Word and hides the MultipleChoice field of the
        // same name.
        int value = new Random().nextInt(10);
        switch (value) {
            // Correct meaning goes in answer1, then answer2 to answer10 are drawn in ascending
            // order.
            case 0:
                word.answer1 = name.mean;
                // The correct vocabulary is taken out of the pool before any draws, so a random
                // pick cannot repeat it. List.remove leaves the list unchanged when no equal
                // element is present.
                listAdd.remove(name);
                // Each draw hands listAdd to getRandomAnswer and assigns the returned vocabulary's
                // meaning in a callback. Inside the callback, the parameter name hides the
                // method's name, so name.mean there is the picked meaning, not the correct one.
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer2 = name.mean;
                        // Removing the pick from the same listAdd that the next getRandomAnswer
                        // call receives is what keeps the ten slots from sharing a meaning.
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer3 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer4 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer5 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer6 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer7 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer8 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer9 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer10 = name.mean;
                        listAdd.remove(name);
                    }
                });
                break;
            // Value 1: the correct meaning goes in answer2, then the draws fill answer1 and
            // answer3 to answer10 in that order.
            case 1:
                word.answer2 = name.mean;
                listAdd.remove(name);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        // The slot that case 0 used for the correct meaning receives the first
                        // random pick here. The same swap, in which answer1 takes the place the
                        // correct slot would have held in the draw order, repeats in every later
                        // case.
                        word.answer1 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer3 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer4 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer5 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer6 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer7 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer8 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer9 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer10 = name.mean;
                        listAdd.remove(name);
                    }
                });
                break;
            // Value 2: the correct meaning goes in answer3, and the draw order is answer2,
            // answer1, answer4 to answer10. For example, a nextInt result of 2 leaves nine random
            // meanings around the correct one in the third position.
            case 2:
                word.answer3 = name.mean;
                listAdd.remove(name);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer2 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer1 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer4 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer5 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer6 = name.mean;
                        listAdd.remove(name);
                    }
                });

                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer7 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer8 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer9 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer10 = name.mean;
                        listAdd.remove(name);
                    }
                });
                break;
            // Value 3: the correct meaning goes in answer4, and the draws fill answer2, answer3,
            // answer1, then answer5 to answer10.
            case 3:
                word.answer4 = name.mean;
                listAdd.remove(name);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer2 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer3 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        // answer1 is filled third here because it takes over the draw position
                        // that answer4 holds in the ascending sequence.
                        word.answer1 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer5 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer6 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer7 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer8 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer9 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer10 = name.mean;
                        listAdd.remove(name);
                    }
                });
                break;
            // Value 4: the correct meaning goes in answer5, and the draws fill answer2 to answer4,
            // answer1, then answer6 to answer10.
            case 4:
                word.answer5 = name.mean;
                listAdd.remove(name);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer2 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer3 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer4 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer1 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer6 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer7 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer8 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer9 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer10 = name.mean;
                        listAdd.remove(name);
                    }
                });
                break;
            // Value 5: the correct meaning goes in answer6, and the draws fill answer2 to answer5,
            // answer1, then answer7 to answer10.
            case 5:
                word.answer6 = name.mean;
                listAdd.remove(name);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer2 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer3 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer4 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer5 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer1 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer7 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer8 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer9 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer10 = name.mean;
                        listAdd.remove(name);
                    }
                });
                break;
            // Value 6: the correct meaning goes in answer7, and the draws fill answer2 to answer6,
            // answer1, then answer8 to answer10.
            case 6:
                word.answer7 = name.mean;
                listAdd.remove(name);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer2 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer3 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer4 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer5 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer6 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer1 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer8 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer9 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer10 = name.mean;
                        listAdd.remove(name);
                    }
                });
                break;
            // Value 7: the correct meaning goes in answer8, and the draws fill answer2 to answer7,
            // answer1, then answer9 and answer10.
            case 7:
                word.answer8 = name.mean;
                listAdd.remove(name);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer2 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer3 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer4 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer5 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer6 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer7 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer1 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer9 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer10 = name.mean;
                        listAdd.remove(name);
                    }
                });
                break;
            // Value 8: the correct meaning goes in answer9, and the draws fill answer2 to answer8,
            // answer1, then answer10.
            case 8:
                word.answer9 = name.mean;
                listAdd.remove(name);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer2 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer3 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer4 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer5 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer6 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer7 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer8 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer1 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer10 = name.mean;
                        listAdd.remove(name);
                    }
                });
                break;
            // Value 9: the correct meaning goes in answer10, and the draws fill answer2 to answer9
            // and finally answer1, giving nine random picks in every case.
            case 9:
                word.answer10 = name.mean;
                listAdd.remove(name);
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer2 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer3 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer4 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer5 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer6 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer7 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer8 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer9 = name.mean;
                        listAdd.remove(name);
                    }
                });
                word.getRandomAnswer(listAdd, new Word.WordListener() {
                    @Override
                    public void returnTopic(Vocabulary name) {
                        word.answer1 = name.mean;
                        listAdd.remove(name);
                    }
                });
                // No default branch is needed, because nextInt(10) cannot produce a value outside
                // 0 to 9.
                break;
        }
    }

    /**
     * Converts each vocabulary of the item into a Word that copies its id, name, spelling, meaning
     * and favourite flag, and appends it to wordList in the item's order. With an item of three
     * vocabularies, wordList gains three rows, which become three rows in each list.
     */
    private void generateWord(MultipleChoice multipleChoice) {
        listAdd = new ArrayList<>();
        // listAdd starts as a full copy of the pool, so removals made through it never touch
        // vocabularyList.
        listAdd.addAll(vocabularyList);
        for (Vocabulary vocabulary : multipleChoice.vocabularyList) {
            Word word = new Word();
            word.id = vocabulary.id;
            word.name = vocabulary.name;
            word.spell = vocabulary.spell;
            word.mean = vocabulary.mean;
            word.favourite = vocabulary.favourite;
            wordList.add(word);
            // The pool is reset to the full vocabulary list after every word. Any candidate
            // drawing done for a word therefore starts from the complete set, not from what an
            // earlier word left behind.
            listAdd.clear();
            listAdd.addAll(vocabularyList);
        }
    }

    public void checkResult() {
    }

    /**
     * Called by an adapter row when the learner starts a drag. The null checks cover the case
     * where initControl skipped setup, and a null holder that startDrag would not accept.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (mItemTouchHelper != null && viewHolder != null)
            mItemTouchHelper.startDrag(viewHolder);
    }

    // Marks each meaning row green when it lines up with its word, red otherwise
    @OnClick(R.id.btn_result)
    public void onResult(View view) {
        // The check runs only once the meaning list exists. Row i of the meaning list is compared
        // with wordList at index i, the order in which the word list shows them. For example, with
        // wordList holding the meanings A, B, C and the meaning list showing B, A, C, the first
        // two rows turn red and the third turns green.
        if (MeanAdapter != null) {
            for (int i = 0; i < MeanAdapter.getItemCount(); i++) {
                // The row at adapter position i is fetched from the layout manager. The casts
                // assume each row is a FrameLayout whose first child is a LinearLayout, and whose
                // first child in turn is the TextView showing the meaning.
                FrameLayout frameLayout = (FrameLayout) rcMean.getLayoutManager().findViewByPosition(i);
                LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
                TextView textView = (TextView) linearLayout.getChildAt(0);
                Log.e("Alex mean",textView.getText().toString());
               // String equality on the displayed text decides the color. Two words with the same
               // meaning count as matching in either order.
               if(wordList.get(i).mean.equals(textView.getText().toString())) {
                   // The background is set on the inner LinearLayout, so every row gets green or
                   // red each time the button is pressed, replacing whatever color it had before.
                   linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
               }else {
                   linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
               }
            }
        }
    }
}
