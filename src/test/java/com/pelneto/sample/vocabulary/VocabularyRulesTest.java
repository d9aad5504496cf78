/*
 * Checks that a group's count holds only the words still to learn and follows the learned flag
 * both ways, and that the saved-word search adapter suggests words by prefix. Before each test,
 * setUp rebuilds the data through Vocab: a group holding cat (flag 1) and cow (flag 0), then an
 * empty group created after it. The search test adds two more words and reads the adapter's
 * suggestions through suggest, which waits for the asynchronous filter to finish.
 */
package com.pelneto.sample.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.category.SearchAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the vocabulary screens rest on: group counts, the learned flag, the saved-word search. */
@RunWith(RobolectricTestRunner.class)
public class VocabularyRulesTest {
    /**
     * Id of the group created last, which getCategories is expected to list first.
     */
    private int food;
    private int cat;

    @Before
    public void setUp() {
        Vocab.clear();
        // The padded name must come back as "Animals" in the first test, so that test also covers
        // the trimming of group names.
        int animals = Vocab.group(" Animals ");
        cat = Vocab.word(animals, "cat", 1);
        Vocab.word(animals, "cow", 0);
        food = Vocab.group("Food");
    }

    @Test
    public void groupCountsOnlyWordsStillToLearn() {
        List<CategoryVocabulary> groups = DatabaseHelper.getInstance().getCategories();
        assertEquals(food, groups.get(0).id);  // newest first
        assertEquals(0, groups.get(0).count);
        assertEquals("Animals", groups.get(1).name);
        // Only cat, created with 1, is counted; cow, created with 0, is not.
        assertEquals(1, groups.get(1).count);
        Vocabulary word = DatabaseHelper.getInstance().getVocabularyFromId(cat);
        // Marking cat learned clears its favourite flag and drops the Animals count from 1 to 0.
        assertEquals(1, DatabaseHelper.getInstance().updateVocabularyFavorite(word));  // learned
        assertEquals(0, DatabaseHelper.getInstance().getCategories().get(1).count);
        assertFalse(DatabaseHelper.getInstance().getVocabularyFromId(cat).favourite);
        // Passing the same object again restores both the flag and the count, so repeated calls
        // alternate the state.
        DatabaseHelper.getInstance().updateVocabularyFavorite(word);  // and back to learn
        assertTrue(DatabaseHelper.getInstance().getVocabularyFromId(cat).favourite);
        assertEquals(1, DatabaseHelper.getInstance().getCategories().get(1).count);
    }

    /**
     * Runs the adapter's filter, waits for its completion callback, then returns the suggested
     * names in adapter order.
     */
    private static List<String> suggest(SearchAdapter adapter, String typed) {
        // A one-element array lets the lambda set the flag, since a lambda can capture only
        // effectively final locals.
        boolean[] done = {false};
        adapter.getFilter().filter(typed, count -> done[0] = true);
        // Without this wait, getCount could read the list before the filter has published its
        // results.
        Vocab.waitFor(() -> done[0]);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).name);
        }
        return names;
    }

    @Test
    public void savedWordSearchMatchesTheStartOfWordOrSpelling() {
        Vocab.word(food, "Catfish", 1);
        Vocab.word(food, "tea", 1);
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), R.layout.item_search,
                DatabaseHelper.getInstance().getVocabularies());
        // Both Catfish and cat start with "cat" when case is ignored; Catfish, added last, comes
        // first.
        assertEquals(Arrays.asList("Catfish", "cat"), suggest(adapter, "cAT"));  // any case, newest first
        assertEquals(Arrays.asList("tea"), suggest(adapter, "tea-s"));         // the spelling
        assertEquals(Arrays.asList("cow"), suggest(adapter, "co"));
        // Both cat and Catfish contain "at", but neither starts with it, so cat must not be
        // suggested.
        assertFalse(suggest(adapter, "at").contains("cat"));                            // not inside a word
    }
}
