/*
 * Base activity that binds ButterKnife views whenever a layout is set, and releases those bindings
 * and any text-to-speech engine when destroyed. It also applies slide transitions when a screen
 * opens or is backed out of. Subclasses pass in a TextToSpeech together with a control to reveal,
 * request banner and interstitial ads, and blur an asset image into an ImageView through Picasso.
 * setupInterstitialAd must run before showInterstitialAd, which otherwise shows nothing.
 */
package com.pelneto.sample.base;

import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.pelneto.sample.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;
import java.util.Random;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class BaseActivity extends AppCompatActivity {

    Unbinder unbinder;
    private InterstitialAd mInterstitialAd;
    TextToSpeech textToSpeech;

    /**
     * Sets Japanese as the speech language; the engine stored here is the one onDestroy stops and
     * shuts down.
     */
    public void setTextToSpeech(TextToSpeech textToSpeech, CheckBox chkSpeaker) {
        this.textToSpeech = textToSpeech;
        this.textToSpeech.setLanguage(Locale.JAPAN);
        setLanguage(chkSpeaker);
    }

    private void setLanguage(CheckBox checkBoxSpeaker){
        // Passing null skips the visibility change, so a screen without a speaker toggle can still
        // supply an engine.
        if(checkBoxSpeaker!=null){
            checkBoxSpeaker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like the checkbox overload but reveals a language row instead.
     */
    public void setTextToSpeech(TextToSpeech textToSpeech, LinearLayout linearLayoutLanguage) {
        this.textToSpeech = textToSpeech;
        this.textToSpeech.setLanguage(Locale.JAPAN);
        setLanguage(linearLayoutLanguage);
    }
    private void setLanguage(LinearLayout linearLayoutLanguage){
        if(linearLayoutLanguage!=null){
            linearLayoutLanguage.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        // use slide animation for ALL activities
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after the layout is inflated means every subclass calling setContentView
        // gets its annotated views bound; the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {

        // The check covers activities that never called setContentView.
        if (unbinder != null)
            unbinder.unbind();
        if (textToSpeech != null) {
            // Stopping first halts any speech in progress before the engine is released.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // The superclass call comes last, so bindings and speech are released before the activity
        // is torn down.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The reverse slide pair is applied after the superclass finishes the screen, so the
        // closing animation mirrors the opening one.
        super.onBackPressed();

        // use slide animation for ALL activities
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public BaseActivity() {
        super();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();

    }

    public void setupBannerAd(AdView adView){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The callback only logs the status object's hash code; the ad request below is
                // sent without waiting for it.
                Log.println(Log.ERROR,"Mira",initializationStatus.hashCode()+"");
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }



    public void setupInterstitialAd(){
        // Each call replaces any earlier interstitial; the unit id is read from string resources.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void showInterstitialAd(){
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, so n == 2 shows an ad on roughly one call in three.
        int n = random.nextInt(3);
        if (n==2){
            // If setup never ran or the ad is still loading, nothing is shown.
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }
    }

    public void setBackgroundBlueColor(ImageView imageView, String url) {
        // The given name is appended to an asset path and loaded by Picasso as an image.
        final Uri videoUri = Uri.fromFile(new File("//android_asset/raw/"+url));
        // A white placeholder shows while loading and a dark overlay on error; the image is
        // resized to 200 by 350, center-cropped, then blurred before display.
        Picasso.get().load(videoUri).placeholder(R.color.white).error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imageView);
    }
}
