/*
 * Shows one vocabulary entry in a two-tab pager (detail tab and dictionary tab), with a title, a
 * sound button, an edit button and a banner ad. onCreate reads the entry from the launching Intent
 * before it builds the pager, because both fragments get that entry through their arguments
 * Bundle. If the PHRASE extra is true the entry arrives whole as a Parcelable; otherwise it is
 * looked up in DatabaseHelper by TOPIC_ID. Editing opens NewWordActivity for a result, and when it
 * comes back with RESULT_CODE, onActivityResult reloads the entry and pushes it into both
 * fragments. The selected tab index is saved to preferences on every page selection.
 */
package com.pelneto.sample.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.EnglishMeanFragment;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.favourite.adapter.ViewPagerAdapter;
import com.pelneto.sample.utils.SharePreUtils;

/**
 * The page-change listener is implemented only so onPageSelected can persist the tab index; the
 * other two callbacks are empty.
 */
public class DetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    public ViewPagerAdapter adapter;
    private boolean isPhrase;
    public DetailWordFragment detailWordFragment;
    public EnglishMeanFragment englishMeanFragment;
    private Vocabulary vocabulary;
    /**
     * RESULT_CODE (37) is both what this screen returns when it closes and what onActivityResult
     * requires from the editor before it reloads anything.
     */
    public static int REQUEST_CODE = 733, RESULT_CODE = 37;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.txt_name_word)
    TextView txtNameWord;
    @BindView(R.id.layoutSound)
    LinearLayout layoutSound;
    private TextToSpeech textToSpeech;
    @BindView(R.id.ad_view)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        setBackgroundBlueColor(imgView,"ic_back.png");

        Intent intent = getIntent();
        // Without an Intent, vocabulary stays null, and onResume would then fail on
        // vocabulary.name.
        if (intent != null) {
            isPhrase = intent.getBooleanExtra(MyConstant.PHRASE, false);
            if (isPhrase) {
                vocabulary = intent.getParcelableExtra(MyConstant.TOPIC);
            } else {
                // Non-phrase entries pass only their id, with -1 when the extra is absent, and are
                // read fresh from the database.
                vocabulary = DatabaseHelper.getInstance().getVocabularyFromId(getIntent().getIntExtra(MyConstant.TOPIC_ID, -1));
            }
        }
        // This must run after vocabulary is assigned, because setupViewPager copies the current
        // reference into the fragments' arguments.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(this);
        // The engine initialises asynchronously, so layoutSound is wired to speech only once
        // onInit reports a status other than ERROR.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    setTextToSpeech(textToSpeech, layoutSound);
                }
            }
        });

        setupBannerAd(adView);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the editor carrying RESULT_CODE triggers a reload; any other request
        // or result is ignored.
        if (requestCode == NewWordActivity.REQUEST_CODE && resultCode == RESULT_CODE) {
            if (detailWordFragment != null && englishMeanFragment != null) {
                if (!isPhrase) {
                    // For a word the edited entry is re-read from the database by the original
                    // TOPIC_ID; if that lookup gives null, the fragment update below is skipped.
                    vocabulary
                            = DatabaseHelper.getInstance().getTopicFromId(getIntent().getIntExtra(MyConstant.TOPIC_ID, -1));

                } else {
                    // For a phrase the edited entry comes back in the result Intent; if it has no
                    // extras, the previous vocabulary is kept.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        vocabulary = extras.getParcelable(MyConstant.TOPIC);
                    }
                }
                if (vocabulary != null) {
                    detailWordFragment.updateData(vocabulary);
                    englishMeanFragment.updateWeView(vocabulary.name);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the editor, so a renamed entry
        // shows its new title; it requires vocabulary to be non-null.
        txtNameWord.setText(vocabulary.name.trim());


    }

    private void setupViewPager(ViewPager viewPager) {
        // The order of addFragment calls fixes the tab indexes (detail is 0, dictionary is 1),
        // which are the values onPageSelected stores.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        detailWordFragment = new DetailWordFragment();
        englishMeanFragment = new EnglishMeanFragment();
        // One Bundle instance serves as the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putParcelable(MyConstant.TOPIC, vocabulary);
        bundle.putBoolean(MyConstant.PHRASE, isPhrase);
        detailWordFragment.setArguments(bundle);
        adapter.addFragment(detailWordFragment, getString(R.string.detail));
        englishMeanFragment.setArguments(bundle);
        adapter.addFragment(englishMeanFragment, getString(R.string.dictionary));
        viewPager.setAdapter(adapter);
        // A limit of 3 is more than the two pages, so neither fragment is destroyed while swiping,
        // and onActivityResult can update both directly.
        viewPager.setOffscreenPageLimit(3);


    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // For example, swiping to the dictionary tab stores 1.
        SharePreUtils.saveCurentTabPosition(this, i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * One handler serves three buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btnBack, R.id.btnEdit, R.id.btnSound})
    public void onFinishActivity(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Returning RESULT_CODE tells the caller the entry may have changed.
                setResult(RESULT_CODE);
                finish();
                break;
            case R.id.btnSound:
                if (vocabulary != null) {
                    // QUEUE_FLUSH cuts off any speech already playing before the word is spoken.
                    textToSpeech.speak(vocabulary.name, TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
            case R.id.btnEdit:
                Intent intent = new Intent(this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                // The editor receives the current entry and the phrase flag, and its answer is
                // handled in onActivityResult.
                bundle.putParcelable(MyConstant.TOPIC, vocabulary);
                bundle.putBoolean(MyConstant.PHRASE, isPhrase);
                intent.putExtras(bundle);
                startActivityForResult(intent, NewWordActivity.REQUEST_CODE);


                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key returns the same result code as the back button.
        setResult(RESULT_CODE);
        finish();
        super.onBackPressed();
    }
}
