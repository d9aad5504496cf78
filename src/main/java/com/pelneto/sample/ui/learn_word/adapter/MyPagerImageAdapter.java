package com.pelneto.sample.ui.learn_word.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelneto.sample.model.Word;
import com.pelneto.sample.ui.learn_word.fragment.ItemImageFragment;

import java.util.List;

/**
 * One ItemImageFragment page per word. A FragmentPagerAdapter, so LearnWordByImageActivity can
 * find a page by its "android:switcher:<pagerId>:<position>" tag.
 */
public class MyPagerImageAdapter extends FragmentPagerAdapter {
    private List<Word> words;

    public MyPagerImageAdapter(FragmentManager fm, List<Word> words) {
        super(fm);
        this.words = words;
    }

    /**
     * The page count always equals the list size, so a change to the list needs
     * notifyDataSetChanged before the pager shows it.
     */
    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed on, but ItemImageFragment.newInstance does not keep it. The page
        // knows only its Word.
        return ItemImageFragment.newInstance(position, words.get(position));
    }
}
