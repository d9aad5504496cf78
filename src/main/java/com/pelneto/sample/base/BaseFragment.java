/*
 * Turns a layout id into a view, binds the annotated fields to it, then hands over to the
 * subclass's work hook. The ad and speech helpers act either on the host activity or on objects
 * the caller passes in.
 */
package com.pelneto.sample.base;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds the @BindView fields and then runs work(). Ads are those of the
 * host BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void work() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before work() so the hook can already use the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        work();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Null when onCreateView never ran; unbinding clears the bound fields so they do not
        // outlive the view.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Same language as BaseActivity.setTextToSpeech; the caller keeps and shuts down the engine.
     */
    public void setTextToSpeech(TextToSpeech textToSpeech) {
        textToSpeech.setLanguage(Locale.JAPAN);
    }

    public void displayAutoSpell(LinearLayout linearLayout) {
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setupInterstitialAd() {
        // Also false while detached, when getActivity() is null, so the call is then skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setupInterstitialAd();
        }
    }

    public void showInterstitialAd() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showInterstitialAd();
        }
    }
}
