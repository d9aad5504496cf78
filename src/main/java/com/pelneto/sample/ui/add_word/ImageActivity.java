package com.pelneto.sample.ui.add_word;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GenerateImageTask;
import com.pelneto.sample.base.BaseActivity;

/**
 * Finds a web image for a word with GenerateImageTask and returns its link to AddWordFragment.
 * The search text starts as the word and can be changed to get another image.
 */
public class ImageActivity extends BaseActivity {
    /**
     * AddWordFragment accepts 76 (MyConstant.RESULT_CODE_FROM_DEVICE) or 123; images from the web
     * come back with 123.
     */
    private static final int RESULT_CODE_FROM_WEB = 123;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.img_result)
    ImageView imgResult;

    /**
     * Link of the image shown, empty while searching or when nothing was found.
     */
    private String link = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_search);

        String word = getIntent().getStringExtra(MyConstant.WORD);
        etSearch.setText(word);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard actions usually pass a null event, so the Enter key check needs it to
                // be non-null.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchImage(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        searchImage(word);
    }

    private void searchImage(String key) {
        // Cleared first, so choose does nothing until the new search answers.
        link = "";
        imgResult.setVisibility(View.GONE);
        txtStatus.setVisibility(View.VISIBLE);
        // The status stays shown until a result arrives.
        txtStatus.setText("Searching…");
        // A null quote id makes the task search the web for the key.
        new GenerateImageTask(this, null, new GenerateImageTask.GenerateImageTaskListener() {
            @Override
            public void result(String value) {
                // The views are gone once the screen is closed before the search returns.
                if (imgResult == null) {
                    return;
                }
                link = value;
                // An empty value means nothing was found; the image stays hidden.
                if (link.isEmpty()) {
                    txtStatus.setText("No image found");
                } else {
                    txtStatus.setVisibility(View.GONE);
                    imgResult.setVisibility(View.VISIBLE);
                    Glide.with(ImageActivity.this).load(link).into(imgResult);
                }
            }
        }).execute(key);
    }

    @OnClick(R.id.btn_choose)
    public void onChoose() {
        // With no image found or the search still running, choose neither returns a result nor
        // closes.
        if (!link.isEmpty()) {
            Intent data = new Intent();
            data.putExtra(MyConstant.LINK, link);
            setResult(RESULT_CODE_FROM_WEB, data);
            finish();
        }
    }
}
