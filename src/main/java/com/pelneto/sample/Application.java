/*
 * Sets up app-wide services at launch and keeps one looping music track whose position survives
 * restarts. onCreate constructs CopyAssestToData before opening the database named by its
 * DATABASE_NAME into the shared static handle. It also registers a MyLifecycleHandler that calls
 * back into this class. When the app leaves the foreground, that callback pauses the track and
 * stores its position, and initMediaPlayer seeks to that position on the next start.
 */
package com.pelneto.sample;

import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.pelneto.sample.alarm.AlarmUtils;
import com.pelneto.sample.evernote.Foreground;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.CopyAssestToData;
import com.pelneto.sample.utils.SharePreUtils;

import io.hypertrack.smart_scheduler.SmartScheduler;

public class Application extends MultiDexApplication implements MyLifecycleHandler.MyLifecleHandlerListener {
    /**
     * Stays null when MediaPlayer.create fails, because the null result makes setLooping throw and
     * initMediaPlayer swallows the exception; this is why callers check for null.
     */
    public static MediaPlayer mediaPlayer;
    public static SQLiteDatabase database;
    @Override
    public void onCreate() {
        super.onCreate();
        //Enable Firebase
        FirebaseApp.initializeApp(this);
        Fresco.initialize(this);
        Foreground.init(this);
        new CopyAssestToData(this);
        database = openOrCreateDatabase(CopyAssestToData.DATABASE_NAME, MODE_PRIVATE, null);
        registerActivityLifecycleCallbacks(new MyLifecycleHandler(this));
        // Started and then paused at once, so the player is prepared at the saved position but
        // stays silent until something resumes it.
        initMediaPlayer();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        CommonUtil.subscribeFCM(SharePreUtils.isSubscribe(this));
        //Init Notifications
        if (SharePreUtils.isShowNotificationVoca(this)) {
            AlarmUtils.create(this);
        }
        Log.e("Mira tt", SmartScheduler.getInstance(this).contains(1)+"");
    }
    @Override
    public void isApplicationIsVisible(boolean isVisible) {

    }
    @Override
    public void isApplicationIsInForeground(boolean isInForeground) {
        if (!isInForeground) {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.pause();
                    SharePreUtils.saveCurrentPosition(this, mediaPlayer.getCurrentPosition());
                } catch (Exception e) {
                    Log.e("Mira LOI", e.toString());
                }
            }
        }
    }
    private void initMediaPlayer() {
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.music);
            mediaPlayer.setLooping(true);
            mediaPlayer.seekTo(SharePreUtils.getCurrentPosition(this));
            mediaPlayer.start();
        } catch (Exception ignored) {

        }
    }
}
