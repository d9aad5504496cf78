/*
 * Shows one quiz question: a word's name and four answer options, all taken from a Word passed in
 * the fragment arguments. Tapping an option's layout records that option in word.yourAnswer and
 * plays a right or wrong sound. It then paints the chosen option green or red, paints the correct
 * option green when the answer was wrong, and disables all four options. After each answer the
 * fragment asks its host LearnWordByMeanActivity whether the quiz is finished, which opens a
 * ResultDialog, and whether to reveal the previous button. When the view is built for a word that
 * already has an answer, initControl repaints that outcome from yourAnswer and does not wait for a
 * tap.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByMeanActivity;
import com.pelneto.sample.utils.CommonUtil;

public class ItemByMeanFragment extends BaseFragment {

    /**
     * Set by ItemByMeanFragment_ViewBinding; every view field here is null before binding and
     * again after unbind.
     */
    @BindView(R.id.txt_name) TextView txtName;
    @BindView(R.id.txt_example) TextView btnAnswer1;
    @BindView(R.id.txt_mean_of_example) TextView btnAnswer2;
    @BindView(R.id.btn_answer3) TextView btnAnswer3;
    @BindView(R.id.btn_answer4) TextView btnAnswer4;
    @BindView(R.id.txt_spell) TextView txtSpell;
    @BindView(R.id.layoutItem1) LinearLayout layoutItem1;
    @BindView(R.id.layoutItem2) LinearLayout layoutItem2;
    @BindView(R.id.layoutItem3) LinearLayout layoutItem3;
    @BindView(R.id.layoutItem4) LinearLayout layoutItem4;
    @BindView(R.id.imageView1) ImageView imageView1;
    @BindView(R.id.imageView2) ImageView imageView2;
    @BindView(R.id.imageView3) ImageView imageView3;
    @BindView(R.id.imageView4) ImageView imageView4;
    /**
     * Read from the arguments in work(); its yourAnswer field holds the user's choice, and null
     * means the word is unanswered.
     */
    private Word word;
    /**
     * Passed to setResult when the user accepts the result dialog, just before the host activity
     * finishes.
     */
    public static final int RESULT_CODE = 444;
    private TextToSpeech textToSpeech;


    /**
     * The getters hand out the bound views, so they return null once the bindings have been
     * cleared.
     */
    public TextView getTxtName() {
        return txtName;
    }



    public TextView getBtnAnswer1() {
        return btnAnswer1;
    }


    public LinearLayout getLayoutItem1() {
        return layoutItem1;
    }

    public LinearLayout getLayoutItem2() {
        return layoutItem2;
    }

    public LinearLayout getLayoutItem3() {
        return layoutItem3;
    }

    public LinearLayout getLayoutItem4() {
        return layoutItem4;
    }



    /**
     * Only the word goes into the arguments, under MyConstant.WORD, so it is available again when
     * the fragment is recreated; position is not stored.
     */
    public static ItemByMeanFragment newInstance(int position, Word word) {
        ItemByMeanFragment myFragment = new ItemByMeanFragment();
        Bundle args = new Bundle();
        args.putSerializable(MyConstant.WORD, word);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_by_mean;
    }

    @Override
    protected void work() {
        super.work();
        // If there are no arguments, word stays null and initControl leaves the views untouched.
        Bundle bundle = getArguments();
        if (bundle != null) {
            word = (Word) bundle.getSerializable(MyConstant.WORD);
        }
        initControl();
    }

    /**
     * Resets the four options to their selectable background and gives each answer text the same
     * zoom-out animation. This happens only while the word is unanswered, so an answered page
     * keeps its green and red marks.
     */
    public void loadZoomOutAnimation(Context context){

        Animation zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out_animation);
        if (word != null && word.yourAnswer == null) {
            layoutItem1.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem2.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem3.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem4.setBackgroundResource(R.drawable.selector_item_category);
            if (btnAnswer1 != null){
                btnAnswer1.setAnimation(zoomOutAnimation);
                layoutItem1.invalidate();
            }
            if (btnAnswer2 != null){
                btnAnswer2.setAnimation(zoomOutAnimation);
                layoutItem2.invalidate();

            }
            if (btnAnswer3 != null){
                btnAnswer3.setAnimation(zoomOutAnimation);
                layoutItem3.invalidate();
            }
            if (btnAnswer4 != null){
                btnAnswer4.setAnimation(zoomOutAnimation);
                layoutItem4.invalidate();

            }
        }

    }
    private void updateControl(){
        imageView1.invalidate();
        imageView1.post(new Runnable() {
            @Override
            public void run() {
                imageView1.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

            }
        });
        imageView2.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        imageView3.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        imageView4.setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }
    private void initControl() {
        // Does nothing while the word or the host activity is missing.
        if (word != null && getActivity() != null) {
            txtName.setText(word.name);
            // Options are trimmed before they are shown, so every later comparison against
            // getText() sees trimmed strings.
            btnAnswer1.setText(word.answer1.trim());
            btnAnswer2.setText(word.answer2.trim());
            btnAnswer3.setText(word.answer3.trim());
            btnAnswer4.setText(word.answer4.trim());
            // A non-null yourAnswer means the word was answered earlier, so the options are locked
            // and the earlier result is painted again.
            if (word.yourAnswer != null) {
                isEnableControl(false);
                // An exact match with the meaning means the choice was right; the chosen layout is
                // found by comparing yourAnswer with each option text in order and is painted
                // green.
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
                    // For a wrong answer, the correct option is painted green first and the chosen
                    // option is then painted red.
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
     * Each layout passes its own answer text and itself to updateResult. The options are disabled
     * afterwards, so a word takes only one answer.
     */
    @OnClick({R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutItem1:
                updateResult(btnAnswer1.getText().toString(), layoutItem1);
                break;
            case R.id.layoutItem2:
                updateResult(btnAnswer2.getText().toString(), layoutItem2);
                break;
            case R.id.layoutItem3:
                updateResult(btnAnswer3.getText().toString(), layoutItem3);
                break;
            case R.id.layoutItem4:
                updateResult(btnAnswer4.getText().toString(), layoutItem4);
                break;
        }
        isEnableControl(false);
        // The cast assumes the host is LearnWordByMeanActivity; any other host throws
        // ClassCastException here. The check runs after the answer has been recorded and the
        // options locked.
        if (((LearnWordByMeanActivity)getActivity()).isFinishQuestion()) {

            ResultDialog resultDialog = new ResultDialog(getActivity(), ((LearnWordByMeanActivity)getActivity()).wordList,false, new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean value) {
                    // true ends the quiz and hands RESULT_CODE to the caller; false keeps the
                    // activity open and shows its learn-again layout.
                    if (value) {
                        getActivity().setResult(RESULT_CODE);
                        getActivity().finish();
                    } else {
                        ((LearnWordByMeanActivity) getActivity()).layoutLearnAgain.setVisibility(View.VISIBLE);
                    }
                }
            });
            resultDialog.show();
        }
        // Shows the previous button when the user is on the last word but indexNotAnswer() reports
        // an unanswered one. For example, with 10 words, mPosition 9 and indexNotAnswer()
        // returning 3, the button appears.
        if (((LearnWordByMeanActivity)getActivity()).indexNotAnswer() != -1
                &&((LearnWordByMeanActivity)getActivity()).mPosition == (((LearnWordByMeanActivity)getActivity()).wordList.size() -1)){
            ((LearnWordByMeanActivity)getActivity()).fabPrevious.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each icon opens DetailActivity with the matching id field of the word, so word must be set
     * before an icon is tapped.
     */
    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4})
    public void onClickImage(View view) {
        switch (view.getId()) {
            case R.id.imageView1:
                startDetail(word.id1);
                break;
            case R.id.imageView2:
                startDetail(word.id2);
                break;
            case R.id.imageView3:
                startDetail(word.id3);
                break;
            case R.id.imageView4:
                startDetail(word.id4);
                break;
        }
    }

    private void startDetail(int topicId) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The id is passed as the MyConstant.TOPIC_ID extra.
        intent.putExtra(MyConstant.TOPIC_ID, topicId);
        startActivity(intent);

    }

    /**
     * A null word only shows an error toast, and the options are still disabled afterwards by
     * onClick.
     */
    private void updateResult(String yourAnswer, LinearLayout layout) {
        if (word != null) {
            word.yourAnswer = yourAnswer;
            // TextUtils.isEmpty treats null and empty alike, so the spelling line is hidden in
            // both cases.
            if (!TextUtils.isEmpty(word.spell)) {
                txtSpell.setText("" + word.spell);
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }
            // An exact, case-sensitive comparison of the meaning with the tapped option's text
            // decides right or wrong; playMusic gets true for right and false for wrong.
            if (word.mean.equals(word.yourAnswer)) {

                CommonUtil.playMusic(getActivity(), true);
                layout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
            } else {
                CommonUtil.playMusic(getActivity(), false);
                layout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                showCorrectAnswer();
            }
        } else {
            Toast.makeText(getActivity(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Compares the meaning with each trimmed option, ignoring case, and paints the first match
     * green; if no option matches, nothing is painted. For the meaning "cat" and the options
     * "Dog", "Cat", "Cow", "Cup", the second layout turns green.
     */
    private void showCorrectAnswer(){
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
     * Sets the enabled state of all four option layouts; false blocks further taps on this word.
     */
    private void isEnableControl(boolean isEnable) {
        layoutItem1.setEnabled(isEnable);
        layoutItem2.setEnabled(isEnable);
        layoutItem3.setEnabled(isEnable);
        layoutItem4.setEnabled(isEnable);
    }
}
