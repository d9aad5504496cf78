/*
 * Runs one question of the picture quiz: work() reads the Word from the arguments, and initControl
 * fills in name and spelling, starts Glide loads of the four answer links and, for an answered
 * word, locks the choices and redraws the marks. A tap stores the picked link in yourAnswer, plays
 * a right or wrong sound, colours and locks the rows, then asks the hosting activity whether every
 * question is done. A failed load looks up the matching Vocabulary and offers a network or edit
 * dialog, and returning from the editor closes the quiz with RESULT_CODE.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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
import com.pelneto.sample.ui.learn_word.LearnWordByImageActivity;
import com.pelneto.sample.utils.CommonUtil;

/**
 * One page of LearnWordByImageActivity: shows a word and four images (answer1..answer4, links);
 * Word.mean is the link of the right one and Word.mean2 the meaning, shown once answered. The
 * chosen link is kept in the Word, so a recreated page redraws the same result. Model:
 * ItemImageType2Fragment.
 */
public class ItemImageFragment extends BaseFragment {
    /**
     * Result code of LearnWordByImageActivity's "learn again", also sent after an image link was
     * edited (with MyConstant.WORD_ID).
     */
    public static final int RESULT_CODE = 90;
    /**
     * Null until work() reads it from the arguments; initControl and loadZoomOutAnimation check
     * for that.
     */
    private Word word;
    /**
     * Set on the first failed image load and read back in onActivityResult to report which word
     * was edited; the lookup may return null.
     */
    private Vocabulary vocabularyNeedUpdate;
    /**
     * Up to four images can fail; only the first failure asks the user.
     */
    private boolean isWarned;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_spell)
    TextView txtSpell;
    @BindView(R.id.txt_mean)
    TextView txtMean;
    @BindView(R.id.layoutItem1)
    LinearLayout layoutItem1;
    @BindView(R.id.layoutItem2)
    LinearLayout layoutItem2;
    @BindView(R.id.layoutItem3)
    LinearLayout layoutItem3;
    @BindView(R.id.layoutItem4)
    LinearLayout layoutItem4;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;

    /**
     * The position is not stored; only the Word travels in the arguments bundle.
     */
    public static ItemImageFragment newInstance(int position, Word word) {
        ItemImageFragment fragment = new ItemImageFragment();
        Bundle bundle = new Bundle();
        // The arguments bundle is kept by the framework across recreation, which is why the Word
        // travels here and not in a field.
        bundle.putSerializable(MyConstant.WORD, word);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_image;
    }

    @Override
    protected void work() {
        super.work();
        // Read on every work() call, so a rebuilt view starts from the Word in the arguments,
        // including any answer already stored in it.
        word = (Word) getArguments().getSerializable(MyConstant.WORD);
        initControl();
    }

    /**
     * Resets the four choices and replays the zoom animation, but only for an unanswered word.
     */
    public void loadZoomOutAnimation(Activity activity) {
        // One Animation instance is given to all four images so they zoom together.
        Animation zoomOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_out_animation);
        // An answered word keeps its green and red marks; resetting them would wipe the shown
        // result.
        if (word != null && word.yourAnswer == null) {
            layoutItem1.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem2.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem3.setBackgroundResource(R.drawable.selector_item_category);
            layoutItem4.setBackgroundResource(R.drawable.selector_item_category);
            imageView1.setAnimation(zoomOutAnimation);
            imageView2.setAnimation(zoomOutAnimation);
            imageView3.setAnimation(zoomOutAnimation);
            imageView4.setAnimation(zoomOutAnimation);
            // Redraws the rows so the reset backgrounds and the new animation show up.
            layoutItem1.invalidate();
            layoutItem2.invalidate();
            layoutItem3.invalidate();
            layoutItem4.invalidate();
        }
    }

    private void initControl() {
        // Glide needs the activity and the rows need the Word, so a detached page or a missing
        // word draws nothing.
        if (word == null || getActivity() == null) return;
        txtName.setText(word.name);
        // Spelling may be null or empty; stored text is trimmed of stray spaces.
        txtSpell.setText(TextUtils.isEmpty(word.spell) ? "" : word.spell.trim());
        loadImage(word.answer1, imageView1);
        loadImage(word.answer2, imageView2);
        loadImage(word.answer3, imageView3);
        loadImage(word.answer4, imageView4);
        // A rebuilt answered page shows the same marks and stays locked; e.g. if yourAnswer equals
        // answer3, layoutItem3 is passed as the chosen row.
        if (word.yourAnswer != null) {
            isEnableControl(false);
            showResult(getLayout(word.yourAnswer));
        }
    }

    private void loadImage(String link, ImageView imageView) {
        Glide.with(getActivity()).load(link).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // isWarned belongs to this page, so each page asks at most once even if all four
                // links fail.
                if (!isWarned && getActivity() != null) {
                    isWarned = true;
                    // Stored values are links, storage paths or bare Drive ids.
                    vocabularyNeedUpdate = DatabaseHelper.getInstance().getVocabularyFromImage(model.replace(MyConstant.LINK_VIEW, ""));
                    // With no matching vocabulary, showDialogWarning shows nothing.
                    showDialogWarning(e, vocabularyNeedUpdate);
                }
                // False leaves the failure unhandled here, so Glide carries on with its usual
                // failure handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // False lets Glide put the image into the view as usual.
                return false;
            }
        }).into(imageView);
    }

    /**
     * No network closes the screen; a bad link offers to edit the word's image.
     */
    private void showDialogWarning(Exception e, final Vocabulary vocabulary) {
        if (vocabulary != null && e != null) {
            // Matched by simple class name, so only these exact exception classes choose a dialog;
            // any other name shows nothing.
            String exception = e.getClass().getSimpleName();
            if (exception.equals("UnknownHostException")) {
                DialogFactory.getInstance().showOneButtonDialog(getActivity(),
                        getString(R.string.internet),
                        getString(R.string.internet_message),
                        getString(R.string.okay), new DialogListener() {
                            @Override
                            public void isActionYes(boolean value) {
                                // Closes the whole quiz screen, not just the dialog.
                                getActivity().finish();
                            }
                        });
            } else if (exception.equals("SocketTimeoutException") || exception.equals("IOException")) {
                // Confirming opens NewWordActivity on the vocabulary found from the failed link.
                AskImageDialog askImageDialog = new AskImageDialog(getActivity(), vocabulary, new AskImageDialog.DialogListener() {
                    @Override
                    public void onConfirm(int id) {
                        Intent intent = new Intent(getActivity(), NewWordActivity.class);
                        intent.putExtra(MyConstant.TOPIC, vocabulary);
                        // Started from the fragment so that this fragment's onActivityResult
                        // receives the reply.
                        startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
                    }
                });
                askImageDialog.show();
            }
        }
    }

    /**
     * Back from editing the image: the quiz closes and MyWordFragment restarts it with the
     * updated word.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only the request code is checked, so the quiz closes whatever result code the editor
        // returned.
        if (requestCode == NewWordActivity.REQUEST_CODE) {
            Intent intent = new Intent();
            // Needs vocabularyNeedUpdate, which was set before the dialog could open the editor.
            intent.putExtra(MyConstant.WORD_ID, vocabularyNeedUpdate.id);
            getActivity().setResult(RESULT_CODE, intent);
            getActivity().finish();
        }
    }

    @OnClick({R.id.layoutItem1, R.id.layoutItem2, R.id.layoutItem3, R.id.layoutItem4})
    public void onClick(View view) {
        // Maps the tapped row to its link, so yourAnswer holds a link that can be compared with
        // mean.
        switch (view.getId()) {
            case R.id.layoutItem1:
                word.yourAnswer = word.answer1;
                break;
            case R.id.layoutItem2:
                word.yourAnswer = word.answer2;
                break;
            case R.id.layoutItem3:
                word.yourAnswer = word.answer3;
                break;
            case R.id.layoutItem4:
                word.yourAnswer = word.answer4;
                break;
        }
        // The pick is right when its link equals mean; true plays the right-answer sound.
        CommonUtil.playMusic(getActivity(), word.mean.equals(word.yourAnswer));
        showResult((LinearLayout) view);
        // Locking after the first tap keeps yourAnswer from being overwritten by a second tap.
        isEnableControl(false);

        // The cast requires this page to be hosted by LearnWordByImageActivity.
        final LearnWordByImageActivity activity = (LearnWordByImageActivity) getActivity();
        // Once the activity reports every question done, the result dialog either closes the quiz
        // with RESULT_CODE or shows the learn-again button.
        if (activity.isFinishQuestion()) {
            ResultDialog resultDialog = new ResultDialog(activity, activity.wordList, false, new ResultDialog.DialogMessageListener() {
                @Override
                public void returnValue(boolean isFinish) {
                    if (isFinish) {
                        activity.setResult(RESULT_CODE);
                        activity.finish();
                    } else {
                        activity.imgLearnAgain.setVisibility(View.VISIBLE);
                    }
                }
            });
            resultDialog.show();
        }
        // On the last page, offer to go back while some word is still unanswered.
        if (activity.indexNotAnswer() != -1 && activity.mPosition == activity.wordList.size() - 1) {
            activity.fabPrevious.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the right image green and, for a wrong pick, the chosen one red; shows the meaning.
     */
    private void showResult(LinearLayout chosen) {
        // mean2 may be null and is shown trimmed.
        txtMean.setText(word.mean2 == null ? "" : word.mean2.trim());
        // The right row is found by matching mean against the four links; if none matches, nothing
        // turns green.
        LinearLayout correct = getLayout(word.mean);
        if (correct != null) {
            correct.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_green);
        }
        // A right pick is the same row as correct, so it stays green; e.g. chosen layoutItem2 and
        // correct layoutItem4 give row 4 green and row 2 red.
        if (chosen != null && chosen != correct) {
            chosen.setBackgroundResource(R.drawable.border_item_detail_press_cateogory_red);
        }
    }

    /**
     * The choice whose link equals answer, or null.
     */
    private LinearLayout getLayout(String answer) {
        // Checked in order, so if two answers share a link the first row wins; answer must not be
        // null.
        if (answer.equals(word.answer1)) return layoutItem1;
        if (answer.equals(word.answer2)) return layoutItem2;
        if (answer.equals(word.answer3)) return layoutItem3;
        if (answer.equals(word.answer4)) return layoutItem4;
        return null;
    }

    private void isEnableControl(boolean isEnable) {
        // Disabled rows ignore taps, which keeps one answer per word.
        layoutItem1.setEnabled(isEnable);
        layoutItem2.setEnabled(isEnable);
        layoutItem3.setEnabled(isEnable);
        layoutItem4.setEnabled(isEnable);
    }
}
