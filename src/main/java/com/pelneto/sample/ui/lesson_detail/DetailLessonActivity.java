/*
 * onCreate reads the item, its source and the comic flag from the extras. From isComic and
 * fromType it picks one of three ways to display the item. For downloadable items it also sets the
 * favourite icon and opens the saved copy or starts a download. A successful download reveals the
 * save button, and onDownload copies the shared internal file to the per-kind saved path. The
 * favourite button toggles a row in the database table that fromType selects. The sound button
 * drives a MediaPlayer that is created on first use, dropped on error and released in onDestroy.
 */
package com.pelneto.sample.ui.lesson_detail;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.DownloadFileLesson;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows one lesson, grammar or speaking item, or a comic page from a notification.
 * IS_FROM_TYPE says where it comes from: FROM_LESSON, FROM_GRAMMAR and FROM_SPEAKING items hold
 * the Drive id of an HTML file, read from the saved copy if there is one and otherwise fetched
 * with DownloadFileLesson; FROM_SACH_GIAI items hold the HTML itself; a comic holds the Drive id
 * of an image. The three downloadable kinds can be saved as favourites and stored for offline
 * reading.
 */
public class DetailLessonActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.img_favourite)
    ImageView imgFavourite;
    @BindView(R.id.txt_download)
    TextView txtDownload;
    @BindView(R.id.img_play)
    ImageView imgPlay;

    /**
     * Taken from the TOPIC extra; onCreate uses it directly, so every caller must supply it.
     */
    private Lesson lesson;
    /**
     * Selects the display path, the saved-file folder and the favourite table.
     */
    private int fromType;
    private boolean isComic;
    private LoadingDialog loadingDialog;
    private MediaPlayer mediaPlayer;
    /**
     * True only after prepareAsync has finished. Until then, taps on play do nothing, so start and
     * pause are never called on a player that is not ready.
     */
    private boolean isPrepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_lesson);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lesson = bundle.getParcelable(MyConstant.TOPIC);
            // An intent without IS_FROM_TYPE is treated as a plain lesson.
            fromType = bundle.getInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_LESSON);
            isComic = bundle.getBoolean(MyConstant.COMIC_FROM_NOTIFICATION, false);
        }
        loadingDialog = new LoadingDialog(this);
        txtTitle.setText(lesson.name);
        // Saved copies are opened from a file, which newer WebViews refuse by default.
        webView.getSettings().setAllowFileAccess(true);

        // For example, a comic or a FROM_SACH_GIAI item is not downloadable, so its favourite icon
        // is hidden and it has no saved copy.
        boolean isDownloadable = !isComic && fromType != MyConstant.FROM_SACH_GIAI;
        imgFavourite.setVisibility(isDownloadable ? View.VISIBLE : View.GONE);
        // Hidden at first; only a fresh successful download shows it, so a saved copy that is
        // already open offers nothing to save.
        txtDownload.setVisibility(View.GONE);
        // "N/A" marks an item without sound.
        imgPlay.setVisibility(!TextUtils.isEmpty(lesson.sound) && !lesson.sound.equals("N/A") ? View.VISIBLE : View.GONE);

        if (isComic) {
            // For a comic, content is appended to LINK_VIEW, so the page opens from the server
            // rather than from inline HTML.
            webView.loadUrl(MyConstant.LINK_VIEW + lesson.content);
        } else if (!isDownloadable) {
            // Inline HTML gets no processing before display, so the user's font size is applied
            // through the WebView's default size.
            webView.getSettings().setDefaultFontSize(SharePreUtils.getSizeFont(this));
            webView.loadDataWithBaseURL(null, lesson.content, "text/html", "UTF-8", null);
        } else {
            // Set from the database before the content loads, so the icon matches the stored state
            // even while a download is running.
            updateFavouriteIcon();
            File savedFile = getSavedFile();
            // A saved copy takes priority, so no network request is made for items stored offline.
            if (savedFile.exists()) {
                webView.loadUrl(Uri.fromFile(savedFile).toString());
            } else {
                downloadLesson();
            }
        }
    }

    /**
     * DownloadFileLesson writes the lesson, with the font size from the settings applied, to the
     * app's internal lesson file; it is shown from there and can then be saved.
     */
    private void downloadLesson() {
        // Stays on screen until the task's callback runs.
        loadingDialog.show();
        new DownloadFileLesson(this, lesson.name, new DownloadFileLesson.CallBackTask() {
            @Override
            public void value(boolean isDownloadSucces) {
                // The download may finish after the screen is closed; the early return leaves the
                // finishing activity's views untouched.
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                if (isDownloadSucces) {
                    // Every download writes to the same internal file, and onDownload copies from
                    // that file. Each new download therefore replaces the previous item's content
                    // there.
                    webView.loadUrl(Uri.fromFile(new File(CommonUtil.getLessonInternalPath(DetailLessonActivity.this))).toString());
                    txtDownload.setVisibility(View.VISIBLE);
                } else {
                    // On failure the save button stays hidden, because the internal file holds
                    // nothing for this item.
                    DialogFactory.getInstance().showInformDialog(DetailLessonActivity.this, getString(R.string.connection_error));
                }
            }
        }).execute(MyConstant.LINK_DOWN + lesson.content);
    }

    /**
     * Offline copy under QUOTES/LESSON, QUOTES/GRAMMAR or QUOTES/SPEAKING, named after the item.
     */
    private File getSavedFile() {
        String folder;
        // FROM_LESSON and any other value use the lesson folder.
        switch (fromType) {
            case MyConstant.FROM_GRAMMAR:
                folder = MyConstant.FOLDER_GRAMMAR;
                break;
            case MyConstant.FROM_SPEAKING:
                folder = MyConstant.FOLDER_SPEAKING;
                break;
            default:
                folder = MyConstant.FOLDER_LESSON;
                break;
        }
        // The name is trimmed. For example, " Greetings " under FROM_GRAMMAR becomes
        // FOlDER_PATH/FOLDER_GRAMMAR/Greetings.html, the same file as "Greetings".
        return new File(MyConstant.FOlDER_PATH + "/" + folder + "/" + lesson.name.trim() + ".html");
    }

    /**
     * Asks the database each time instead of trusting lesson.favourite, so a change made on
     * another screen is seen here.
     */
    private boolean isFavourite() {
        switch (fromType) {
            case MyConstant.FROM_GRAMMAR:
                return DatabaseHelper.getInstance().checkFavouriteEnglishGrammar(lesson);
            case MyConstant.FROM_SPEAKING:
                return DatabaseHelper.getInstance().checkFavouriteEnglishSpeaking(lesson);
            default:
                return DatabaseHelper.getInstance().checkFavouriteLesson(lesson);
        }
    }

    private void updateFavouriteIcon() {
        // The result is also copied into the in-memory lesson, so lesson.favourite agrees with the
        // icon.
        lesson.favourite = isFavourite();
        imgFavourite.setImageResource(lesson.favourite ? R.drawable.ic_love : R.drawable.ic_unlove_blue);
    }

    @OnClick(R.id.img_favourite)
    public void onFavourite() {
        DatabaseHelper db = DatabaseHelper.getInstance();
        // The stored state decides the action: if the row is present it is deleted, and if absent
        // it is inserted.
        boolean favourite = isFavourite();
        switch (fromType) {
            case MyConstant.FROM_GRAMMAR:
                if (favourite) {
                    db.deleteEnglishGrammar(lesson);
                } else {
                    db.insertEnglishGrammar(lesson);
                }
                break;
            case MyConstant.FROM_SPEAKING:
                if (favourite) {
                    db.deleteEnglishSpeaking(lesson);
                } else {
                    db.insertEnglishSpeaking(lesson);
                }
                break;
            default:
                if (favourite) {
                    db.deleteLesson(lesson);
                } else {
                    db.insertLesson(lesson);
                }
                break;
        }
        // The icon is redrawn from a fresh database read, so it shows what was actually stored.
        updateFavouriteIcon();
    }

    @OnClick(R.id.txt_download)
    public void onDownload() {
        File savedFile = getSavedFile();
        try {
            // Creates the kind's folder on the first save. Its result is not checked; if the
            // folder is still missing, the stream opening throws an IOException that is caught
            // below.
            savedFile.getParentFile().mkdirs();
            // The source is the internal file written by downloadLesson, so this only makes sense
            // after a successful download.
            copyFile(new File(CommonUtil.getLessonInternalPath(this)), savedFile);
            // Hidden after a successful copy, so the same download is not saved twice.
            txtDownload.setVisibility(View.GONE);
            Toast.makeText(this, "Saved for offline reading", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            // On any IOException the button stays visible, so the user can try again.
            Toast.makeText(this, R.string.str_category_error_meg, Toast.LENGTH_SHORT).show();
        }
    }

    private void copyFile(File source, File destination) throws IOException {
        InputStream input = new FileInputStream(source);
        // Opening a FileOutputStream without append truncates any existing saved copy before
        // writing.
        OutputStream output = new FileOutputStream(destination);
        try {
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at the end of the file. A read can fill less than the buffer, so
            // only count bytes are written each time.
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        } finally {
            input.close();
            output.close();
        }
    }

    /**
     * The sound is streamed from Drive on the first tap; later taps pause and resume it.
     */
    @OnClick(R.id.img_play)
    public void onPlay() {
        // The first tap builds and prepares a player. Later taps only toggle play and pause once
        // it is prepared.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Setting the flag here lets later taps reach the pause/resume branch.
                    isPrepared = true;
                    mp.start();
                    imgPlay.setImageResource(R.drawable.ic_pause);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player stays prepared. A later tap calls start, which on a completed
                    // MediaPlayer plays again from the beginning.
                    imgPlay.setImageResource(R.drawable.ic_play);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dropFailedSound();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });
            try {
                // The sound's Drive id is trimmed and appended to LINK_DOWN; a stray space would
                // otherwise break the URL.
                mediaPlayer.setDataSource(MyConstant.LINK_DOWN + lesson.sound.trim());
                // Returns at once. Taps before onPrepared match neither branch below, so they are
                // ignored rather than starting a second player.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                dropFailedSound();
            }
        } else if (isPrepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                imgPlay.setImageResource(R.drawable.ic_play);
            } else {
                mediaPlayer.start();
                imgPlay.setImageResource(R.drawable.ic_pause);
            }
        }
    }

    /**
     * Tells of the failed stream and drops the player, so the next tap tries again.
     */
    private void dropFailedSound() {
        Toast.makeText(this, R.string.connection_error, Toast.LENGTH_SHORT).show();
        // The player is released and set to null so that the next tap builds a new one from
        // scratch.
        mediaPlayer.release();
        mediaPlayer = null;
        isPrepared = false;
        imgPlay.setImageResource(R.drawable.ic_play);
    }

    @Override
    protected void onDestroy() {
        // Frees the native player if one was created; the null check covers screens where the
        // sound was never played.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
