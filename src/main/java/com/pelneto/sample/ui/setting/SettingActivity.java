/*
 * Settings screen with three swipeable pages (vocabulary, lesson and info fragments), each paired
 * with a tab that has its own icon and title view. onCreate builds the pager adapter and links the
 * TabLayout to it. Only then does it replace each tab's view, because the tabs exist only after
 * setupWithViewPager. Each page change saves the selected index in shared preferences, and leaving
 * with the back button returns RESULT_CODE to the caller.
 */
package com.pelneto.sample.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.List;

public class SettingActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * RESULT_CODE (37) is the value onBackPressed returns to the caller; REQUEST_CODE is not read
     * in this class.
     */
    public static int REQUEST_CODE = 73;
    public static int RESULT_CODE = 37;

    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.img_view)
    ImageView imgView;

    public ViewPagerAdapter adapter;
    public SettingVocabularyFragment settingVocabularyFragment;
    public SettingQuoteFragment settingQuoteFragment;
    public SettingInfoFragment settingInfoFragment;
    private TextToSpeech textToSpeech;
    private List<CategoryVocabulary> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        viewPager.setOnPageChangeListener(this);

    }


    @OnClick(R.id.tv_close)
    public void Close() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order of addFragment calls fixes page indices 0, 1 and 2, which setupTabIcons and the
     * saved tab position rely on.
     */
    private void setupViewPager(ViewPager viewPager) {

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        settingVocabularyFragment = new SettingVocabularyFragment();
        settingQuoteFragment = new SettingQuoteFragment();
        settingInfoFragment = new SettingInfoFragment();
        adapter.addFragment(settingVocabularyFragment, getString(R.string.vocabulary));
        adapter.addFragment(settingQuoteFragment, getString(R.string.lesson_conversion));
        adapter.addFragment(settingInfoFragment, getString(R.string.str_info));
        viewPager.setAdapter(adapter);
        // Keeps pages up to three positions away alive, which with three pages covers all of them,
        // so switching tabs does not rebuild fragment views.
        viewPager.setOffscreenPageLimit(3);
    }


    /**
     * Each tab inflates its own custom_tab view. getTabAt(i) is non-null only because
     * setupWithViewPager already created one tab per page, so adding or removing a page means
     * updating the indices here too.
     */
    private void setupTabIcons() {
        View settingTabVocabulary = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView imageSettingVocabulary = settingTabVocabulary.findViewById(R.id.img_icon);
        TextView txtSettingVocabulary = settingTabVocabulary.findViewById(R.id.tv_title);
        imageSettingVocabulary.setImageResource(R.drawable.ic_vocabulary);
        txtSettingVocabulary.setText(R.string.str_vocabulary);
        tabLayout.getTabAt(0).setCustomView(settingTabVocabulary);

        View settingTabQuotes = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView imageSettingQuotes = settingTabQuotes.findViewById(R.id.img_icon);
        TextView txtSettingQuotes = settingTabQuotes.findViewById(R.id.tv_title);
        imageSettingQuotes.setImageResource(R.drawable.ic_quote_main);
        txtSettingQuotes.setText(R.string.lesson_conversion);
        tabLayout.getTabAt(1).setCustomView(settingTabQuotes);

        View settingTabInfo = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView imageSettingInfo = settingTabInfo.findViewById(R.id.img_icon);
        TextView txtSettingInfo = settingTabInfo.findViewById(R.id.tv_title);
        imageSettingInfo.setImageResource(R.drawable.ic_info);
        txtSettingInfo.setText(R.string.str_info);
        tabLayout.getTabAt(2).setCustomView(settingTabInfo);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the selected index, from 0 to 2; for example, swiping to the info page saves 2.
        SharePreUtils.saveCurentTabPosition(this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {

        // The result is set before finishing, so the caller receives RESULT_CODE with no data
        // intent.
        setResult(RESULT_CODE);
        finish();
        super.onBackPressed();
    }
}
