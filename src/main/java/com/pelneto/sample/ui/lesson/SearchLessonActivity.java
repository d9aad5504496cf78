/*
 * Reads a search key from the text field and asks the server for matching lessons. A result that
 * is tapped opens in DetailLessonActivity. The search icon and the keyboard's search or Enter
 * action both call onSearch. onSearch rejects an empty key, shows the loading dialog and starts
 * EnglishLessonSearchTask. The task's callback hides the dialog and puts the result list in the
 * adapter. typeData is read once in onCreate and passed to each detail screen that a tap opens.
 */
package com.pelneto.sample.ui.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.EnglishLessonSearchTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;

import java.util.ArrayList;

/**
 * Searches lessons on the server with EnglishLessonSearchTask and opens a result in
 * DetailLessonActivity, the same way LessonActivity does.
 */
public class SearchLessonActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;

    private LessonAdapter lessonAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Holds 0 when the starting intent has no type_data extra.
     */
    private int typeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lesson);
        // Passed on to DetailLessonActivity, as LessonActivity does with its own type.
        typeData = getIntent().getIntExtra("type_data", 0);
        // Created here so that onSearch can show it on the first search.
        loadingDialog = new LoadingDialog(this);

        rcDetail.setLayoutManager(new LinearLayoutManager(this));
        // Only item taps are acted on; favourite updates from the rows are ignored on this screen.
        lessonAdapter = new LessonAdapter(this, getLayoutInflater(), new LessonAdapter.DrawerListener() {
            @Override
            public void onItemClick(Lesson lesson, int pos) {
                Intent intent = new Intent(SearchLessonActivity.this, DetailLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.TOPIC, lesson);
                // FROM_LESSON makes DetailLessonActivity treat the item as a downloadable lesson,
                // with its favourite state kept in the lesson table.
                bundle.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_LESSON);
                intent.putExtra("type_data", typeData);
                intent.putExtras(bundle);
                // Started for a result with request code 200.
                startActivityForResult(intent, 200);
            }

            @Override
            public void onUpdateFavourite(Lesson lesson, int pos) {

            }
        });
        rcDetail.setAdapter(lessonAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for plain IME actions, hence the null check. Returning true
                // consumes the action; returning false leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.txt_search)
    public void onSearch() {
        // Trimmed, so a key of only spaces counts as empty and shows the prompt instead of
        // searching.
        String key = etSearch.getText().toString().trim();
        if (key.isEmpty()) {
            Toast.makeText(this, R.string.please_input_word, Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        new EnglishLessonSearchTask(new EnglishLessonSearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> list) {
                // The callback can arrive after the user has left the screen; returning early
                // avoids touching the dialog and the list of a finishing activity.
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                // The task reports no error state: a failed search looks like an empty one.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The results replace what the list showed before, so each search starts from a
                // clean list.
                lessonAdapter.setDataSource(list);
                if (list.isEmpty()) {
                    Toast.makeText(SearchLessonActivity.this, "No lesson found", Toast.LENGTH_SHORT).show();
                }
            }
        }).execute(key);
    }
}
