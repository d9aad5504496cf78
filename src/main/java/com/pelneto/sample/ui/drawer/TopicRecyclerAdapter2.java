/*
 * Shows a list of lessons as rows that expand into an image, an audio player, a transcript, a
 * translation and an answer, and that collapse again when the title is tapped. Expanding a row
 * releases the one shared MediaPlayer, collapses the previously expanded row and records the new
 * row in pos. It then loads the image with Glide, builds a player from a raw resource found by
 * name, and starts a Handler loop every 100 ms that updates the time labels and seek bar. bind
 * must run before any tap, because the click listeners read the item and position that bind
 * stores. The player, pos, download manager and soundId live on the adapter and are shared by all
 * rows.
 */
package com.pelneto.sample.ui.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.UnitLesson;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.Utilities;
import com.pelneto.sample.utils.VNCharacterUtils;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.lang.reflect.Field;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.apache.commons.lang3.text.WordUtils;

public class TopicRecyclerAdapter2 extends BaseAdapter<UnitLesson, BaseHolder> {
    /**
     * The single player shared by all rows. It is stopped, released and set to null whenever a row
     * is expanded, then rebuilt for that row if the row has a sound.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Adapter position of the last expanded row, or -1 before any row has been expanded. A row's
     * progress loop keeps running only while this equals that row's position.
     */
    private int pos = -1;
    private Context context;

    private MediaPlayer mediaPlayer2;
    private Utilities utils;
    private ItemListenner itemListenner;
    private ThinDownloadManager downloadManager;
    /**
     * Id that the download manager returned for the latest request. Completion callbacks carrying
     * any other id are dropped, so only the newest download reaches its listener.
     */
    private int soundId;
    /**
     * Tag values for the play button: PLAY means the next tap starts playback and PAUSE means it
     * pauses.
     */
    private final String PLAY = "PLAY";
    private final String PAUSE = "PAUSE";

    /**
     * Utilities converts between milliseconds, timer text and seek-bar percentages. The listener
     * receives the position of each row that gets expanded.
     */
    public TopicRecyclerAdapter2(Context context, LayoutInflater inflater, ItemListenner itemListenner) {
        super(inflater);
        this.context = context;
        utils = new Utilities();
        this.itemListenner = itemListenner;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType. The row is not attached to parent
        // here, because the RecyclerView attaches it itself.
        return new UnitLessonHoder(inflater.inflate(R.layout.list_item, parent, false));
    }

    /**
     * Builds the file name from the title by removing accents, turning spaces into underscores,
     * dropping ?, !, / and :, and appending the unit id. For example, the title "Hi there!" with
     * unit "7" becomes Hi_there7.mp3 in the lesson folder.
     */
    private void onDownloadSound(String unitID, String title, String nameSound, final DownloadStatusListenerV1 listener) {
        String titleLink = VNCharacterUtils.removeAccent(title).replace(" ", "_");
        titleLink = titleLink.replace("?", "");
        titleLink = titleLink.replace("!", "");
        titleLink = titleLink.replace("/", "");
        titleLink = titleLink.replace(":", "");
        titleLink += unitID;
        // The lesson folder is created if it is absent. mkdir creates only the last level, so the
        // parent folder must already exist.
        File from = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON);

        if (!from.exists()) {
            from.mkdir();
        }
        Uri downloadUri = Uri.parse(MyConstant.LINK_DOWN + nameSound.trim());
        Uri destinationUri = Uri.parse(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON + "/" + titleLink.trim() + ".mp3");
        Log.e("Hana destinationUri", destinationUri.getPath());
        Log.e("Hana downloadUri", downloadUri.getPath() + " - " + downloadUri.toString());
        // Requests time out after 30 seconds at first, are retried up to 3 times, and the backoff
        // multiplier is 2.0.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30 * 1000, 3, 2.0f);
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                .setRetryPolicy(retryPolicy)
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.IMMEDIATE)
                .setDownloadContext("Download")
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        // soundId is set from the value that add returns, so a completion
                        // belonging to an older request no longer matches and is ignored.
                        if (downloadRequest.getDownloadId() == soundId) {
                            listener.onDownloadComplete(downloadRequest);
                        }
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        // Failures and progress are passed on for any request id, not only the
                        // latest one.
                        listener.onDownloadFailed(downloadRequest, errorCode, errorMessage);
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        listener.onProgress(downloadRequest, totalBytes, downloadedBytes, progress);
                    }
                });

        // add queues the request and returns its id; storing that id is what lets the completion
        // filter above recognise this request as the newest.
        soundId = downloadManager.add(downloadRequest);
    }

    /**
     * Callback to the hosting screen; it receives the adapter position of the row that was just
     * expanded.
     */
    interface ItemListenner {
        void titleItem(int title);
    }

    /**
     * Holder for one lesson row. It keeps the item and position from its latest bind, so its
     * listeners always act on the item the row currently shows.
     */
    class UnitLessonHoder extends BaseHolder<UnitLesson> {
        @BindView(R.id.title)
        TextView titleTextView;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;
        @BindView(R.id.tv_transcript)
        TextView tvTranscript;
        @BindView(R.id.img_lesson)
        ImageView imgLesson;
        @BindView(R.id.seekBar2)
        SeekBar songProgressBar;
        @BindView(R.id.txtStartTime)
        TextView txtStartTime;
        @BindView(R.id.txtEndTime)
        TextView txtEndTime;
        @BindView(R.id.imgPlay)
        ImageView imgPlay;
        @BindView(R.id.layout_sound)
        LinearLayout layoutSound;
        @BindView(R.id.layout_transcript)
        LinearLayout layoutTranscript;
        @BindView(R.id.layout_translate)
        LinearLayout layoutTranslate;
        @BindView(R.id.tv_translate)
        TextView tvTranslate;
        @BindView(R.id.title_translate)
        TextView txtTitleTranslate;
        @BindView(R.id.progressView)
        GeometricProgressView progressViewImage;
        @BindView(R.id.progressView2)
        GeometricProgressView progressViewSound;
        @BindView(R.id.layout_answer)
        LinearLayout layoutAnswer;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        private UnitLesson mItem;
        private int mPosition;


        public UnitLessonHoder(View itemView) {
            super(itemView);

        }


        @Override
        public void bind(final UnitLesson item, final int position) {

            super.bind(item, position);
            this.mItem = item;
            this.mPosition = position;
            // The title is trimmed, lowercased and then capitalized word by word, so "  GOOD
            // MORNING " becomes "Good Morning".
            titleTextView.setText(WordUtils.capitalize(item.title.trim().toLowerCase()));
            // The translated title is shown in parentheses. It is cleared when null, so that a
            // recycled row does not keep an earlier item's text.
            if(item.titleTranslate!=null){
                txtTitleTranslate.setText("("+WordUtils.capitalize(item.titleTranslate.trim().toLowerCase())+")");
            } else {
                txtTitleTranslate.setText("");
            }
            // The tag is reset on every bind, so the first tap on a rebound row tries to start
            // playback.
            imgPlay.setTag(PLAY);
            // The expanded state is stored in the item, so a recycled row shows its content only
            // when its current item is marked as expanded.
            layoutContent.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);
        }

        @Override
        public void event() {
            super.event();
            // Taps do nothing when the item has no sound, and show a long toast when there is a
            // sound but no player. Otherwise the tag chooses between start and pause, and
            // isPlaying flips the tag, so successive taps alternate.
            imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(mItem.sound)) {
                        if (mediaPlayer != null) {
                            if (imgPlay.getTag().equals(PLAY)) {
                                isPlaying(true);
                                mediaPlayer.start();
                            } else {
                                isPlaying(false);
                                mediaPlayer.pause();
                            }

                        } else {
                            Toast.makeText(context, "Không thể mở âm thanh, vui lòng gửi email cho chúng tôi để khắc phục.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            // A tap anywhere on a collapsed row acts like a tap on its title. On an expanded row
            // it does nothing, so collapsing only happens through the title.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (layoutContent.getVisibility() == View.GONE) {
                        layoutTitle.performClick();
                    }


                }
            });

            layoutTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (layoutContent.getVisibility() == View.GONE) {
                        Log.e("Hana pos", pos + "");
                        // Releasing the shared player stops the audio of the previous row. That
                        // row's progress loop then ends, because it finds the player null.
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        // Collapses the previously expanded row in its item and asks for a rebind.
                        // The size check skips positions that have left the list: pos 5, for
                        // example, after the list has shrunk to 3 items.
                        if (pos != -1 && pos != mPosition) {
                            if (pos < getDataSource().size()) {
                                getItem(pos).isExpand = false;
                                notifyItemChanged(pos);
                            }

                        }
                        // pos is updated before the sound setup so that this row's progress loop
                        // passes its pos == mPosition check.
                        pos = mPosition;
                        mItem.isExpand = true;
                        Animation topDown = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                        layoutContent.setVisibility(View.VISIBLE);
                        layoutContent.setAnimation(topDown);
                        if (!TextUtils.isEmpty(mItem.image)) {
                            imgLesson.setVisibility(View.VISIBLE);
                            progressViewImage.setVisibility(View.VISIBLE);
                            //--set image
                            String link = "file:///android_asset/image/" + mItem.image + ".png";
                            // Returning false from both callbacks lets Glide handle the outcome as
                            // usual. The spinner is hidden only on success and stays visible after
                            // a failure.
                            Glide.with(context).load(link).listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    Toast.makeText(context, "Vui lòng kiểm tra kết nối mạng để hiện thị hình ảnh", Toast.LENGTH_LONG).show();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    progressViewImage.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(imgLesson);
                        } else {
                            imgLesson.setVisibility(View.GONE);
                        }
                        // A fresh player is assigned and the controls are set to the stopped state
                        // before playSound prepares the audio for this row.
                        if (!TextUtils.isEmpty(mItem.sound)) {
                            mediaPlayer = new MediaPlayer();
                            layoutSound.setVisibility(View.VISIBLE);
                            progressViewSound.setVisibility(View.VISIBLE);
                            layoutSound.setVisibility(View.GONE);
                            isPlaying(false);
                            // Dragging the seek bar stops the progress loop so that it does not
                            // move the thumb during the drag. On release the percentage is
                            // converted into a time within the track, playback jumps there and the
                            // loop restarts.
                            songProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                    // remove message Handler from updating progress bar
                                    mHandler.removeCallbacks(mUpdateTimeTask);
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                    if (mediaPlayer != null) {
                                        int totalDuration = mediaPlayer.getDuration();
                                        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

                                        // forward or backward to certain seconds

                                        mediaPlayer.seekTo(currentPosition);
                                        // update timer progress again
                                        updateProgressBar();
                                    }
                                }
                            });
                            // The download manager is created on the first expansion that has
                            // sound and is shared by all rows.
                            if (downloadManager == null) {
                                downloadManager = new ThinDownloadManager();
                            }
                            // The seek bar runs from 0 to 99 and receives the percentage that
                            // Utilities computes in the progress loop.
                            songProgressBar.setMax(99);
                            // If playSound reports false, the sound file is downloaded, and when
                            // the download completes the controls are shown and playSound runs
                            // again.
                            if (!playSound(progressViewSound, layoutSound)) {
                                onDownloadSound(mItem.unitID, mItem.title, mItem.sound, new DownloadStatusListenerV1() {
                                    @Override
                                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                                        progressViewSound.setVisibility(View.GONE);
                                        layoutSound.setVisibility(View.VISIBLE);
                                        playSound(progressViewSound, layoutSound);
                                    }

                                    @Override
                                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                                        Toast.makeText(context, "Việc tải file âm thanh bị lỗi, bạn có thể gửi mail cho chúng tôi để rà soát lại. Chúng tôi rất lấy làm tiếc vì điều này", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

                                    }
                                });
                            }
                        } else {
                            layoutSound.setVisibility(View.GONE);
                        }
                        // The host is told which position was expanded only after the image and
                        // sound have been set up.
                        itemListenner.titleItem(mPosition);
                        // Each optional section is shown only when its text is non-empty, with its
                        // HTML rendered through CommonUtil.fromHtml. Hiding the empty sections
                        // keeps a recycled row from showing an earlier item's text.
                        if (!TextUtils.isEmpty(mItem.transcript)) {
                            layoutTranscript.setVisibility(View.VISIBLE);
                            tvTranscript.setText(CommonUtil.fromHtml(mItem.transcript));
                        } else {
                            layoutTranscript.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(mItem.translate)) {
                            layoutTranslate.setVisibility(View.VISIBLE);
                            tvTranslate.setText(CommonUtil.fromHtml(mItem.translate));
                        } else {
                            layoutTranslate.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(mItem.answer)) {
                            layoutAnswer.setVisibility(View.VISIBLE);
                            tvAnswer.setText(CommonUtil.fromHtml(mItem.answer));
                        } else {
                            layoutAnswer.setVisibility(View.GONE);
                        }
                    } else {
                        // Fades the content out. Visibility becomes GONE only when the animation
                        // ends, and alpha is set back to 1 so that the next expansion is visible;
                        // translationY(0) leaves the position unchanged.
                        mItem.isExpand = false;
                        layoutContent.animate().translationY(0).alpha(0f)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        layoutContent.setVisibility(View.GONE);
                                        layoutContent.setAlpha(1f);
                                    }
                                });
                    }
                }
            });

        }

        /**
         * Hides the spinner, shows the sound controls, replaces the shared player with one for
         * this item's sound and then starts the progress loop.
         */
        private boolean playSound(GeometricProgressView progressView, LinearLayout layoutSound) {
           progressView.setVisibility(View.GONE);
            layoutSound.setVisibility(View.VISIBLE);
            onPrepraseAudio(mItem.sound);
            updateProgressBar();
            return true;
        }

        /**
         * The Handler belongs to the thread that creates the holder, normally the main thread, so
         * the loop's view updates run there.
         */
        private Handler mHandler = new Handler();

        /**
         * Periodically updates the time labels and the seek bar while audio plays
         */
        Runnable mUpdateTimeTask = new Runnable() {
            public void run() {
                // The task stops rescheduling once the player has been released and set to null,
                // or once another row has been expanded.
                if (mediaPlayer != null && pos == mPosition) {
                    // Times are formatted by Utilities, and the percentage is passed to the seek
                    // bar. If any call throws, the loop ends, because the reschedule is skipped.
                    try {
                        long totalDuration = mediaPlayer.getDuration();
                        long currentDuration = mediaPlayer.getCurrentPosition();


                        // Displaying current playback position
                        txtStartTime.setText(utils.milliSecondsToTimer(currentDuration));
                        // Displaying total duration
                        txtEndTime.setText(utils.milliSecondsToTimer(totalDuration));
                        // Updating progress bar
                        int progress = (int) (utils.getProgressPercentage((long) currentDuration, (long) totalDuration));

                        songProgressBar.setProgress(progress);

                        // Running this task again after 100 milliseconds
                        mHandler.postDelayed(this, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        /**
         * Update timer on seekbar
         */
        void updateProgressBar() {
            // Pending callbacks are removed first so that posting again never adds a second loop.
            mHandler.removeCallbacks(mUpdateTimeTask);
            mHandler.postDelayed(mUpdateTimeTask, 100);
        }

        /**
         * Builds the player from the raw resource whose name matches the sound field. A name with
         * no such resource makes getId throw before any player is created. If create returns null,
         * the play button is left unchanged, and a later tap shows the toast.
         */
        void onPrepraseAudio(String title) {
            int idFile = getId(title, R.raw.class);
            mediaPlayer = MediaPlayer.create(context, idFile);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        Log.e("Hana fdd", "ket thuc");
                        isPlaying(false);
                    }
                });
                imgPlay.setVisibility(View.VISIBLE);
                imgPlay.setEnabled(true);
            }
        }

        /**
         * Reads, through reflection, the static int field named resName from the given class. For
         * a static field the object passed to getInt is ignored. Any lookup failure is rethrown as
         * a RuntimeException that names the resource and the class.
         */
        public int getId(String resName, Class<?> c) {
            Log.e("Hana", "resource Name " + resName);
            try {
                Field idField = c.getDeclaredField(resName);
                return idField.getInt(idField);
            } catch (Exception e) {
                throw new RuntimeException("No resource ID found for: "
                        + resName + " / " + c, e);
            }
        }

        /**
         * Sets the icon and the tag together so they always match: while playing it shows pause
         * with tag PAUSE, and while stopped it shows play with tag PLAY. The completion listener
         * calls it with false, so the next tap starts playback again.
         */
        void isPlaying(boolean isPlay) {
            if (isPlay) {
                imgPlay.setImageResource(R.drawable.ic_pause);
                imgPlay.setImageResource(R.drawable.ic_pause);
                imgPlay.setTag(PAUSE);
            } else {
                imgPlay.setImageResource(R.drawable.ic_play);
                imgPlay.setImageResource(R.drawable.ic_play);
                imgPlay.setTag(PLAY);
            }
        }
    }
}
