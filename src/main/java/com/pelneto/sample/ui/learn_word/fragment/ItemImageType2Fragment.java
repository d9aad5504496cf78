/*
 * Shows one quiz question built around a picture: Glide loads the word's name as an image URL,
 * four answer texts fill four tappable layouts, and a tap colours the chosen layout green or red,
 * highlights the right one and locks all four. newInstance puts the Word into the arguments, and
 * work() reads it back and calls initControl. A Word that already carries yourAnswer is redrawn in
 * its answered state instead of waiting for a tap. After each tap the fragment asks the host
 * LearnWordByImageType2Activity whether to show the ResultDialog and the previous button. When the
 * image fails to load, the user can edit the vocabulary row behind it, and the host then finishes
 * with the row's id.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.AskImageDialog;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.ResultDialog;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageType2Activity;
import com.pelneto.sample.utils.CommonUtil;

public class ItemImageType2Fragment extends BaseFragment {
    /**
     * Result code the host activity finishes with in two cases: after returning from
     * NewWordActivity, with a WORD_ID extra, and when the result dialog reports the quiz finished,
     * with no extra.
     */
    public static final int RESULT_CODE = 77;
    /**
     * Question data read from the arguments in work(). It stays null until then, and while it is
     * null initControl and loadZoomOutAnimation do nothing.
     */
    private Word word;
    @BindView(R.id.txt_example)
    TextView btnAnswer1;

    @BindView(R.id.txt_mean_of_example)
    TextView btnAnswer2;

    @BindView(R.id.btn_answer3)
    TextView btnAnswer3;

    @BindView(R.id.btn_answer4)
    TextView btnAnswer4;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.txt_spell)
    TextView txtSpell;

    @BindView(R.id.layoutItem1)
    LinearLayout layoutItem1;

    @BindView(R.id.layoutItem2)
    LinearLayout layoutItem2;

    @BindView(R.id.layoutItem3)
    LinearLayout layoutItem3;

    @BindView(R.id.layoutItem4)
    LinearLayout layoutItem4;

    @BindView(R.id.txt_mean)
    TextView txtMean;


    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * Row matched to the failing image in onLoadFailed. onActivityResult reads its id, so it is
     * expected to be set before NewWordActivity returns.
     */
    private Vocabulary vocabularyNeedUpdate;


    /**
     * position is not stored. Only the Word goes into the arguments Bundle, which the fragment
     * framework keeps when it re-creates the fragment.
     */
    public static ItemImageType2Fragment newInstance(int position, Word word) {
        ItemImageType2Fragment fragment = new ItemImageType2Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MyConstant.WORD, word);;
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_image_type3;
    }

    @Override
    protected void work() {
        super.work();
        word = (Word) getArguments().getSerializable(MyConstant.WORD);;

        initControl();
    }


    /**
     * Resets all four layouts to the default selector and sets one shared zoom-out Animation on
     * each bound answer text. It does this only while the question is unanswered, so an answered
     * question keeps its green and red borders.
     */
    public void loadZoomOutAnimation(Context context) {
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out_animation);
        if (word != null && word.yourAnswer == null) {
            layoutItem1.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem2.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem3.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem4.setBackgroundResource(R.drawable.selector_item_category);

            if (btnAnswer1 != null) {
                btnAnswer1.setAnimation(zoomOutAnimation);
                layoutItem1.invalidate();
            }

            if (btnAnswer2 != null) {
                btnAnswer2.setAnimation(zoomOutAnimation);
                layoutItem2.invalidate();
            }

            if (btnAnswer3 != null) {
                btnAnswer3.setAnimation(zoomOutAnimation);
                layoutItem3.invalidate();
            }

            if (btnAnswer4 != null) {
                btnAnswer4.setAnimation(zoomOutAnimation);
                layoutItem4.invalidate();
            }
        }
    }

    /**
     * Glide target for the word image. The null check on imageView covers a load that finishes
     * after the views have been unbound.
     */
    SimpleTarget target = new SimpleTarget() {

        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            Drawable drawable = (Drawable) resource;
            if (drawable != null && imageView != null)
                imageView.setImageDrawable(drawable);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // The word's name is the image URL: without LINK_VIEW it is the stored image id, the
            // key for finding the vocabulary row to repair.
            vocabularyNeedUpdate = DatabaseHelper.getInstance().getVocabularyFromImage(word.name.replace(MyConstant.LINK_VIEW, ""));
            showDialogWarning(e, vocabularyNeedUpdate);
        }
    };

    /**
     * Picks a reaction from the exception's simple class name. UnknownHostException gets a
     * one-button dialog that closes the activity. SocketTimeoutException or IOException gets an
     * AskImageDialog whose confirm opens NewWordActivity with the vocabulary. Any other name is
     * only logged. The match is on the exact name, so a subclass such as FileNotFoundException
     * falls into the log branch. Nothing happens when no vocabulary matched the image.
     */
    private void showDialogWarning(final Exception e, final Vocabulary vocabulary) {
        if (vocabulary != null) {
            String expcetion = e.getClass().getSimpleName();
            if (expcetion.equals("UnknownHostException")) {

                // 1- Internet
                DialogFactory.getInstance().showOneButtonDialog(getActivity(),
                        getString(R.string.internet),
                        getString(R.string.internet_message),
                        getString(R.string.okay), new DialogListener() {
                            @Override
                            public void isActionYes(boolean value) {
                                getActivity().finish();
                            }
                        });

            } else if (expcetion.equals("SocketTimeoutException") || expcetion.equals("IOException")) {

                // Invalid url , show popup to update new url
                AskImageDialog askImageDialog = new AskImageDialog(getActivity(), vocabulary, new AskImageDialog.DialogListener() {
                    @Override
                    public void onConfirm(int id) {
                        Intent intent = new Intent(getActivity(), NewWordActivity.class);
                        intent.putExtra(MyConstant.TOPIC, vocabulary);
                        startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
                    }
                });
                if (!askImageDialog.isShowing())
                    askImageDialog.show();
            } else {
                Log.e("Linden","load image: "+ expcetion);
            }
        }
    }


    /**
     * Any return from NewWordActivity, whatever its resultCode, finishes the host with RESULT_CODE
     * and puts the edited vocabulary's id in the result under WORD_ID.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (requestCode == NewWordActivity.REQUEST_CODE) {
            Intent intent = new Intent();
            intent.putExtra(MyConstant.WORD_ID, vocabularyNeedUpdate.id);
            getActivity().setResult(RESULT_CODE, intent);
            getActivity().finish();
        }
    }


    /**
     * Starts the image load and fills the four answer texts. For an already answered question it
     * also locks the layouts and recolours them. Example: with mean "cat", answer2 "dog", answer3
     * "cat" and yourAnswer "dog", showCorrectAnswer greens layout 3 and then layout 2 turns red.
     */
    private void initControl() {
        if (word == null || getActivity() == null) return;
        Glide.with(getActivity())
                .load(word.name)
                .into(target);
        btnAnswer1.setText(word.answer1);
        btnAnswer2.setText(word.answer2);
        btnAnswer3.setText(word.answer3);
        btnAnswer4.setText(word.answer4);


        if (word.yourAnswer != null) {
            isEnableControl(false);
            // This comparison is exact. When the answer is correct, the layout whose text equals
            // yourAnswer is the only one coloured.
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

    /**
     * The tapped layout's text becomes the answer through updateResult. Then the second meaning
     * and the spelling are revealed, and all four layouts are disabled so the answer cannot be
     * changed.
     */
    @OnClick({R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutItem1: {

                updateResult(btnAnswer1.getText().toString(), layoutItem1);
                break;
            }

            case R.id.layoutItem2: {
                updateResult(btnAnswer2.getText().toString(), layoutItem2);
                break;
            }

            case R.id.layoutItem3: {
                updateResult(btnAnswer3.getText().toString(), layoutItem3);
                break;
            }
            case R.id.layoutItem4: {
                updateResult(btnAnswer4.getText().toString(), layoutItem4);
                break;
            }
        }

        if (word != null && word.mean2 != null)
            txtMean.setText(word.mean2.trim());
        // TextUtils.isEmpty treats null as empty, so a word without a spelling shows a blank line
        // instead of throwing.
        txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : word.spell.trim());


        isEnableControl(false);

        // The host decides whether the quiz is over. If it is, the ResultDialog over the host's
        // wordList either finishes the host with RESULT_CODE or makes the host's learn-again image
        // visible.
        if (((LearnWordByImageType2Activity) getActivity()).isFinishQuestion()) {
            ResultDialog resultDialog = new ResultDialog(getActivity(), ((LearnWordByImageType2Activity) getActivity()).wordList, false, new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean isFinish) {
                    if (isFinish) {
                        getActivity().setResult(RESULT_CODE);
                        getActivity().finish();
                    } else {
                        ((LearnWordByImageType2Activity) getActivity()).imgLearnAgain.setVisibility(View.VISIBLE);
                    }
                }
            });
            resultDialog.show();
        }

        // Show FabPrevious on the last question while some questions are still unanswered.
        if (((LearnWordByImageType2Activity) getActivity()).indexNotAnswer() != -1) {
            // The last page is the one where mPosition equals wordList.size() - 1. For example,
            // with 10 words that is position 9.
            if (((LearnWordByImageType2Activity) getActivity()).mPosition == ((LearnWordByImageType2Activity) getActivity()).wordList.size() - 1)
                ((LearnWordByImageType2Activity) getActivity()).fabPrevious.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the four small images opens DetailActivity for the matching id field of the word,
     * passed as TOPIC_ID.
     */
    @OnClick({R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4})
    public void onClickImage(View view) {
        switch (view.getId()) {
            case R.id.imageView1: {
                startDetail(word.id1);
                break;
            }

            case R.id.imageView2: {
                startDetail(word.id2);
                break;
            }

            case R.id.imageView3: {
                startDetail(word.id3);
                break;
            }
            case R.id.imageView4: {
                startDetail(word.id4);
                break;
            }
        }
    }

    private void startDetail(int topicId) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra(MyConstant.TOPIC_ID, topicId);
        startActivity(intent);
    }


    /**
     * Stores the tapped text on the Word and compares it with mean using an exact equals. It then
     * plays the right or wrong sound and colours the tapped layout. On a miss, showCorrectAnswer
     * runs last, and because it trims and ignores case it can turn the tapped layout green again.
     * Example: mean "Cat" and a tapped "cat" leave that layout green.
     */
    private void updateResult(String yourAnswer, LinearLayout mlayout) {
        if (word != null) {
            word.yourAnswer = yourAnswer;
            if (word.mean.equals(word.yourAnswer)) {
                CommonUtil.playMusic(getActivity(), true);
                mlayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
            } else {
                CommonUtil.playMusic(getActivity(), false);
                mlayout.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
                showCorrectAnswer();
            }
        }
    }

    /**
     * Greens the first layout, checked in order 1 to 4, whose trimmed text equals mean while
     * ignoring case. If none match, no layout changes.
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
     * This class only ever calls this with false. Once disabled, the layouts stay locked for the
     * life of this view.
     */
    private void isEnableControl(boolean isEnable) {
        layoutItem1.setEnabled(isEnable);
        layoutItem2.setEnabled(isEnable);
        layoutItem3.setEnabled(isEnable);
        layoutItem4.setEnabled(isEnable);
    }
}
