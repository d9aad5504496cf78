/*
 * Shows one unit's word list from DatabaseHelper and lets the user hear or re-add each word.
 * onCreate reads the "UnitID" extra, derives both the title and the database key from it, fills
 * the RecyclerView through VocabularyAdapter, then creates the TextToSpeech engine. Adapter
 * callbacks route back here: the sound icon speaks the word, and the vocabulary icon opens a
 * bottom dialog whose OK button starts NewWordActivity.
 */
package com.pelneto.sample.ui.vocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.Locale;

public class VocabularyActivity extends BaseActivity {
    /**
     * Created at the end of onCreate and usable for speech once onInit has run; released in
     * onDestroy.
     */
    private TextToSpeech textToSpeech;

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Raw "UnitID" extra; its first three characters are dropped for the title and its first two
     * for the database query.
     */
    private String unitID = "";
    public static int REQUEST_CODE = 11119;
    /**
     * Last dialog shown by addVocabularyDialog, kept so its Cancel and OK listeners can dismiss
     * it.
     */
    private BottomDialog bottomDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);

        if (getIntent() != null) {
            // The extra must be present and hold at least three characters, otherwise the
            // substring calls below throw.
            unitID = getIntent().getStringExtra("UnitID");
            txtTitle.setText("Từ vựng bài " + unitID.substring(3));
            txtTitle.setText("Từ vựng bài " + unitID.substring(3));
        }

        setupRecycleView();

        // Initialisation is asynchronous; English is set in onInit only when the status is not
        // ERROR.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });
    }


    private void setupRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);

        VocabularyAdapter vocabularyAdapter = new VocabularyAdapter(this, getLayoutInflater(), new VocabularyAdapter.DrawerListener() {

            @Override
            public void onItemClick(Vocabulary vocabulary, int position) {

            }

            @Override
            public void onSound(Vocabulary vocabulary) {
                // QUEUE_FLUSH drops any utterance still playing or queued, so quick taps on
                // several words speak only the latest.
                textToSpeech.speak(vocabulary.name, TextToSpeech.QUEUE_FLUSH, null);
            }

            @Override
            public void addVocabulary(Vocabulary vocabulary) {
                addVocabularyDialog(vocabulary);
            }
        });
        rcDetail.setAdapter(vocabularyAdapter);

        // The database key keeps one more character than the title; for example, an extra of
        // length five gives a three-character key and a two-character title.
        String unitId = unitID.substring(2);
        vocabularyAdapter.setDataSource(DatabaseHelper.getInstance().getVocabularies(unitId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (textToSpeech != null) {
            // Releases the speech engine created in onCreate; the null check covers a destroy that
            // happens before it was created.
            textToSpeech.shutdown();
        }
    }

    /**
     * Wired by VocabularyActivity_ViewBinding to the back icon through a debounced listener.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        }
    }

    private void addVocabularyDialog(Vocabulary vocabulary) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        final View customView = inflater.inflate(R.layout.bottomdialog_add_vocabulary_layout, null);

        final EditText tvName = customView.findViewById(R.id.et_group);
        tvName.setText(CommonUtil.getClipboard(this));

        Button btnCancel = customView.findViewById(R.id.btnCancel);
        final Button btnOK = customView.findViewById(R.id.btnOK);
        tvName.setText(vocabulary.name);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && !isFinishing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = tvName.getText().toString();

                // An empty field does nothing and leaves the dialog open.
                if (!title.isEmpty()) {

                    Intent intent = new Intent(VocabularyActivity.this, NewWordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(MyConstant.WORD, title);
                    // The edited text travels under MyConstant.WORD while the original Vocabulary
                    // goes as a Parcelable, so NewWordActivity receives both.
                    bundle.putParcelable("vocabulary_from_sach_giai", vocabulary);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    if (bottomDialog != null && !isFinishing()) {
                        bottomDialog.dismiss();
                    }

                }
            }
        });

        // Simulate a tap on the field to focus it, then select its text
        new Handler().postDelayed(
                () -> {
                    // The 500 ms delay lets the dialog, shown only after this post, be on screen
                    // before the synthetic down/up pair reaches the field; selectAll then makes
                    // the first keystroke replace the text.
                    tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_DOWN, 0, 0, 0));
                    tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_UP, 0, 0, 0));

                    tvName.selectAll();
                }, 500);

        bottomDialog = new BottomDialog
                .Builder(this)
                .setCustomView(customView)
                .show();
    }

}
