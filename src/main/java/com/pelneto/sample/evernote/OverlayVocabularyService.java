package com.pelneto.sample.evernote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.CommonUtil;

/**
 * Shows the reminder word sent by MyAlarmReceiver (a Vocabulary under MyConstant.TOPIC) in a
 * floating window over other apps, like OverlayService does for the quote of the day. Closing it
 * stops the service; the detail button opens the word in DetailActivity.
 */
public final class OverlayVocabularyService extends Service {
    private WindowManager windowManager;
    private View layoutView;
    private TextView txtName, txtSpell, txtMean;
    private Vocabulary vocabulary;
    /**
     * Same flags as OverlayService: touches outside the card reach the app beneath, and the card
     * shows over the lock screen.
     */
    private final static int LayoutParamFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Android O and later accept only TYPE_APPLICATION_OVERLAY for windows over other apps.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Window sizes are in pixels: 20 less than the screen width, so the centred card keeps 10
        // on each side (1080 gives 1060).
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                CommonUtil.getScreenWidth(this) - 20, WindowManager.LayoutParams.WRAP_CONTENT,
                type, LayoutParamFlags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // There is no parent; the window's size comes from params.
        layoutView = LayoutInflater.from(this).inflate(R.layout.overlay_vocabulary, null);
        txtName = layoutView.findViewById(R.id.txt_name);
        txtSpell = layoutView.findViewById(R.id.txt_spell);
        txtMean = layoutView.findViewById(R.id.txt_mean);
        ImageView imgClose = layoutView.findViewById(R.id.img_close);
        ImageView imgDetail = layoutView.findViewById(R.id.img_detail);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopSelf();
            }
        });
        imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stopSelf leads to onDestroy, which removes the card, so it does not stay over
                // the opened detail.
                stopSelf();
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
                // Starting an activity from a Service context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Added once per service life; later starts only refill the texts.
        windowManager.addView(layoutView, params);
    }

    /**
     * The word comes with the start intent, which onCreate does not see.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent keeps the previous word. A start without the extra sets it to null and
        // leaves the old texts shown.
        if (intent != null) {
            vocabulary = intent.getParcelableExtra(MyConstant.TOPIC);
        }
        if (vocabulary != null) {
            txtName.setText(vocabulary.name);
            if (!TextUtils.isEmpty(vocabulary.spell)) {
                // The reading is shown between slashes: "abc" gives "/abc/".
                txtSpell.setText("/" + vocabulary.spell + "/");
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }
            txtMean.setText(vocabulary.getCorrectMean());
        }
        // Not restarted without a word if the system stops it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The window added in onCreate would otherwise stay on screen after the service ends.
        windowManager.removeView(layoutView);
    }
}
