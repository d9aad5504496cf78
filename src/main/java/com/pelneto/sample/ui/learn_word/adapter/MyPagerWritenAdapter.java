/*
 * Feeds a view pager from a word list held by reference: the page count is the list size, and each
 * position builds a new ItemLearnByWritenFragment from the word at that index, together with the
 * position.
 */
package com.pelneto.sample.ui.learn_word.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemLearnByWritenFragment;

import java.util.List;

/**
 * One ItemLearnByWritenFragment page per word, for LearnWordByWritenActivity.
 */
public class MyPagerWritenAdapter extends FragmentPagerAdapter {
    /**
     * The list is not copied, so changes made elsewhere show up here once the pager is told its
     * data changed.
     */
    private List<Word> words;

    public MyPagerWritenAdapter(FragmentManager fm, List<Word> words) {
        super(fm);
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ItemLearnByWritenFragment.newInstance(position, words.get(position));
    }
}
