package com.pelneto.sample.ui.live_show;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.live_show.adapter.LiveShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Slideshow of a word list, one ItemLiveShowFragment per word, starting at the given position and
 * moving on by itself until paused. The pages may store images they find for words, so the caller
 * is told to reload on the way back.
 */
public class LiveShowActivity extends BaseActivity {
    /**
     * RESULT_CODE is returned on every back press; the caller checks it to know it should reload.
     */
    public static int REQUEST_CODE = 74, RESULT_CODE = 47;
    /**
     * Each word stays 4000 ms, that is 4 s, before the next one is shown.
     */
    private static final long SLIDE_DELAY = 4000;

    @BindView(R.id.vp_live_show)
    ViewPager viewPager;
    @BindView(R.id.img_play)
    ImageView imgPlay;

    private List<Vocabulary> vocabularies;
    private boolean isPlaying = true;
    private final Handler handler = new Handler();
    /**
     * Shows the next word, going back to the first after the last, and schedules itself again.
     */
    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            // With no words there is nothing to move, but the chain keeps rescheduling itself.
            if (vocabularies.size() > 0) {
                // Wraps around. With 5 words, from item 4 it goes to (4 + 1) % 5 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % vocabularies.size(), true);
            }
            handler.postDelayed(this, SLIDE_DELAY);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_show);

        vocabularies = getIntent().getParcelableArrayListExtra(MyConstant.TOPIC);
        if (vocabularies == null) {
            vocabularies = new ArrayList<>();
        }
        viewPager.setAdapter(new LiveShowAdapter(getSupportFragmentManager(), vocabularies));
        // ViewPager clamps a position outside the list to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra(MyConstant.POSITION, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPlaying) {
            // The first slide is posted here, not in onCreate, and only if the user has not
            // paused.
            handler.postDelayed(nextSlide, SLIDE_DELAY);
        }
    }

    @Override
    protected void onPause() {
        // Without this removal, onResume would start a second chain and the slides would move
        // twice as fast.
        handler.removeCallbacks(nextSlide);
        super.onPause();
    }

    @OnClick(R.id.img_play)
    public void onPlay() {
        isPlaying = !isPlaying;
        imgPlay.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        // Cleared first so that at most one chain runs, and the 4 s restart from the tap.
        handler.removeCallbacks(nextSlide);
        if (isPlaying) {
            handler.postDelayed(nextSlide, SLIDE_DELAY);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super so the result reaches the caller when the activity finishes.
        setResult(RESULT_CODE);
        super.onBackPressed();
    }
}
