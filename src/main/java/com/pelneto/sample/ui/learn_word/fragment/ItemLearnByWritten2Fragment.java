/*
 * Shows the meaning of a single Word: newInstance packs the word into the fragment arguments, and
 * work() unpacks it and puts its trimmed mean into txtName.
 */
package com.pelneto.sample.ui.learn_word.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Word;

public class ItemLearnByWritten2Fragment extends BaseFragment {

    private Word word;
    @BindView(R.id.txt_name)
    TextView txtName;
    public static ItemLearnByWritten2Fragment newInstance(int page, Word word) {
        ItemLearnByWritten2Fragment fragmentFirst = new ItemLearnByWritten2Fragment();
        Bundle args = new Bundle();
        // putSerializable requires Word to be Serializable; work() reads it back under the same
        // MyConstant.WORD key.
        args.putSerializable(MyConstant.WORD, word);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void work() {
        super.work();
        Bundle bundle = getArguments();
        if (bundle != null) {
            word = (Word) bundle.getSerializable(MyConstant.WORD);
        }
        initControl();
    }

    private void initControl() {
        // Without a word in the arguments, or once the fragment is no longer attached to an
        // activity, txtName is left unchanged.
        if(word!=null&&getActivity()!=null){
            txtName.setText(word.mean.trim());
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_learn_by_writen2;
    }
}
