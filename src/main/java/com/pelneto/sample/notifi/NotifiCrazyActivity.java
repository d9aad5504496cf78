/*
 * Shows one EnglishCrazy sentence, received as a parcelable intent extra, over a blurred
 * background with a banner ad. LangResultTask translates the sentence into the language stored by
 * SharePreUtils, with the progress bar shown while it runs. A successful translation is written
 * into the object and inserted through DatabaseHelper; a failure clears the meaning and shows a
 * toast. The language button splits the sentence into words for a vocabulary dialog, and tapping a
 * word opens NewWordActivity with it.
 */
package com.pelneto.sample.notifi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.LangResultTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.LangResult;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.ImageSelector;
import com.pelneto.sample.utils.SharePreUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class NotifiCrazyActivity extends BaseActivity {


    @BindView(R.id.ad_view)
    AdView adView;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.txt_sentence)
    TextView txtSentence;
    @BindView(R.id.txt_translate)
    TextView txtTranslate;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.img_lang)
    ImageSelector imgLang;
    private EnglishCrazy englishCrazy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreen(this);
        setContentView(R.layout.activity_notification_crazy);
        setupBannerAd(adView);
        // Loads the background through Picasso from a file URI, resized to 200x350, center-cropped
        // and blurred. The white colour is the placeholder and the black overlay colour shows on
        // error.
        final Uri src = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.get().load(src)
                .placeholder(R.color.white)
                .error(R.color.black_overlay)
                .resize(200, 350)
                .centerCrop()
                .transform(new BlurTransformation(this))
                .into(imgView);

        Intent intent = getIntent();
        if (intent != null) {
            // Without the parcelable extra nothing is translated, and the language button is
            // hidden so showGenerateVocabularyDialog never gets a null sentence.
            englishCrazy = intent.getParcelableExtra(MyConstant.ENGLISH_CRAZY);
            if (englishCrazy != null) {
                txtSentence.setText(englishCrazy.name);
                // onPreExecute shows the spinner and result hides it, so the two calls bracket the
                // translation. Only the first returned text is used, and the entry is inserted
                // into the database only when some text came back.
                LangResultTask langResultTask = new LangResultTask(this, new LangResultTask.LangResultTaskListener() {
                    @Override
                    public void result(LangResult data) {
                        if (data != null && data.text.size() > 0) {
                            txtTranslate.setText(data.text.get(0));
                            englishCrazy.mean = data.text.get(0);
                            DatabaseHelper.getInstance().insertEnglishCrazy(englishCrazy);
                        } else {
                            Toast.makeText(NotifiCrazyActivity.this, "Can't translate, please check your connection and try again!", Toast.LENGTH_SHORT).show();
                            txtTranslate.setText("");
                            englishCrazy.mean = "";
                        }
                        updateControl(false);
                    }

                    @Override
                    public void onPreExecute() {
                        updateControl(true);
                    }
                });
                String lang = SharePreUtils.getLanguage(this);
                // The stored language value must contain '-' at index 1 or later, or substring
                // gets a negative end and throws. The kept prefix ends one character before the
                // one preceding the first '-', and it is passed with the sentence as the task
                // arguments.
                lang = lang.substring(0, lang.indexOf('-') - 1);
                langResultTask.execute(englishCrazy.name, lang);
            }else {
                imgLang.setVisibility(View.GONE);
            }


        }
    }

    /**
     * The spinner and the translation text are never visible at the same time.
     */
    private void updateControl(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        txtTranslate.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.txt_close, R.id.img_lang})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_lang:
                showGenerateVocabularyDialog(englishCrazy);
                break;
            case R.id.txt_close:
                finish();
                break;

        }
    }

    private void showGenerateVocabularyDialog(EnglishCrazy englishCrazy) {
        String txt = englishCrazy.name;
        char lastChar = txt.charAt(txt.length() - 1);
        if (lastChar == '.' || lastChar == '!' || lastChar == '?') {
            txt = txt.substring(0, txt.length() - 1);
        }
        String[] arrString = txt.split(" ");

        DialogFactory.getInstance().showDialogVocabulary(this, arrString, new DialogFactory.DialogVocabularyListener() {
            @Override
            public void tagClick(String token) {
                // Only the tapped token is passed to NewWordActivity, under MyConstant.WORD. No
                // source image name is sent, unlike the tag handler in NotifiActivity.
                Intent intent = new Intent(NotifiCrazyActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, token);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

}
