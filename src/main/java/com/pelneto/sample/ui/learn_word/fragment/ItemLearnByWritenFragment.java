/*
 * Shows one question of the writing exercise. newInstance puts the Word into the arguments, work()
 * reads it back, and initControl writes the word's trimmed meaning into txtName.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Word;

public class ItemLearnByWritenFragment extends BaseFragment {
    /**
     * Read from the arguments in work(). If it is null, initControl leaves the layout's own text
     * in place.
     */
    private Word word;
    @BindView(R.id.txt_name)
    TextView txtName;

    private TextToSpeech textToSpeech;


    public static ItemLearnByWritenFragment newInstance(int position, Word word) {
        ItemLearnByWritenFragment fragment = new ItemLearnByWritenFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MyConstant.WORD, word);
        ;
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_learn_by_writen2;
    }

    @Override
    protected void work() {
        super.work();
        word = (Word) getArguments().getSerializable(MyConstant.WORD);
        ;
        initControl();
    }

    private void initControl() {
        // Returning early when the Word or the host activity is missing leaves txtName as the
        // layout defines it.
        if (word == null || getActivity() == null) return;

        // mean must be non-null at this point, because trim is called on it directly.
        txtName.setText(word.mean.trim());

        if (word.yourAnswer != null) {

        }
    }

    private void isEnableControl(boolean isEnable) {
    }
}
