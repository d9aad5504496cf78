/*
 * Shows one MyWordFragment in a tabbed ViewPager, set up from an optional category list taken from
 * the launching intent's extras. The selected tab is saved in SharePreUtils on each page change
 * and restored at startup. The clear-all button asks for confirmation through DialogFactory before
 * it clears the fragment. Back first hides the fragment's expanded bottom sheet. Each creation may
 * also offer a rating dialog.
 */
package com.pelneto.sample.ui.favourite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.RatingDialog;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.ui.favourite.fragment.MyWordFragment;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.List;
import java.util.Random;

public class FavouriteActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_view)
    ImageView imgView;

    @BindView(R.id.img_clear_all)
    ImageView imgClearAll;

    public ViewPagerAdapter adapter;
    /**
     * Stays null when the intent carries no extras.
     */
    private List<CategoryVocabulary> categories;
    private MyWordFragment myWordFragment;

    /**
     * Inside this class the button is only ever hidden, so any code that shows it must do so
     * through this getter.
     */
    public ImageView getImageViewClearAll() {
        return imgClearAll;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_two);

        imgClearAll.setVisibility(View.GONE);
        setBackgroundBlueColor(imgView, "ic_back_white.jpg");

        // Must run before setupViewPager, which picks the tab title and the fragment type from
        // categories.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            categories = mBundle.getParcelableArrayList(MyConstant.CATEGORY);
        }

        // The adapter has to be set first, because setupWithViewPager builds the tabs from its
        // page titles. The change listener is attached after the saved tab is restored, so that
        // restore does not save the position again.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(this);
        showRating();
    }

    private void setupViewPager(ViewPager viewPager) {


        adapter = new ViewPagerAdapter(getSupportFragmentManager());


        myWordFragment = new MyWordFragment();

        if (categories != null) {
            imgClearAll.setVisibility(View.GONE);
            // One category gives its trimmed name as the tab title. Several, or an empty list,
            // give group_word. A null list gives word_have_learn and a null type.
            if (categories.size() == 1) {
                adapter.addFragment(myWordFragment, categories.get(0).name.trim());
                myWordFragment.setType(categories);
            } else {
                adapter.addFragment(myWordFragment, getString(R.string.group_word));
                myWordFragment.setType(categories);
            }

        } else {
            myWordFragment.setType(null);
            adapter.addFragment(myWordFragment, getString(R.string.word_have_learn));

        }

        viewPager.setAdapter(adapter);


        viewPager.setOffscreenPageLimit(3);
        // This adapter has a single page, so ViewPager clamps any larger saved index to 0.
        viewPager.setCurrentItem(SharePreUtils.getCurentTabPosition(FavouriteActivity.this));

    }

    @OnClick(R.id.img_clear_all)
    public void onClearAll() {
        // The fragment is cleared only when the user confirms the dialog through isOK.
        if (myWordFragment != null) {
            DialogFactory.getInstance().showDialogMessage(FavouriteActivity.this,
                    getString(R.string.delete_word), getString(R.string.clear_all_message),
                    new DialogFactory.MessageListener() {

                        @Override
                        public void isOK() {
                            myWordFragment.clearAll();
                        }
                    }).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPageSelected(int i) {
        SharePreUtils.saveCurentTabPosition(FavouriteActivity.this, i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onBackPressed() {
        try {
            // Hiding is refused unless the behavior is hideable, so that flag is set before the
            // state changes.
            if (myWordFragment != null && myWordFragment.getBottomSheetBehavior().getState() ==
                    BottomSheetBehavior.STATE_EXPANDED) {
                myWordFragment.getBottomSheetBehavior().setHideable(true);
                myWordFragment.getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    public void showRating(){
        boolean isChooseRating = CommonUtil.onGetRating(this);
        boolean isFristApp = CommonUtil.isFristApp(this);
        // The dialog can appear only when onGetRating and isFristApp both return false. nextInt(5)
        // gives a value from 0 to 4, so it equals 3 about one time in five.
        if (!isChooseRating && !isFristApp) {
            // Create random number
            Random generator = new Random();
            int randomIndex = generator.nextInt(5);

            if (randomIndex == 3) {
                RatingDialog dialog = new RatingDialog(this, new RatingDialog.DialogListener() {
                    @Override
                    public void onConfirm(int rating) {

                        // The rating value is ignored. Confirming only calls onRating and stores
                        // true through onSaveRating.
                        CommonUtil.onRating(FavouriteActivity.this);
                        CommonUtil.onSaveRating(FavouriteActivity.this, true);
                    }
                });
                dialog.show();
            }
        }
        // This runs on every call after the check, whether or not the dialog was shown.
        CommonUtil.onSaveFrist(this,false);
    }


}
