/*
 * Supplies the pages of the main ViewPager as DemoCardFragment instances. getCount fixes the pager
 * at two pages. getItem maps position 0 to conversation text and icon and position 1 to vocabulary
 * text and icon, and passes them to the fragment factory. FragmentStatePagerAdapter may call
 * getItem again to rebuild a page whose fragment it has destroyed.
 */
package com.pelneto.sample.ui.fresco;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelneto.sample.R;

class MainActivityPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    static final int ID_LESSON = 0;
    static final int ID_VOCABULARY = 1;
    static final int ID_ENGLISH_PHRASE = 2;
    static final int ID_QUOTE = 2;
    static final int ID_COMIC = 3;

    MainActivityPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        String titleText = null, subtitleText = null;
        int id = 0;

        switch (position) {

            case ID_LESSON:
                titleText = context.getString(R.string.str_conversation);
                subtitleText = context.getString(R.string.str_conversation_description);
                id = R.drawable.ic_conversation;
                break;

            case ID_VOCABULARY:
                titleText = context.getString(R.string.str_vocabulary);
                subtitleText = context.getString(R.string.str_vocabulary_description);
                id = R.drawable.ic_vocabulary;
                break;

            // Any other position gets null title and subtitle with the vocabulary icon.
            default:
                id = R.drawable.ic_vocabulary;
                break;
        }

        // The position is passed along together with the chosen strings and drawable id.
        return DemoCardFragment.newInstance(position, titleText, subtitleText, id);
    }

    @Override
    public int getCount() {
        // With a count of two, the pager only ever asks getItem for positions 0 and 1.
        return 2;
    }
}
