/*
 * Shows one multiple-choice vocabulary question and records the learner's pick. The Word arrives
 * serialized in the fragment arguments. work() reads it back, and initControl() fills in the name,
 * the optional spelling and the four answer texts, redrawing an earlier pick if yourAnswer is
 * already set. A tap on one of the four answer layouts stores the chosen text in word.yourAnswer,
 * colors that layout green or red, marks the correct option, locks all four layouts and asks the
 * host LearnWordActivity whether the quiz is finished. The host must be a LearnWordActivity,
 * because onClick casts getActivity() to it.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.LearnWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public class ItemFragment extends BaseFragment {
    /**
     * Result code set on the host activity when the result dialog returns true, just before the
     * activity finishes.
     */
    public static int RESULT_CODE = 11;
    private Word word;
    @BindView(R.id.layoutItem1)
    LinearLayout layoutItem1;
    @BindView(R.id.layoutItem2)
    LinearLayout layoutItem2;
    @BindView(R.id.layoutItem3)
    LinearLayout layoutItem3;
    @BindView(R.id.layoutItem4)
    LinearLayout layoutItem4;
    @BindView(R.id.txt_example)
    TextView btnAnswer1;
    @BindView(R.id.txt_mean_of_example)
    TextView btnAnswer2;
    @BindView(R.id.btn_answer3)
    TextView btnAnswer3;
    @BindView(R.id.btn_answer4)
    TextView btnAnswer4;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_spell)
    TextView txtSpell;


    /**
     * Puts word in the arguments under MyConstant.WORD, which is where work() reads it back from.
     */
    public static ItemFragment newInstance(int sectionNumber, Word word) {
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(MyConstant.WORD, word);
        fragment.setArguments(args);
        return fragment;
    }


    public ItemFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void work() {
        super.work();

        // Without arguments, word stays null and initControl() leaves every view untouched.
        Bundle args = getArguments();
        if (args != null) {
            word = (Word) args.getSerializable(MyConstant.WORD);
        }
        initControl();
    }


    /**
     * Resets the four answer layouts to their selectable background and starts the zoom-out
     * animation on each answer text, but only for a question not yet answered, so a revisited
     * answered question keeps its green and red marks. One Animation instance is shared by all
     * four texts.
     */
    public void loadZoomOutAnimation(Context context) {
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_out_animation);
        if (word != null && word.yourAnswer == null) {

            layoutItem1.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem2.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem3.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem4.setBackgroundResource(R.drawable.selector_item_category);

            if (btnAnswer1 != null) {
                btnAnswer1.setAnimation(myAnim);
                layoutItem1.invalidate();
            }

            if (btnAnswer2 != null) {
                btnAnswer2.setAnimation(myAnim);
                layoutItem2.invalidate();
            }
            if (btnAnswer3 != null) {
                btnAnswer3.setAnimation(myAnim);
                layoutItem3.invalidate();
            }
            if (btnAnswer4 != null) {
                btnAnswer4.setAnimation(myAnim);
                layoutItem4.invalidate();
            }

        }

    }

    private void initControl() {
        if (word != null && getActivity() != null) {
            txtName.setText(word.name.trim());
            // Spelling shows only when the learn mode stored in preferences is 0. A null or empty
            // spell leaves the view's current text, yet the view is still made visible.
            if (SharePreUtils.getKindOfLearn(getActivity()) == 0) {
                if (word.spell != null && !word.spell.isEmpty())
                    txtSpell.setText("" + word.spell);
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }
            // The answer texts are trimmed here, so the exact equals() checks below compare
            // yourAnswer against trimmed text.
            btnAnswer1.setText(word.answer1.trim());
            btnAnswer2.setText(word.answer2.trim());
            btnAnswer3.setText(word.answer3.trim());
            btnAnswer4.setText(word.answer4.trim());
            // A non-null yourAnswer means this question was answered before, so the earlier result
            // is redrawn and the layouts are locked. Example: mean "cat", yourAnswer "dog" on item
            // 2 and "cat" on item 3; showCorrectAnswer paints item 3 green, then item 2 is painted
            // red.
            if (word.yourAnswer != null) {
                isEnableControl(false);
                if (word.mean.equals(word.yourAnswer)) {
                    if (word.yourAnswer.equals(btnAnswer1.getText().toString())) {
                        layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
                    } else if (word.yourAnswer.equals(btnAnswer2.getText().toString())) {
                        layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);

                    } else if (word.yourAnswer.equals(btnAnswer3.getText().toString())) {
                        layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);

                    } else if (word.yourAnswer.equals(btnAnswer4.getText().toString())) {
                        layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);

                    }
                } else {
                    // Runs before the red mark, so the chosen layout still ends red if the
                    // case-insensitive match in showCorrectAnswer picked it, e.g. mean "Cat" with
                    // yourAnswer "cat".
                    showCorrectAnswer();
                    if (word.yourAnswer.equals(btnAnswer1.getText().toString())) {
                        layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                    } else if (word.yourAnswer.equals(btnAnswer2.getText().toString())) {
                        layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);

                    } else if (word.yourAnswer.equals(btnAnswer3.getText().toString())) {
                        layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);

                    } else if (word.yourAnswer.equals(btnAnswer4.getText().toString())) {
                        layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);

                    }
                }


            }

        }
    }


    /**
     * Handles a tap on any of the four answer layouts, each paired with the answer text inside it.
     */
    @OnClick({R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4})
    public void onClick(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // Starts as the first answer so btnTemp is never null; the switch then picks the text that
        // matches the tapped layout.
        TextView btnTemp = btnAnswer1;
        switch (view.getId()) {
            case R.id.layoutItem1:
                btnTemp = btnAnswer1;
                break;
            case R.id.layoutItem2:
                btnTemp = btnAnswer2;
                break;
            case R.id.layoutItem3:
                btnTemp = btnAnswer3;
                break;
            case R.id.layoutItem4:
                btnTemp = btnAnswer4;
        }
        // Writing yourAnswer on the Word is what lets initControl() and loadZoomOutAnimation()
        // treat this question as answered.
        word.yourAnswer = btnTemp.getText().toString();
        // Exact, case-sensitive comparison with word.mean. A miss plays the wrong sound, paints
        // the tapped layout red and greens the correct option.
        if (word.mean.equals(word.yourAnswer)) {
            CommonUtil.playMusic(getActivity(), true);
            linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else {
            CommonUtil.playMusic(getActivity(), false);
            linearLayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
            showCorrectAnswer();
        }
        // Locking all four layouts keeps a second tap from overwriting yourAnswer.
        isEnableControl(false);
        // When the host reports every question done, a ResultDialog over its wordList either ends
        // the activity with RESULT_CODE (true) or shows the learn-again layout (false).
        if (((LearnWordActivity) getActivity()).isFinishQuestion()) {
            ResultDialog resultDialog = new ResultDialog(getActivity(), ((LearnWordActivity) getActivity()).wordList, false, new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean value) {
                    if (value) {
                        getActivity().setResult(RESULT_CODE);
                        getActivity().finish();
                    } else {
                        ((LearnWordActivity) getActivity()).layoutLearnAgain.setVisibility(View.VISIBLE);
                    }

                }
            });
            resultDialog.show();

        }
        // If some question is still unanswered while the last word in the list is shown, the
        // previous button is made visible so the learner can go back to it.
        if (((LearnWordActivity) getActivity()).indexNotAnswer() != -1) {
            if (((LearnWordActivity) getActivity()).mPosition == ((LearnWordActivity) getActivity()).wordList.size() - 1) {
                ((LearnWordActivity) getActivity()).fabPrevious.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Greens the first of the four options whose trimmed text equals word.mean, ignoring case; if
     * none match, no background changes.
     */
    private void showCorrectAnswer() {
        if (word.mean.equalsIgnoreCase(btnAnswer1.getText().toString().trim())) {
            layoutItem1.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.equalsIgnoreCase(btnAnswer2.getText().toString().trim())) {
            layoutItem2.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.equalsIgnoreCase(btnAnswer3.getText().toString().trim())) {
            layoutItem3.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        } else if (word.mean.equalsIgnoreCase(btnAnswer4.getText().toString().trim())) {
            layoutItem4.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        }
    }

    /**
     * Turns clicks on the four answer layouts on or off together; the code here only ever passes
     * false.
     */
    private void isEnableControl(boolean isEnable) {
        layoutItem1.setEnabled(isEnable);
        layoutItem2.setEnabled(isEnable);
        layoutItem3.setEnabled(isEnable);
        layoutItem4.setEnabled(isEnable);
    }
}
