package com.pelneto.sample.ui.add_word;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;

/**
 * Add or edit a word (or phrase) in AddWordFragment, with the dictionary page of the word in a
 * second tab. The caller's extras are handed to both fragments unchanged, since AddWordFragment
 * reads the same keys from its arguments.
 */
public class NewWordActivity extends BaseActivity implements AddWordFragment.AddWordFragmentListener {
    /**
     * RESULT_CODE answers an edit and equals DetailActivity.RESULT_CODE, which DetailActivity
     * waits for before it reloads; RESULT_CODE_ADD_WORD answers an insert.
     */
    public static int REQUEST_CODE = 73, RESULT_CODE = 37, RESULT_CODE_ADD_WORD = 38;

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private EnglishMeanFragment englishMeanFragment;
    /**
     * A vocabulary under TOPIC is the only case AddWordFragment saves as an update.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_word);

        Bundle bundle = getIntent().getExtras();
        // Without extras both fragments still get arguments, and the screen opens in add mode.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Edit mode depends only on a vocabulary given under TOPIC, not on the word extra.
        isEdit = bundle.getParcelable(MyConstant.TOPIC) != null;

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        AddWordFragment addWordFragment = new AddWordFragment();
        // The listener must be set before the fragment's work() runs, because it may report a
        // word to the dictionary tab straight away.
        addWordFragment.setListener(this);
        // Both fragments get this same Bundle instance.
        addWordFragment.setArguments(bundle);
        englishMeanFragment = new EnglishMeanFragment();
        englishMeanFragment.setArguments(bundle);
        // The first tab's title follows isEdit: update for an edit, add for a new word.
        adapter.addFragment(addWordFragment, getString(isEdit ? R.string.update_new : R.string.add_new));
        adapter.addFragment(englishMeanFragment, getString(R.string.dictionary));
        viewPager.setAdapter(adapter);
        // Both pages stay alive, so the dictionary tab can be updated while the form is shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onFinish(boolean isResult, Vocabulary vocabulary) {
        // Cancel closes without a result; a save returns the saved vocabulary under TOPIC.
        if (isResult) {
            Intent data = new Intent();
            data.putExtra(MyConstant.TOPIC, vocabulary);
            // The code depends on how the screen was opened, not on what was saved.
            setResult(isEdit ? RESULT_CODE : RESULT_CODE_ADD_WORD, data);
        }
        finish();
    }

    @Override
    public void returnDataWebview(String result) {
        // Set in onCreate, so a call before that is dropped.
        if (englishMeanFragment != null) {
            englishMeanFragment.updateWeView(result);
        }
    }
}
