/*
 * Feeds a pager one ItemLiveShowFragment per Vocabulary, built from the list it was given at that
 * position. The list is held by reference, so its size is read live on each getCount call.
 */
package com.pelneto.sample.ui.live_show.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.live_show.fragment.ItemLiveShowFragment;

import java.util.List;

public class LiveShowAdapter extends FragmentStatePagerAdapter {
    private List<Vocabulary> words;

    public LiveShowAdapter(FragmentManager fm, List<Vocabulary> items) {
        super(fm);
        this.words = items;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Fragment getItem(int position) {

        if (position <= words.size() - 1) {
            return ItemLiveShowFragment.newInstance(position, words.get(position));
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are zero-based, so the first page is titled "Page 0".
        return "Page " + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged the
        // pager rebuilds all pages from the current list.
        return POSITION_NONE;
    }
}
