/*
 * Shows the user's vocabulary categories in a three-column grid and lets the user search words,
 * add a category, select categories, and delete or study the selected ones. The shared list
 * `categories` is refilled by each `LoadCategoryVocabulary` run: `onPreExecute` clears it and
 * `onPostExecute` refills it, hands it to the adapter and then calls `deleteItem`. Each item's
 * `isLongClick` flag marks it as selected. The floating button's tag, "ADD" or "DELETE", is the
 * screen's mode: `deleteItem` sets it from the selection, and both `addCategory` and the grid tap
 * handler read it. Every screen change goes through `startActivityForResultWithAds`.
 */
package com.pelneto.sample.ui.category;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.AddCategoryTask;
import com.pelneto.sample.asyntask.LoadCategoryVocabulary;
import com.pelneto.sample.asyntask.SearchTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.InformCategoryDialog;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.favourite.FavouriteActivity;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity implements LoadCategoryVocabulary.LoadCategoryVocabularyListener {
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.fab_add_new)
    FloatingActionButton fabButton;
    @BindView(R.id.layout_learn_word)
    LinearLayout layoutLearnVocabulary;
    @BindView(R.id.txt_add_title)
    TextView txtAddTitle;
    @BindView(R.id.fakeShadow)
    View fakeShadow;
    @BindView(R.id.bottomSheet)
    View mBottomSheet;
    @BindView(R.id.tv_positive)
    TextView tvPosition;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_add_category)
    EditText etAddCategory;
    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    /**
     * Shared list that every load run clears and refills, so it stays empty between a run's
     * `onPreExecute` and `onPostExecute`.
     */
    private List<CategoryVocabulary> categories = new ArrayList<>();
    private CategoryAdapter adapter;
    /**
     * Stays null until the search task finishes and is used to look up the picked suggestion.
     */
    private ArrayList<Vocabulary> vocabularySearchList;
    private SearchAdapter searchAdapter;

    private BottomSheetBehavior mBehavior;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Set when the add-group sheet is shown and read by that sheet's Cancel and OK handlers.
     */
    private BottomDialog bottomDialog = null;
    private View customAddGroupView = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);


        // `setupRecycleView` runs here, before `onResume` starts the first load, because the load
        // callbacks call the adapter directly.
        setBackgroundBlueColor(imgView, "ic_back.png");
        setupRecycleView();
        showInformDialog();

        //load data for search list
        SearchTask searchTask = new SearchTask(new SearchTask.SearchTaskListener() {
            @Override
            public void onPreExecute() {
                // Search stays disabled while the word list loads, so no suggestion can be picked
                // before `vocabularySearchList` is set.
                etSearch.setEnabled(false);
            }

            @Override
            public void onPostExecute(ArrayList<Vocabulary> vocabularyList) {
                vocabularySearchList = vocabularyList;
                if (etSearch != null) {
                    etSearch.setEnabled(true);
                    searchAdapter = new SearchAdapter(CategoryActivity.this, R.layout.item_search, vocabularySearchList);
                    etSearch.setAdapter(searchAdapter);
                    // With a threshold of 1, suggestions appear after the first typed character.
                    etSearch.setThreshold(1);
                }
            }
        });
        searchTask.execute();

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The hint is cleared while the field has focus and restored when focus leaves it.
                if (b == true) {
                    etSearch.setHint("");
                } else {
                    etSearch.setHint(R.string.seach);
                }
            }
        });
        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // open detail with Vocabulary

                Vocabulary vocabulary = vocabularySearchList.get(position);
                // Starting an activity from the application context rather than the activity needs
                // `FLAG_ACTIVITY_NEW_TASK`.
                Intent mIntent = new Intent(getApplicationContext(), DetailActivity.class);
                mIntent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResultWithAds(mIntent);
                // Clears the query, restores the hint and drops focus, so the field is back in its
                // idle look when the user returns.
                etSearch.setText("");
                etSearch.setHint(R.string.seach);
                etSearch.clearFocus();
            }
        });
    }

    /**
     * Inflates a new add-group view on each call and shows it in a bottom dialog. A new name is
     * added to the database, appended to the grid after one second, and then the list is reloaded
     * with `isOpenDetail` set to true, so the first loaded category opens in `FavouriteActivity`.
     */
    private void setupAddGroupDialog() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        customAddGroupView = inflater.inflate(R.layout.bottomdialog_add_group_layout, null);
        final EditText tvName = customAddGroupView.findViewById(R.id.et_group);
        Button cancelButton = customAddGroupView.findViewById(R.id.btnCancel);
        final Button btnOk = customAddGroupView.findViewById(R.id.btnOK);

        tvName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionID, KeyEvent event) {
                if (actionID == EditorInfo.IME_ACTION_DONE) {
                    // The keyboard's Done action works like tapping OK. Returning false lets the
                    // default editor handling still run.
                    btnOk.performClick();
                }
                return false;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null && !isFinishing())
                    bottomDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = tvName.getText().toString();
                // An empty name does nothing, and the sheet stays open.
                if (!name.isEmpty()) {
                    new AddCategoryTask(name, new AddCategoryTask.AddCategoryTaskListener() {
                        @Override
                        public void onPreExecute() {

                        }

                        @Override
                        public void onPostExecute(String name, String image) {
                            final CategoryVocabulary categoryVocabulary = new CategoryVocabulary();
                            categoryVocabulary.name = name;
                            categoryVocabulary.image = image;
                            // A duplicate name shows a toast and leaves the sheet open. For a new
                            // name the sheet is dismissed after the insert attempt, even when the
                            // insert returns -1 and nothing is appended.
                            if (!DatabaseHelper.getInstance().checkCategoryExist(categoryVocabulary.name)) {
                                if (DatabaseHelper.getInstance().addCategoryVocabulary(categoryVocabulary) != -1) {
                                    // A delay of 1000 ms postpones the grid update and the reload
                                    // after the insert.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.appendItem(categoryVocabulary);
                                            // reload data
                                            new LoadCategoryVocabulary(true, new LoadCategoryVocabulary.LoadCategoryVocabularyListener() {
                                                @Override
                                                public void onPreExecute() {
                                                    // This listener repeats the activity's own
                                                    // `onPreExecute` and `onPostExecute` steps, except
                                                    // that it always receives `isOpenDetail` true from
                                                    // this call.
                                                    categories.clear();
                                                }

                                                @Override
                                                public void onPostExecute(List<CategoryVocabulary> categoryVocabularies, boolean isOpenDetail) {
                                                    categories.addAll(categoryVocabularies);
                                                    adapter.setDataSource(categories);
                                                    deleteItem();
                                                    if (isOpenDetail) {
                                                        // open detail
                                                        Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        List<CategoryVocabulary> group = new ArrayList<>();
                                                        group.add(categories.get(0));
                                                        bundle.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) group);
                                                        intent.putExtras(bundle);
                                                        startActivityForResultWithAds(intent);
                                                    }
                                                }
                                            }).execute();
                                        }
                                    }, 1000);

                                }
                                bottomDialog.dismiss();
                            } else {
                                Toast.makeText(CategoryActivity.this, R.string.str_group_exist, Toast.LENGTH_LONG).show();
                            }
                        }
                    }).execute();
                }
            }
        });

        // simulate a tap on the name field so it gets focus
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                long downTime = SystemClock.uptimeMillis();
                long eventTime = SystemClock.uptimeMillis();
                float x = 0.0f;
                float y = 0.0f;

                int metaState = 0;
                MotionEvent motionEvent = MotionEvent.obtain(
                        downTime,
                        eventTime,
                        MotionEvent.ACTION_DOWN,
                        x,
                        y,
                        metaState
                );
                // A DOWN event followed by an UP event at (0,0) with the same timestamps forms a
                // single tap.
                tvName.dispatchTouchEvent(motionEvent);

                MotionEvent motionEvent1 = MotionEvent.obtain(
                        downTime,
                        eventTime,
                        MotionEvent.ACTION_UP,
                        x,
                        y,
                        metaState
                );
                tvName.dispatchTouchEvent(motionEvent1);
            }
        }, 500);

        // `show()` returns the dialog, and it is stored so that the Cancel and OK handlers above
        // can dismiss it.
        bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
    }

    private void showInformDialog() {
        // The notice appears only while the saved flag is false. The dialog's callback saves the
        // user's choice, which decides whether it appears next time.
        if (!SharePreUtils.isShowInformDialog(this)) {
            InformCategoryDialog informCategoryDialog = new InformCategoryDialog(this, getString(R.string.inform_message), new InformCategoryDialog.DialogMessageListener() {
                @Override
                public void returnCategoryName(boolean isShow) {
                    SharePreUtils.setShowInformDialog(CategoryActivity.this, isShow);
                }
            });
            informCategoryDialog.show();
        }
    }

    private void setupRecycleView() {
        // Three columns, vertical, not reversed: for example, 7 categories fill 3 rows (3, 3 and
        // 1).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        adapter = new CategoryAdapter(this, this.getLayoutInflater(), new CategoryAdapter.DrawerListener() {
            @Override
            public void onItemClick(CategoryVocabulary category, int position) {
                Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);

                startActivityForResultWithAds(intent);
            }

            @Override
            public void onItemLongClick(CategoryVocabulary category, int position) {
            }
        });
        rcDetail.setAdapter(adapter);
        // Taps and long presses are handled by `RecyclerTouchListener` on the `RecyclerView`
        // itself rather than by the adapter callbacks above.
        rcDetail.addOnItemTouchListener(new RecyclerTouchListener(this, rcDetail, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // In delete mode a tap toggles selection like a long press. In add mode it opens
                // the tapped category.
                if (fabButton.getTag().equals("DELETE")) {
                    updateStatus(position);
                } else {
                    // While a load is running the list is empty, so any tap lands in the error
                    // toast branch. For example, position 0 with size 0 fails the check.
                    if (position < categories.size()) {
                        Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);
                        Bundle bundle = new Bundle();
                        List<CategoryVocabulary> group = new ArrayList<>();
                        group.add(categories.get(position));
                        bundle.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) group);
                        intent.putExtras(bundle);
                        startActivityForResultWithAds(intent);
                    } else {
                        Toast.makeText(CategoryActivity.this, R.string.str_loading_error_meg, Toast.LENGTH_LONG).show();
                        Log.e("Kiwi LOI ", "CategoryActivity - addOnItemTouchListener");
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                updateStatus(position);
            }
        }));
    }

    /**
     * Toggles one item's selection, redraws only that cell, then lets `deleteItem` switch the mode
     * from the new selection count. Positions outside 0..size-1 are ignored, including -1 for a
     * view with no adapter position.
     */
    private void updateStatus(int position) {
        if (position < 0 || position >= categories.size()) {
            return;
        }
        categories.get(position).isLongClick = !categories.get(position).isLongClick;
        adapter.notifyItemChanged(position);
        deleteItem();
    }

    /**
     * Collects the selected categories (`isLongClick` true) in list order. An empty result means
     * nothing is selected.
     */
    private List<CategoryVocabulary> deleteItemCategory() {
        List<CategoryVocabulary> deletedCategories = new ArrayList<>();
        for (CategoryVocabulary category : categories) {
            if (category.isLongClick) {
                deletedCategories.add(category);
            }
        }
        return deletedCategories;
    }

    /**
     * Sets the button mode from the selection. For example, with 2 items selected it shows the
     * delete icon and delete title, sets the tag to "DELETE" and shows the learning buttons. With
     * 0 selected it goes back to "ADD" and hides them.
     */
    private void deleteItem() {
        if (fabButton != null) {
            if (deleteItemCategory().size() != 0) {
                fabButton.setImageResource(R.drawable.ic_delete);
                txtAddTitle.setText(R.string.delete_group_name);
                fabButton.setTag("DELETE");
                layoutLearnVocabulary.setVisibility(View.VISIBLE);

            } else {
                fabButton.setImageResource(R.drawable.ic_add);
                txtAddTitle.setText(R.string.add_word);
                fabButton.setTag("ADD");
                layoutLearnVocabulary.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(CategoryActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the grid is refreshed after returning from another screen.
        // Passing false means no category is opened after this load.
        new LoadCategoryVocabulary(false, this).execute();
        Log.e("Kiwi", "onResume");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Kiwi ", "Interstitail show");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.fab_add_new)
    public void addCategory() {
        // In "ADD" mode this opens the add sheet. In any other tagged mode it asks to confirm
        // deleting the selection, and the message is filled with the count, for example "2".
        if (fabButton != null && fabButton.getTag() != null) {
            if (fabButton.getTag().equals("ADD")) {
                setupAddGroupDialog();
            } else {
                DialogFactory.getInstance().showDialogMessage(this, getString(R.string.delete_group),
                        String.format(getString(R.string.delete_message), deleteItemCategory().size() + ""),
                        new DialogFactory.MessageListener() {
                            @Override
                            public void isOK() {
                                deleteCategory();
                            }
                        }
                ).show();
            }
        } else {
            Toast.makeText(CategoryActivity.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Kiwi LOI", "CategoryActivity - addCategory");
        }
    }

    @OnClick(R.id.fab_word)
    public void learnWord() {
        Intent intent = new Intent(this, FavouriteActivity.class);
        Bundle bundle = new Bundle();
        // Starts the learn-by-heart mode with a null category list.
        bundle.putInt(MyConstant.LEARN_TYPE, MyConstant.LEARN_WORD_BY_HEART);
        bundle.putParcelableArrayList(MyConstant.CATEGORY, null);
        intent.putExtras(bundle);
        startActivityForResultWithAds(intent);
    }

    @OnClick(R.id.fab_learn_word)
    public void learnVocabulary() {
        Intent intent = new Intent(this, FavouriteActivity.class);
        Bundle bundle = new Bundle();
        // Starts category-list learning with only the currently selected categories.
        bundle.putInt(MyConstant.LEARN_TYPE, MyConstant.LEARN_CATEGORY_LIST);
        bundle.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) deleteItemCategory());
        intent.putExtras(bundle);
        startActivityForResultWithAds(intent);
    }

    void startActivityForResultWithAds(Intent intent) {
        // All launches from this screen use request code 1011. `onActivityResult` does not check
        // it.
        startActivityForResult(intent, 1011);
    }

    /**
     * For each selected category, deletes the category row by its id as a string. Its words are
     * deleted only when the first delete does not return -1. The reload that follows refills the
     * list and resets the button mode.
     */
    private void deleteCategory() {
        for (CategoryVocabulary categoryVocabulary : categories) {
            if (categoryVocabulary.isLongClick) {
                if (DatabaseHelper.getInstance().deleteCategory(categoryVocabulary.id + "") != -1) {
                    DatabaseHelper.getInstance().deleteMyWordByCategoryID(categoryVocabulary.id + "");
                }
            }
        }
        // reload data
        new LoadCategoryVocabulary(false, CategoryActivity.this).execute();
    }


    /**
     * Receives the view under the touch and its adapter position, which can be -1 when the view
     * has no position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    @Override
    public void onPreExecute() {
        categories.clear();
    }

    @Override
    public void onPostExecute(List<CategoryVocabulary> categoryVocabularies, boolean isOpenDetail) {
        categories.addAll(categoryVocabularies);
        adapter.setDataSource(categories);
        deleteItem();

        // When true, the first category of the new list is opened in `FavouriteActivity`.
        if (isOpenDetail) {
            // open detail
            Intent intent = new Intent(CategoryActivity.this, FavouriteActivity.class);
            Bundle bundle = new Bundle();
            List<CategoryVocabulary> group = new ArrayList<>();
            group.add(categories.get(0));
            bundle.putParcelableArrayList(MyConstant.CATEGORY, (ArrayList<? extends Parcelable>) group);
            intent.putExtras(bundle);
            startActivityForResultWithAds(intent);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns raw touches on the grid into tap and long-press callbacks. Returning true from
     * `onSingleTapUp` makes the detector report the finished tap, which triggers `onClick`.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clicklistener;

        RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {
            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long press is mapped back to the cell under the original press point.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }

            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the gesture, so scrolling and the cells' own touch
            // handling keep working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Needs `mBehavior`, which is set only by `setupBottomMenu`.
     */
    private void showBottomSheetView() {
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void setupBottomMenu() {
        // On API 21 and above the extra shadow view is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fakeShadow.setVisibility(View.GONE);
        }

        mBehavior = BottomSheetBehavior.from(mBottomSheet);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }
}
