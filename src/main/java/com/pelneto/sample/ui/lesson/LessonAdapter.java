package com.pelneto.sample.ui.lesson;

import android.content.Context;
import android.view.LayoutInflater;

import com.pelneto.sample.ui.grammar.GrammarAdapter;

/**
 * Shows lessons by name and author, and filters by name against the list given to setDataOrigin:
 * ui/grammar/GrammarAdapter does exactly that for lessons of every kind.
 */
public class LessonAdapter extends GrammarAdapter {
    /**
     * Takes GrammarAdapter's own DrawerListener, so lesson rows report clicks with the same
     * callbacks as grammar rows.
     */
    public LessonAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(context, inflater, baseEventListener);
    }
}
