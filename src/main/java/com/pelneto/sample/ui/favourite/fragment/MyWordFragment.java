/*
 * Shows saved words from the MyWord table, filtered by the categories passed to setType, and lets
 * the user delete them, toggle their favourite flag, edit them, open their detail, start a live
 * show or start learning screens. work() builds the word list and the bottom-sheet action grid,
 * then starts loadData, which queries on a background thread and publishes each row to the UI
 * thread, ending with one blank Vocabulary. Much of the class counts on that trailing blank:
 * refreshTopic drops it before words go to another screen, and counts subtract one for it. Row
 * actions return through onItemClick, and launched screens return through onActivityResult, which
 * reloads or relaunches a learning screen. setType has to run before work(), because the adapter
 * flag, action items and query all read categories when they are built.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.ui.favourite.FragmentListener;
import com.pelneto.sample.ui.favourite.adapter.Item;
import com.pelneto.sample.ui.favourite.adapter.ItemAdapter;
import com.pelneto.sample.ui.favourite.adapter.Word600Adapter;
import com.pelneto.sample.ui.learn_word.LearnWordActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByImageType2Activity;
import com.pelneto.sample.ui.learn_word.LearnWordByMeanActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenActivity;
import com.pelneto.sample.ui.learn_word.LearnWordByWritenType2Activity;
import com.pelneto.sample.ui.learn_word.fragment.ItemFragment;
import com.pelneto.sample.ui.live_show.LiveShowActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemAdapter.ItemListener so taps in the bottom-sheet action grid reach onItemClick
 * with the word and adapter position chosen in showBottomSheetView.
 */
public class MyWordFragment extends BaseFragment implements ItemAdapter.ItemListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.txt_empty_view)
    TextView txtEmptyView;
    @BindView(R.id.fakeShadow)
    View fakeShadow;
    @BindView(R.id.img_view)
    ImageView imgView;
    private Word600Adapter oneAdapter;
    /**
     * Holds the loaded rows plus one trailing blank Vocabulary once a load finishes, so its size
     * is always one more than the real word count; refilled by loadData and trimmed by the delete,
     * favourite and clear-all paths.
     */
    private List<Vocabulary> vocabularies = new ArrayList<>();
    /**
     * Null selects the mode that lists words with favourite = 0; a non-null list selects words
     * with favourite = 1 in those groups.
     */
    private List<CategoryVocabulary> categories;
    /**
     * Written by a single-category load and by the adapter's updatePosition callback, and sent to
     * the live show screen as its start position.
     */
    private int position;
    private FragmentListener fragmentListener;
    private int mPosition = 0;
    /**
     * The loadData instance started last; older tasks compare themselves with it and drop their
     * results once a newer load has begun.
     */
    private loadData currentLoad;
    /// bottom menu
    @BindView(R.id.bottomSheet)
    View mBottomSheet;
    private BottomSheetBehavior mBehavior;
    private ItemAdapter mAdapter;
    @BindView(R.id.txt_word_option)
    TextView txtWordOption;
    private BottomDialog lessonDialog, quoteDialog;
    private View customLessonView;

    /**
     * Exposed so the host can read or change the bottom sheet's state, for example to hide it.
     */
    public BottomSheetBehavior getBottomSheetBehavior() {
        return mBehavior;
    }

    public Word600Adapter getOneAdapter() {
        return oneAdapter;
    }

    public void setListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * With exactly one category, mPosition starts from that category's stored position; any other
     * size leaves it unchanged.
     */
    public void setType(List<CategoryVocabulary> categories) {
        this.categories = categories;
        if (categories != null && categories.size() == 1) {
            mPosition = categories.get(0).position;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_word;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never invoked and the
        // fragment_menu items would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_menu, menu);
    }

    /**
     * The word list is set up first so oneAdapter exists when loadData starts publishing rows. The
     * bottom menu must be set up before the user scrolls, because the scroll listener and
     * onItemClick use mBehavior.
     */
    @Override
    protected void work() {
        super.work();
        setupRecycleView();
        new loadData().execute();
        setupBottomMenu();
        setupInterstitialAd();
    }

    /**
     * Builds the action sheet that opens over the word list: the behavior is hideable and starts
     * hidden, and its grid shows the items from createItems.
     */
    private void setupBottomMenu() {
        // On Lollipop and later the fake shadow view is hidden, so it is only drawn on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fakeShadow.setVisibility(View.GONE);
        }
        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBehavior.setHideable(true);
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {

            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new ItemAdapter(getActivity(), createItems(), this);
        recyclerView.setAdapter(mAdapter);
        // The view is made visible only after its state is set to hidden, so it stays off screen
        // until showBottomSheetView expands it.
        mBottomSheet.setVisibility(View.VISIBLE);
    }

    /**
     * Returns four actions in a fixed order. The second depends on the mode: the heart with
     * word_learn when categories is null, otherwise the broken heart with word_not_learn.
     * onItemClick identifies an action by its drawable id, so a changed icon also changes the
     * action it triggers.
     */
    public List<Item> createItems() {
        List<Item> items = new ArrayList<>();
        items.add(new Item(R.drawable.ic_delete_pink_64, getString(R.string.delete_word)));
        if (categories == null) {
            items.add(new Item(R.drawable.ic_heart_pink_64, getString(R.string.word_learn)));
        } else {
            items.add(new Item(R.drawable.ic_broken_pink_64, getString(R.string.word_not_learn)));
        }
        items.add(new Item(R.drawable.ic_edit_pink_64, getString(R.string.edit_add_group_name)));
        items.add(new Item(R.drawable.ic_detail_pink_64, getString(R.string.show_detail)));
        return items;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Resets mPosition and sends the current categories to the new-word screen. The cast needs
     * categories to be an ArrayList or null at runtime. Whatever the result code, the reply
     * reloads the list in onActivityResult.
     */
    @OnClick(R.id.fab_add_new)
    public void addWord(View view) {
        mPosition = 0;
        Intent intent1 = new Intent(getActivity(), NewWordActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) categories);
        intent1.putExtras(bundle1);
        startActivityForResult(intent1, NewWordActivity.REQUEST_CODE);
    }

    @OnClick(R.id.fab_live_show)
    public void liveShow(View view) {
        // More than one entry means at least one real word besides the trailing blank.
        if (vocabularies.size() > 1) {
            Intent intent1 = new Intent(getActivity(), LiveShowActivity.class);
            intent1.putParcelableArrayListExtra(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
            intent1.putExtra(MyConstant.POSITION, position);
            startActivityForResult(intent1, LiveShowActivity.REQUEST_CODE);
        } else {
            CommonUtil.showToast(getActivity(), getString(R.string.live_show_error_message));
        }
    }

    /**
     * Copies the list and drops its last element, the blank added by loadData, so only real words
     * are sent on. An empty list makes remove(-1) throw IndexOutOfBoundsException, so callers need
     * the list to hold at least the blank.
     */
    private List<Vocabulary> refreshTopic() {
        List<Vocabulary> temp = new ArrayList<>(vocabularies);
        temp.remove(temp.size() - 1);
        return temp;
    }

    @OnClick(R.id.fab_learn_word)
    public void learnWord(View view) {
        // Counting the trailing blank, ten entries means at least nine real words before the
        // lesson chooser opens.
        if (vocabularies.size() >= 10) {
            setupLearnVocabularyDialog();
        } else {
            CommonUtil.showToast(getActivity(), getString(R.string.learning_vocabulary_message));
        }
    }

    /**
     * Loads words for the current categories. Rows are read in doInBackground and handed one at a
     * time through publishProgress, so the list fills on the UI thread while the query runs.
     * onPostExecute then sets the empty view, counts and clear-all icon. Only the instance stored
     * in currentLoad may touch the shared list.
     */
    public class loadData extends AsyncTask<Void, Vocabulary, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears on the UI thread before the rows published by doInBackground refill the same
            // list, so reloads do not stack entries.
            currentLoad = this;
            vocabularies.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String query = "";
            // The four branches cover null, one, several and zero categories. Only the zero case
            // returns without publishing the trailing blank.
            if (categories == null) {
                // No categories: every word not marked favourite, newest id first.
                query = "select * from MyWord where   favourite  = 0 order by id desc";
            } else if (categories.size() == 1) {
                query = "select * from MyWord where groupID = " + categories.get(0).id + "  and favourite  = 1 order by id desc";
                // Runs on the background thread and copies the category's stored position into the
                // field later passed to the live show screen.
                position = categories.get(0).position;
            } else if (categories.size() > 0) {
                String temp = "";
                for (int i = 0; i < categories.size(); i++) {
                    temp += " groupID = " + categories.get(i).id + " or ";
                }
                // Cutting the last three characters drops the trailing "or ", leaving " groupID =
                // 3 or  groupID = 5 ", bracketed so the favourite condition holds for every group.
                query = "select * from MyWord where (" + temp.substring(0, temp.length() - 3) + ")  and favourite  = 1 order by id desc";
            } else {
                // With an empty category list, shows an error toast on the main looper, because a
                // Toast cannot be shown from this background thread, then ends the load without
                // querying.
                final Context context = getActivity();
                if (context != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                        }
                    });
                }
                Log.e("Tester LOI", "MyWordFragment - loadData");
                return null;
            }
            Log.e("Tester query", query);
            // Each column is looked up by name, so the MyWord table must keep these column names.
            // Text fields other than example2 and mean_example2 are trimmed, and null values pass
            // through unchanged.
            Cursor cursor = Application.database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String mean = cursor.getString(cursor.getColumnIndex("mean"));
                String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
                String spell = cursor.getString(cursor.getColumnIndex("spell"));
                int group_id = cursor.getInt(cursor.getColumnIndex("groupID"));
                String example1 = cursor.getString(cursor.getColumnIndex("example1"));
                String meanEx1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
                String example2 = cursor.getString(cursor.getColumnIndex("example2"));
                String meanEx2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                int fa = cursor.getInt(cursor.getColumnIndex("favourite"));
                // Any positive stored value counts as favourite; zero or negative counts as not
                // favourite.
                boolean favourite = fa > 0;

                Vocabulary vocabulary = new Vocabulary(
                        id,
                        name != null ? name.trim() : name,
                        mean != null ? mean.trim() : mean,
                        yourMean != null ? yourMean.trim() : yourMean,
                        spell != null ? spell.trim() : spell,
                        group_id,
                        example1 != null ? example1.trim() : example1,
                        meanEx1 != null ? meanEx1.trim() : meanEx1,
                        example2,
                        meanEx2,
                        favourite,
                        image != null ? image.trim() : image,
                        category
                );
                publishProgress(vocabulary);

            }
            cursor.close();
            // This blank Vocabulary stays as the last entry of the list. refreshTopic,
            // updateNumberWord, the size checks and clearAll all count on its being there.
            publishProgress(new Vocabulary()); //fake
            return null;
        }

        @Override
        protected void onProgressUpdate(Vocabulary... values) {
            super.onProgressUpdate(values);
            // A load started later has replaced this one, so this task's rows are ignored instead
            // of being mixed into the newer list.
            if (currentLoad != this) {
                return;
            }
            vocabularies.add(values[0]);
            if (oneAdapter != null && vocabularies != null) {
                oneAdapter.setDataSource(vocabularies);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Does nothing for a superseded load, or if the list adapter was never created.
            if (oneAdapter != null && currentLoad == this) {
                oneAdapter.setDataSource(vocabularies);
                updateNumberWord(vocabularies);
                // In single-category mode the list shows only when there is more than the blank.
                // For example, two entries means one real word, so rcDetail is shown and the empty
                // text hidden.
                if (getActivity() != null && categories != null && categories.size() == 1) {
                    if (vocabularies.size() > 1) {
                        rcDetail.setVisibility(View.VISIBLE);
                        txtEmptyView.setVisibility(View.GONE);
                    } else {
                        rcDetail.setVisibility(View.GONE);
                        txtEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The clear-all icon belongs to the host activity, so it is shown only in the
                    // null-categories mode with at least one real word. The cast and call sit in a
                    // try block whose catch does nothing, so a host of another type leaves the
                    // icon unchanged.
                    try {
                        if (getActivity() != null) {
                            if (vocabularies.size() > 1 && categories == null) {
                                ((FavouriteActivity) getActivity()).getImageViewClearAll().setVisibility(View.VISIBLE);
                            } else {
                                ((FavouriteActivity) getActivity()).getImageViewClearAll().setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * rcDetail uses a one-column vertical grid, so it behaves as a plain list. The adapter's
     * boolean is true only in the null-categories mode.
     */
    private void setupRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        oneAdapter = new Word600Adapter(getActivity(), getActivity().getLayoutInflater(), categories == null, new Word600Adapter.DrawerListener() {
            @Override
            public void onItemClick(Vocabulary vocabulary, int position) {
                // Tapping a word opens the action sheet for that word and its adapter position.
                showBottomSheetView(vocabulary, position);
            }

            // Keeps the position in memory and writes it to the position column of the catelog row
            // whose id the adapter reports.
            @Override
            public void updatePosition(int position, int id) {
                MyWordFragment.this.position = position;

                ContentValues cv = new ContentValues();
                cv.put("position", position);
                Application.database.update("catelog", cv, " id = ?   ", new String[]{id + ""});

            }

            @Override
            public void onUpdateFavourite(Vocabulary vocabulary, int position) {
            }
        });
        rcDetail.setAdapter(oneAdapter);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the action sheet.
                // mBehavior is assigned in setupBottomMenu, which work() runs right after this
                // method.
                mBehavior.setHideable(true);
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        };
        rcDetail.addOnScrollListener(onScrollListener);
    }

    /**
     * Changes the word's favourite flag through DatabaseHelper, and on success removes it from
     * this list because it no longer matches the mode's favourite filter. List removal is by
     * object, adapter removal by position.
     */
    private void updateFavourite(Vocabulary vocabulary, int position) {
        long l = DatabaseHelper.getInstance().updateVocabularyFavorite(vocabulary);
        if (l != -1) {
            vocabularies.remove(vocabulary);
            oneAdapter.removeAtPosition(position); //show view
            if (getActivity() != null) {
                // The clear-all icon stays visible only in the null-categories mode while the
                // adapter still reports more than one item.
                if (oneAdapter.getItemCount() > 1 && categories == null) {
                    ((FavouriteActivity) getActivity()).getImageViewClearAll().setVisibility(View.VISIBLE);
                } else {
                    ((FavouriteActivity) getActivity()).getImageViewClearAll().setVisibility(View.GONE);
                }
            }
            updateNumberWord(vocabularies);
        }
    }

    /**
     * Chooses the action by the tapped item's drawable id. Delete and favourite change this list,
     * so the sheet is hidden at once on the UI thread. Edit and detail open another screen, and
     * the sheet is hidden after a 500 ms delay.
     */
    @Override
    public void onItemClick(Item item, Vocabulary vocabulary, int position) {
        boolean isHideDialog = true;
        switch (item.getDrawableResource()) {
            case R.drawable.ic_delete_pink_64:
                isHideDialog = false;
                deleteTopic(vocabulary, position);
                break;
            case R.drawable.ic_heart_pink_64:
            case R.drawable.ic_broken_pink_64:
                isHideDialog = false;
                updateFavourite(vocabulary, position);
                break;
            case R.drawable.ic_edit_pink_64:
                Intent intent1 = new Intent(getActivity(), NewWordActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable(MyConstant.TOPIC, vocabulary);
                intent1.putExtras(bundle1);
                startActivityForResult(intent1, NewWordActivity.REQUEST_CODE);
                break;
            case R.drawable.ic_detail_pink_64:
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
                break;
            default:
                break;
        }

        if (isHideDialog) {
            // The Handler is bound to the calling thread's looper, the UI thread here, so the
            // delayed hide runs there.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    mBehavior.setHideable(true);
                    mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }, 500);
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                });
            }
        }
    }

    /**
     * Deletes the word's row by id, then removes it from the adapter and from the list.
     * vocabularies.remove(int) removes by index, so position must be the word's index in
     * vocabularies as well as its adapter position.
     */
    private void deleteTopic(Vocabulary vocabulary, int position) {
        if (vocabulary != null) {
            long l = Application.database.delete("MyWord", " id = ? ", new String[]{vocabulary.id + ""});
            if (l != -1) {
                oneAdapter.removeAtPosition(position); //show view
                vocabularies.remove(position);
                if (getActivity() != null) {
                    // A data source of size one holds only the trailing blank, so there is nothing
                    // left to clear.
                    if (oneAdapter.getDataSource().size() == 1) {
                        ((FavouriteActivity) getActivity()).getImageViewClearAll().setVisibility(View.GONE);
                    } else if (categories == null) {
                        ((FavouriteActivity) getActivity()).getImageViewClearAll().setVisibility(View.VISIBLE);
                    }
                }
                updateNumberWord(vocabularies);
            }
        } else {
            // A null word is reported with a toast and a log entry and nothing is deleted.
            Toast.makeText(getContext(), R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Tester ", "MyWordFragment - deleteTopic");
        }

    }

    /**
     * Rewrites the first tab's title to show the real word count. For a title "Words (12)" and 14
     * entries, indexOf('(') is 6, substring(0, 5) gives "Words" (the space before the bracket is
     * also cut), and the result is "Words (13)". A title with no bracket is used whole. Any
     * exception, such as a host of another type, is caught and ignored, leaving the title
     * unchanged.
     */
    private void updateNumberWord(List<Vocabulary> vocabularies) {
        try {
            String name = ((FavouriteActivity) getActivity()).tabLayout.getTabAt(0).getText().toString();
            int i = name.indexOf('(');
            String s = name;
            if (i != -1) {
                s = name.substring(0, i - 1);
            }
            ((FavouriteActivity) getActivity()).tabLayout.getTabAt(0).setText(s + " (" + (vocabularies.size() - 1) + ")");
        } catch (Exception ex) {
        }
    }

    /**
     * Every branch ends with showInterstitialAd. Results from the new-word screen always reload;
     * the live show reloads only on its RESULT_CODE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewWordActivity.REQUEST_CODE) {
            if (resultCode == NewWordActivity.RESULT_CODE) {
            } else if (resultCode == NewWordActivity.RESULT_CODE_ADD_WORD) {
            }
            new loadData().execute();
        } else if (requestCode == LiveShowActivity.REQUEST_CODE && resultCode == LiveShowActivity.RESULT_CODE) {
            new loadData().execute();
        } else if (requestCode == DetailActivity.REQUEST_CODE) {
            if (resultCode == DetailActivity.RESULT_CODE) {
                new loadData().execute();
            } else if (resultCode == ItemFragment.RESULT_CODE) {
                Intent intent1 = new Intent(getActivity(), LearnWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
            } else if (resultCode == 444) { // hoc word by mean
                Intent intent1 = new Intent(getActivity(), LearnWordByMeanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
            } else if (resultCode == 90) { // hoc word by hinh
                // Before the lesson is relaunched, the edited word is read back from the database
                // by the returned id and replaces the matching entry, so the new lesson gets the
                // updated data. An id not found in the list leaves it unchanged.
                if (data != null) {
                    int wordId = data.getIntExtra(MyConstant.WORD_ID, -1);
                    Vocabulary vocabulary = DatabaseHelper.getInstance().getVocabularyFromId(wordId);
                    for (int i = 0; i < vocabularies.size(); i++) {
                        if (vocabularies.get(i).id == wordId) {
                            vocabularies.set(i, vocabulary);
                            break;
                        }
                    }

                    Toast.makeText(getContext(), R.string.description_update_finish, Toast.LENGTH_LONG).show();
                }
                Intent intent1 = new Intent(getActivity(), LearnWordByImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
            } else if (resultCode == 77) {
                if (data != null) {
                    int wordId = data.getIntExtra(MyConstant.WORD_ID, -1);
                    Vocabulary vocabulary = DatabaseHelper.getInstance().getVocabularyFromId(wordId);
                    for (int i = 0; i < vocabularies.size(); i++) {
                        if (vocabularies.get(i).id == wordId) {
                            vocabularies.set(i, vocabulary);
                            break;
                        }
                    }

                    Toast.makeText(getContext(), R.string.description_update_finish, Toast.LENGTH_LONG).show();
                }
                Intent intent1 = new Intent(getActivity(), LearnWordByImageType2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
            } else if (resultCode == LearnWordByWritenActivity.RESULT_CODE) {
                Intent intent1 = new Intent(getActivity(), LearnWordByWritenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);

            }
        }
        showInterstitialAd();
    }

    /**
     * Returns early when the sheet is already expanded for a word with the same name. Otherwise it
     * binds the word and position to the action adapter and sets the title. If the sheet was
     * expanded for another word, it is collapsed first and then expanded again.
     */
    private void showBottomSheetView(Vocabulary vocabulary, int position) {
        if (txtWordOption.getText().equals(vocabulary.name) && mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }
        mPosition = position;
        mAdapter.setVocabulary(vocabulary);
        mAdapter.setPosition(position);
        txtWordOption.setText(vocabulary.name);
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Clears the action adapter's listener, which is this fragment, so the adapter stops calling
     * back into it once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.setListener(null);
        }
    }

    /**
     * Deletes every row whose favourite is 0, meaning every word listed in the null-categories
     * mode. Then it empties the list, hides the clear-all icon and adds a new trailing blank, so
     * updateNumberWord shows a count of 0.
     */
    public void clearAll() {
        long l = Application.database.delete("MyWord", " favourite = ? ", new String[]{"0"});
        if (l != -1) {
            if (oneAdapter != null) {
                vocabularies.clear();
                oneAdapter.setDataSource(vocabularies); //show view
                if (getActivity() != null) {
                    ((FavouriteActivity) getActivity()).getImageViewClearAll().setVisibility(View.GONE);
                }
                vocabularies.add(new Vocabulary());
                updateNumberWord(vocabularies);
            }
        }
    }

    /**
     * Shows a bottom dialog with six lesson cards. Each card opens one learning screen with the
     * current words minus the blank, using DetailActivity.REQUEST_CODE so results go through
     * onActivityResult, then dismisses the dialog.
     */
    private void setupLearnVocabularyDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customLessonView = layoutInflater.inflate(R.layout.bottomdialog_learn_vocabulary_layout, null);

        CardView layoutWord = (CardView) customLessonView.findViewById(R.id.layout_learn_word_name);
        CardView layoutMean = (CardView) customLessonView.findViewById(R.id.layout_learn_word_mean);
        CardView layouWriten = (CardView) customLessonView.findViewById(R.id.layout_learn_word_written);
        CardView layoutWriten2 = (CardView) customLessonView.findViewById(R.id.layout_learn_word_written_type_2);
        CardView layoutImage1 = (CardView) customLessonView.findViewById(R.id.layout_learn_image_1);
        CardView layoutImage2 = (CardView) customLessonView.findViewById(R.id.layout_learn_image_2);

        // Cards are sized from the screen width. On a 1080 px wide screen, w = 540 - 100 = 440, so
        // each card is 490 by 440 px with 20 px margins. All six cards share this single
        // LayoutParams object.
        int w = CommonUtil.getScreenWidth(getContext()) / 2 - 100;
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(w + 50, w);
        imageViewParams.setMargins(20, 20, 20, 20);

        layoutWord.setLayoutParams(imageViewParams);
        layoutMean.setLayoutParams(imageViewParams);
        layouWriten.setLayoutParams(imageViewParams);
        layoutWriten2.setLayoutParams(imageViewParams);
        layoutImage1.setLayoutParams(imageViewParams);
        layoutImage2.setLayoutParams(imageViewParams);
        // lessonDialog is assigned before the click listeners are set, because each listener
        // dismisses it after starting its lesson.
        lessonDialog = new BottomDialog.Builder(getContext())
                .setTitle("Danh mục")
                .setCustomView(customLessonView)
                .show();

        layoutWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent1 = new Intent(getActivity(), LearnWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();

            }
        });
        layoutMean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent1 = new Intent(getActivity(), LearnWordByMeanActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();

            }
        });
        layouWriten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent1 = new Intent(getActivity(), LearnWordByWritenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();

            }
        });
        layoutWriten2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent1 = new Intent(getActivity(), LearnWordByWritenType2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();

            }
        });
        layoutImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent1 = new Intent(getActivity(), LearnWordByImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();

            }
        });
        layoutImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent1 = new Intent(getActivity(), LearnWordByImageType2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) refreshTopic());
                intent1.putExtras(bundle);
                startActivityForResult(intent1, DetailActivity.REQUEST_CODE);
                lessonDialog.dismiss();

            }
        });
    }


}
